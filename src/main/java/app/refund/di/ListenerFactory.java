/*
 * Supplies the RefundUseCase.RefundCallback by passing the presenter from its provider to
 * RefundModule.provideListener, which returns that presenter unchanged. In the component, the
 * callback and the progress adapter therefore end up as one object.
 */
package app.refund.di;

import app.usecase2.RefundUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<RefundUseCase.RefundCallback> {
  public final RefundModule module;

  public final Provider<RefundPresenter> presenterProvider;

  public ListenerFactory(RefundModule module, Provider<RefundPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RefundUseCase.RefundCallback get() {
    return proxyProvideListener(module, presenterProvider.get());
  }

  public static ListenerFactory create(RefundModule module,
      Provider<RefundPresenter> presenterProvider) {
    return new ListenerFactory(module, presenterProvider);
  }

  /**
   * Fails with a NullPointerException carrying the given message if the module returns null.
   */
  public static RefundUseCase.RefundCallback proxyProvideListener(RefundModule instance,
      RefundPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideListener(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
