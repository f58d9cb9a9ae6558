/*
 * Supplies the status adapter for the refund flow by handing the refund manager to
 * RefundModule.provideRepository. That method returns the manager itself, so the adapter is that
 * shared object.
 */
package app.di.refund;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final RefundModule module;

  public final Provider<MoiRefundManager> refundManagerProvider;

  public RepositoryFactory(RefundModule module,
                           Provider<MoiRefundManager> refundManagerProvider) {
    this.module = module;
    this.refundManagerProvider = refundManagerProvider;
  }

  public static RepositoryFactory create(RefundModule module,
                                         Provider<MoiRefundManager> refundManagerProvider) {
    return new RepositoryFactory(module, refundManagerProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideRepository(RefundModule instance,
                                                               MoiRefundManager flowManager) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRepository(flowManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Reads the manager provider on every call. In RefundComponentImpl the result is cached by
    // DoubleCheck.
    return proxyProvideRepository(module, refundManagerProvider.get());
  }
}
