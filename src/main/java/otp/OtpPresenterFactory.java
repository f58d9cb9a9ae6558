/*
 * Dagger factory for OtpPresenter. Each get() builds a new presenter from the current provider
 * values, with no caching, and create just wraps the two providers. The constructor receives the
 * Navigator first, then the LoadingView.
 */
package otp;

import dagger.internal.Factory;

import app.data.LoadingView;

import javax.inject.Provider;

import navigation.Navigator;

public final class OtpPresenterFactory implements Factory<OtpPresenter> {
  public final Provider<Navigator> viewFactoryProvider;

  public final Provider<LoadingView> sessionProvider;

  public OtpPresenterFactory(
      Provider<Navigator> viewFactoryProvider, Provider<LoadingView> sessionProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OtpPresenter get() {
    return new OtpPresenter(viewFactoryProvider.get(), sessionProvider.get());
  }

  public static OtpPresenterFactory create(
      Provider<Navigator> viewFactoryProvider, Provider<LoadingView> sessionProvider) {
    return new OtpPresenterFactory(viewFactoryProvider, sessionProvider);
  }
}
