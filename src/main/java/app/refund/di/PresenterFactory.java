/*
 * Builds the RefundPresenter through RefundModule.providePresenter, giving it the Navigator from
 * clientProvider, which the presenter uses in attach to create its view. This factory calls the
 * module on every get(); the DoubleCheck wrapper in RefundComponentImpl does the caching.
 */
package app.refund.di;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<RefundPresenter> {
  public final RefundModule module;

  public final Provider<Navigator> clientProvider;

  public PresenterFactory(RefundModule module, Provider<Navigator> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public RefundPresenter get() {
    return proxyProvidePresenter(module, clientProvider.get());
  }

  public static PresenterFactory create(RefundModule module,
      Provider<Navigator> clientProvider) {
    return new PresenterFactory(module, clientProvider);
  }

  public static RefundPresenter proxyProvidePresenter(RefundModule instance, Navigator factory) {
    return Preconditions.checkNotNull(instance.providePresenter(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
