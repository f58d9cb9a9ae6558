/*
 * Dagger members injector for RegisterCredentials that holds seven providers. injectMembers writes
 * the shared component and exceptionHandler fields inline, followed by five role fields through
 * public static helpers. Each helper is a single assignment with no null check, so a null from any
 * provider leaves that field null. create forwards its arguments to the constructor unchanged.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentUseCaseInjector implements MembersInjector<RegisterCredentials> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  /**
   * Provides the registrarSource field, typed RegistrarService; registrarProvider is a separate
   * provider, typed RegistrarCallback, for the registrar field.
   */
  public final Provider<RegisterCredentials.RegistrarService> registrarSourceProvider;

  public final Provider<RegisterCredentials.RegisterPresenter> presenterProvider;

  public final Provider<RegisterCredentials.CredentialsStore> credentialsStoreProvider;

  public final Provider<RegisterCredentials.SessionStore> sessionStoreProvider;

  public final Provider<RegisterCredentials.RegistrarCallback> registrarProvider;

  /**
   * The constructor only stores the seven providers; none is read until injectMembers, so each
   * injection sees the values the providers give at that time.
   */
  public PaymentUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RegisterCredentials.RegistrarService> registrarSourceProvider,
      Provider<RegisterCredentials.RegisterPresenter> presenterProvider,
      Provider<RegisterCredentials.CredentialsStore> credentialsStoreProvider,
      Provider<RegisterCredentials.SessionStore> sessionStoreProvider,
      Provider<RegisterCredentials.RegistrarCallback> registrarProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.registrarSourceProvider = registrarSourceProvider;
    this.presenterProvider = presenterProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.registrarProvider = registrarProvider;
  }

  @Override
  public void injectMembers(RegisterCredentials instance) {
    // The role fields are written in the order registrarSource, presenter, credentialsStore,
    // sessionStore, registrar. The helpers below are declared in another order, but only this
    // order applies during injection.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectRegistrarSource(instance, registrarSourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCredentialsStore(instance, credentialsStoreProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectRegistrar(instance, registrarProvider.get());
  }

  /**
   * The parameters mirror the constructor one for one and in the same order; each call builds a
   * distinct injector with no caching.
   */
  public static MembersInjector<RegisterCredentials> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RegisterCredentials.RegistrarService> registrarSourceProvider,
      Provider<RegisterCredentials.RegisterPresenter> presenterProvider,
      Provider<RegisterCredentials.CredentialsStore> credentialsStoreProvider,
      Provider<RegisterCredentials.SessionStore> sessionStoreProvider,
      Provider<RegisterCredentials.RegistrarCallback> registrarProvider) {
    return new PaymentUseCaseInjector(componentProvider, exceptionHandlerProvider, registrarSourceProvider, presenterProvider, credentialsStoreProvider, sessionStoreProvider, registrarProvider);
  }

  public static void injectRegistrarSource(RegisterCredentials instance,
      RegisterCredentials.RegistrarService registrarSource) {
    instance.registrarSource = registrarSource;
  }

  /**
   * sessionStore and credentialsStore are separate fields, each filled by its own provider and its
   * own helper.
   */
  public static void injectSessionStore(RegisterCredentials instance,
      RegisterCredentials.SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectRegistrar(RegisterCredentials instance,
      RegisterCredentials.RegistrarCallback registrar) {
    instance.registrar = registrar;
  }

  public static void injectPresenter(RegisterCredentials instance,
      RegisterCredentials.RegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCredentialsStore(RegisterCredentials instance,
      RegisterCredentials.CredentialsStore credentialsStore) {
    instance.credentialsStore = credentialsStore;
  }
}
