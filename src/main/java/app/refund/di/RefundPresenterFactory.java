package app.refund.di;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance: every get() creates a new presenter with whatever navigator the provider
 * returns.
 */
public final class RefundPresenterFactory implements Factory<RefundPresenter> {
  public final Provider<Navigator> provider;

  public RefundPresenterFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public RefundPresenter get() {
    return newInstance(provider.get());
  }

  public static RefundPresenterFactory create(Provider<Navigator> provider) {
    return new RefundPresenterFactory(provider);
  }

  public static RefundPresenter newInstance(Navigator factory) {
    return new RefundPresenter(factory);
  }
}
