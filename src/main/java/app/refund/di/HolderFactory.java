/*
 * Supplies the ItemAdapter<StatusCode> that RefundServiceImpl reports progress to, by passing the
 * presenter from its provider to RefundModule.provideHolder. That module method returns its
 * argument, so the adapter is the same RefundPresenter that the presenter provider yields.
 */
package app.refund.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HolderFactory implements Factory<ItemAdapter<StatusCode>> {
  public final RefundModule module;

  public final Provider<RefundPresenter> presenterProvider;

  public HolderFactory(RefundModule module, Provider<RefundPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideHolder(module, presenterProvider.get());
  }

  public static HolderFactory create(RefundModule module,
      Provider<RefundPresenter> presenterProvider) {
    return new HolderFactory(module, presenterProvider);
  }

  /**
   * Fails with a NullPointerException carrying the given message if the module returns null.
   */
  public static ItemAdapter<StatusCode> proxyProvideHolder(RefundModule instance,
      RefundPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideHolder(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
