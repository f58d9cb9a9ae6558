/*
 * get takes a presenter from presenterProvider and passes it through provideErrorAction, which
 * returns that same object typed as the error action. Whether two calls share one presenter
 * depends on presenterProvider: wrapping a bare StateFactory would give a new presenter each time.
 */
package app.di17;

import app.data.LocationPermissionPresenter;
import app.nav.ResolvableErrorContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the locations screen's error action (the presenter) via PresenterModule.
 */
public final class ViewFactory2 implements Factory<ResolvableErrorContracts.ErrorAction> {
  public final PresenterModule module;
  public final Provider<LocationPermissionPresenter> presenterProvider;

  public ViewFactory2(PresenterModule module, Provider<LocationPermissionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ResolvableErrorContracts.ErrorAction get() {
    return Preconditions.checkNotNull(module.provideErrorAction(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
