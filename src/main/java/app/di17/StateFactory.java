/*
 * Each get fetches a navigator from its provider and calls PresenterModule.providePresenter, which
 * constructs a new LocationPermissionPresenter. Two gets therefore give two presenters unless a
 * caching provider wraps this factory. A null result throws NullPointerException rather than being
 * passed on.
 */
package app.di17;

import app.data.LocationPermissionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

/**
 * Builds the locations presenter via PresenterModule.providePresenter; nothing is cached here.
 */
public final class StateFactory implements Factory<LocationPermissionPresenter> {
  public final PresenterModule module;
  public final Provider<Navigator> navigatorProvider;

  public StateFactory(PresenterModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LocationPermissionPresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
