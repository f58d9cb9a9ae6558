/*
 * Fills the injected fields of an AuthenticateLogin from eight providers. create only forwards the
 * providers to the constructor. injectMembers calls get() on each provider and writes component
 * and exceptionHandler first, then the six collaborators. Provider and setter names differ from
 * the fields they write, so read the mapping from injectMembers and the setters.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateLoginMembersInjector implements MembersInjector<AuthenticateLogin> {
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  /**
   * Fills the authenticator field, and setLoginPresenter writes the same field.
   */
  public final Provider<AuthenticateLogin.Authenticator> loginPresenterProvider;
  /**
   * Fills the view field, and setCredentials writes the same field.
   */
  public final Provider<AuthenticateLogin.AuthView> credentialsProvider;
  /**
   * Fills the validator field, and setSession writes the same field.
   */
  public final Provider<AuthenticateLogin.CredentialsValidator> sessionProvider;
  /**
   * Fills the credentials field, and setStore writes the same field.
   */
  public final Provider<AuthenticateLogin.CredentialsProvider> storeProvider;
  /**
   * Fills the session field, and setReset writes the same field.
   */
  public final Provider<AuthenticateLogin.SessionManager> resetProvider;
  /**
   * Fills the postLoginHandler field, and setRegistrar writes the same field.
   */
  public final Provider<AuthenticateLogin.PostLoginHandler> registrarProvider;

  public AuthenticateLoginMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AuthenticateLogin.Authenticator> loginPresenterProvider,
      Provider<AuthenticateLogin.AuthView> credentialsProvider,
      Provider<AuthenticateLogin.CredentialsValidator> sessionProvider,
      Provider<AuthenticateLogin.CredentialsProvider> storeProvider,
      Provider<AuthenticateLogin.SessionManager> resetProvider,
      Provider<AuthenticateLogin.PostLoginHandler> registrarProvider) {
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.credentialsProvider = credentialsProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.resetProvider = resetProvider;
    this.registrarProvider = registrarProvider;
  }

  /**
   * Returns a new injector on every call; the providers are stored, not resolved.
   */
  public static MembersInjector<AuthenticateLogin> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AuthenticateLogin.Authenticator> loginPresenterProvider,
      Provider<AuthenticateLogin.AuthView> credentialsProvider,
      Provider<AuthenticateLogin.CredentialsValidator> sessionProvider,
      Provider<AuthenticateLogin.CredentialsProvider> storeProvider,
      Provider<AuthenticateLogin.SessionManager> resetProvider,
      Provider<AuthenticateLogin.PostLoginHandler> registrarProvider) {
    return new AuthenticateLoginMembersInjector(
        contextProvider,
        exceptionHandlerProvider,
        loginPresenterProvider,
        credentialsProvider,
        sessionProvider,
        storeProvider,
        resetProvider,
        registrarProvider);
  }

  /**
   * Reads each provider exactly once per call, in field declaration order. If one provider's get()
   * throws, the fields after it are left unassigned.
   */
  @Override
  public void injectMembers(AuthenticateLogin instance) {
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.authenticator = loginPresenterProvider.get();
    instance.view = credentialsProvider.get();
    instance.validator = sessionProvider.get();
    instance.credentials = storeProvider.get();
    instance.session = resetProvider.get();
    instance.postLoginHandler = registrarProvider.get();
  }

    /**
     * Each setter writes one field directly and calls no provider.
     */
    public static void setLoginPresenter(AuthenticateLogin instance, AuthenticateLogin.Authenticator loginPresenter) {
    instance.authenticator = loginPresenter;
  }

    public static void setStore(AuthenticateLogin instance, AuthenticateLogin.CredentialsProvider store) {
    instance.credentials = store;
  }

    public static void setRegistrar(AuthenticateLogin instance, AuthenticateLogin.PostLoginHandler registrar) {
    instance.postLoginHandler = registrar;
  }

    public static void setReset(AuthenticateLogin instance, AuthenticateLogin.SessionManager reset) {
    instance.session = reset;
  }

    public static void setCredentials(AuthenticateLogin instance, AuthenticateLogin.AuthView credentials) {
    instance.view = credentials;
  }

    public static void setSession(AuthenticateLogin instance, AuthenticateLogin.CredentialsValidator session) {
    instance.validator = session;
  }
}
