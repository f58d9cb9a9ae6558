/*
 * Produces AuthenticateLogin.Authenticator instances by resolving nine providers and passing them,
 * with a LoginModule, to LoginModule.provideLogin. The constructor and create only store the
 * providers; nothing is resolved until get. provideLoginChecked is the static path that makes the
 * call and rejects a null result, and get routes through it so both paths share that check.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.secure.CredentialStore;
import app.data.LoginUseCase;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class LoginFactory implements Factory<AuthenticateLogin.Authenticator> {
  /**
   * Target of the delegated call; its provideLogin does the actual construction.
   */
  private final LoginModule module;

  /**
   * Each provider below supplies one argument of provideLogin, in the same order as its
   * parameters.
   */
  private final Provider<UseCaseFactory> managerProvider;

  private final Provider<AccountRegistry> userProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ManagerCallbacks.StatusCallback> settingsProvider;

  private final Provider<SessionTimer> paramsProvider;

  private final Provider<LoginUseCase> presenterProvider;

  private final Provider<CredentialStore> listenerProvider;

  public LoginFactory(
          LoginModule module,
          Provider<UseCaseFactory> managerProvider,
          Provider<AccountRegistry> userProvider,
          Provider<Context> contextProvider,
          Provider<UseCaseRunner<StatusCode>> useCaseProvider,
          Provider<Retrofit> retrofitProvider,
          Provider<ManagerCallbacks.StatusCallback> settingsProvider,
          Provider<SessionTimer> paramsProvider,
          Provider<LoginUseCase> presenterProvider,
          Provider<CredentialStore> listenerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.retrofitProvider = retrofitProvider;
    this.settingsProvider = settingsProvider;
    this.paramsProvider = paramsProvider;
    this.presenterProvider = presenterProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Resolves every provider on each call, in declaration order, and keeps no result. Any reuse of
   * instances must come from the providers themselves or from a wrapper such as DoubleCheck.
   */
  @Override
  public AuthenticateLogin.Authenticator get() {
    return provideLoginChecked(
        module,
        managerProvider.get(),
        userProvider.get(),
        contextProvider.get(),
        useCaseProvider.get(),
        retrofitProvider.get(),
        settingsProvider.get(),
        paramsProvider.get(),
        presenterProvider.get(),
        listenerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the arguments.
   */
  public static LoginFactory create(
          LoginModule module,
          Provider<UseCaseFactory> managerProvider,
          Provider<AccountRegistry> userProvider,
          Provider<Context> contextProvider,
          Provider<UseCaseRunner<StatusCode>> useCaseProvider,
          Provider<Retrofit> retrofitProvider,
          Provider<ManagerCallbacks.StatusCallback> settingsProvider,
          Provider<SessionTimer> paramsProvider,
          Provider<LoginUseCase> presenterProvider,
          Provider<CredentialStore> listenerProvider) {
    return new LoginFactory(
        module,
        managerProvider,
        userProvider,
        contextProvider,
        useCaseProvider,
        retrofitProvider,
        settingsProvider,
        paramsProvider,
        presenterProvider,
        listenerProvider);
  }

  /**
   * Lets a caller that already holds the nine values build an Authenticator without providers. A
   * null from provideLogin becomes a NullPointerException carrying the message below, so callers
   * never receive null.
   */
  public static AuthenticateLogin.Authenticator provideLoginChecked(
          LoginModule instance,
          UseCaseFactory manager,
          AccountRegistry user,
          Context context,
          UseCaseRunner<StatusCode> useCase,
          Retrofit retrofit,
          ManagerCallbacks.StatusCallback settings,
          SessionTimer params,
          LoginUseCase presenter,
          CredentialStore listener) {
    return Preconditions.checkNotNull(
        instance.provideLogin(
            manager, user, context, useCase, retrofit, settings, params, presenter, listener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
