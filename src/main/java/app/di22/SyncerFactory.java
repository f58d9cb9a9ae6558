/*
 * Dagger factory that yields a LogoutUseCase.LogoutPresenter by passing a SessionRepository from
 * its provider into the module's provideSyncer.
 */
package app.di22;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di21.SessionRepository;

import lib.ibm.uc.LogoutUseCase;

/**
 * The logout presenter binding: the module hands the session repository on as the presenter.
 */
public final class SyncerFactory implements Factory<LogoutUseCase.LogoutPresenter> {
  public final AppModule module;

  public final Provider<SessionRepository> repositoryProvider;

  public SyncerFactory(AppModule module, Provider<SessionRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoutUseCase.LogoutPresenter get() {
    // The provider is asked again on every get, and a null from provideSyncer becomes a
    // NullPointerException through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(module.provideSyncer(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
