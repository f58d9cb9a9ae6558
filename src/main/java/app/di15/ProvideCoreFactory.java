/*
 * Assembles the registrar service from the module and six provided dependencies. get pulls each
 * dependency from its provider in parameter order, then hands them to the static provideCore. That
 * helper calls AppModule.provideCore and turns a null result into NullPointerException. The
 * factory builds a fresh object on every get; AppComponentImpl wraps it in DoubleCheck so only the
 * first call reaches here.
 */
package app.di15;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Preconditions;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.uc.RegisterCredentials;

import app.secure.CredentialStore;

public final class ProvideCoreFactory implements dagger.internal.Factory<RegisterCredentials.RegistrarService> {
  public final AppModule module;

  public final Provider<AccountRegistry> repositoryProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<ManagerCallbacks.StatusCallback> configManagerProvider;

  public final Provider<SessionTimer> managerProvider;

  /**
   * Resolves to the shared ScreenModel, so reading it may construct the screen model, the router
   * and their inputs.
   */
  public final Provider<ItemAdapter<StatusCode>> presenterProvider;

  public final Provider<CredentialStore> serviceProvider;

  public ProvideCoreFactory(
      AppModule module,
      Provider<AccountRegistry> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<ManagerCallbacks.StatusCallback> configManagerProvider,
      Provider<SessionTimer> managerProvider,
      Provider<ItemAdapter<StatusCode>> presenterProvider,
      Provider<CredentialStore> serviceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.configManagerProvider = configManagerProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegisterCredentials.RegistrarService get() {
    return provideCore(
        module,
        repositoryProvider.get(),
        useCaseProvider.get(),
        configManagerProvider.get(),
        managerProvider.get(),
        presenterProvider.get(),
        serviceProvider.get());
  }

  /**
   * Static factory used by AppComponentImpl; it does the same as the constructor.
   */
  public static ProvideCoreFactory create(
      AppModule module,
      Provider<AccountRegistry> repositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<ManagerCallbacks.StatusCallback> configManagerProvider,
      Provider<SessionTimer> managerProvider,
      Provider<ItemAdapter<StatusCode>> presenterProvider,
      Provider<CredentialStore> serviceProvider) {
    return new ProvideCoreFactory(
        module,
        repositoryProvider,
        useCaseProvider,
        configManagerProvider,
        managerProvider,
        presenterProvider,
        serviceProvider);
  }

  /**
   * Takes already-resolved values, so the same null check applies whether it is called from get or
   * directly.
   */
  public static RegisterCredentials.RegistrarService provideCore(
      AppModule instance,
      AccountRegistry repository,
      UseCaseRunner<StatusCode> useCase,
      ManagerCallbacks.StatusCallback configManager,
      SessionTimer manager,
      ItemAdapter<StatusCode> presenter,
      CredentialStore service) {
    return Preconditions.checkNotNull(
        instance.provideCore(
            repository, useCase, configManager, manager, presenter, service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
