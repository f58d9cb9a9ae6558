/*
 * Fills the injected fields of a LogoutUseCase from six providers. create only forwards the
 * providers to the constructor. injectMembers calls get() on each provider once per call and
 * assigns component and exceptionHandler before the four collaborators. The static setters each
 * write one collaborator directly without touching any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutUseCaseMembersInjector implements MembersInjector<LogoutUseCase> {
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  /**
   * Fills presenter, and setPresenter writes the same field.
   */
  public final Provider<LogoutUseCase.LogoutPresenter> presenterProvider;
  /**
   * Fills the sessionStore field, and setSession writes the same field.
   */
  public final Provider<LogoutUseCase.LogoutSession> sessionProvider;
  /**
   * Fills the addBeneficiaryUseCase field, and setResetter writes the same field.
   */
  public final Provider<LogoutUseCase.BeneficiaryResetter> resetterProvider;
  /**
   * Fills the cardsStore field, and setCacheClearer writes the same field.
   */
  public final Provider<LogoutUseCase.CacheClearer> cacheClearerProvider;

  public LogoutUseCaseMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LogoutUseCase.LogoutPresenter> presenterProvider,
      Provider<LogoutUseCase.LogoutSession> sessionProvider,
      Provider<LogoutUseCase.BeneficiaryResetter> resetterProvider,
      Provider<LogoutUseCase.CacheClearer> cacheClearerProvider) {
    // Providers are stored as given; get() is only called from injectMembers.
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.resetterProvider = resetterProvider;
    this.cacheClearerProvider = cacheClearerProvider;
  }

  /**
   * Returns a new injector each time, so two injectors built from the same providers are separate
   * objects.
   */
  public static MembersInjector<LogoutUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LogoutUseCase.LogoutPresenter> presenterProvider,
      Provider<LogoutUseCase.LogoutSession> sessionProvider,
      Provider<LogoutUseCase.BeneficiaryResetter> resetterProvider,
      Provider<LogoutUseCase.CacheClearer> cacheClearerProvider) {
    return new LogoutUseCaseMembersInjector(
        contextProvider,
        exceptionHandlerProvider,
        presenterProvider,
        sessionProvider,
        resetterProvider,
        cacheClearerProvider);
  }

  @Override
  public void injectMembers(LogoutUseCase instance) {
    // A provider that throws stops the assignments, and the later fields keep the values they had
    // before the call.
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.sessionStore = sessionProvider.get();
    instance.addBeneficiaryUseCase = resetterProvider.get();
    instance.cardsStore = cacheClearerProvider.get();
  }

    public static void setCacheClearer(LogoutUseCase instance, LogoutUseCase.CacheClearer cacheClearer) {
    instance.cardsStore = cacheClearer;
  }

    public static void setSession(LogoutUseCase instance, LogoutUseCase.LogoutSession session) {
    instance.sessionStore = session;
  }

    public static void setResetter(LogoutUseCase instance, LogoutUseCase.BeneficiaryResetter resetter) {
    instance.addBeneficiaryUseCase = resetter;
  }

    public static void setPresenter(LogoutUseCase instance, LogoutUseCase.LogoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
