/*
 * Supplies the ReceiptUseCase.ReceiptView binding. It takes the ReceiptDownloadStep from
 * serviceProvider and passes it to ReceiptModule.provideRepository, throwing if the module returns
 * null.
 */
package app.di5;

import app.receipt.ReceiptDownloadStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.ReceiptUseCase;

public final class ReceiptRepositoryFactory implements Factory<ReceiptUseCase.ReceiptView> {
  public final ReceiptModule module;

  public final Provider<ReceiptDownloadStep> serviceProvider;

  public ReceiptRepositoryFactory(ReceiptModule module, Provider<ReceiptDownloadStep> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReceiptUseCase.ReceiptView get() {
    // serviceProvider is resolved on every call. Under the DoubleCheck wrapper in
    // ReceiptComponentImpl, the view is always the same step that the bridge returns.
    return provideRepository(module, serviceProvider.get());
  }

  public static ReceiptRepositoryFactory create(ReceiptModule module, Provider<ReceiptDownloadStep> serviceProvider) {
    return new ReceiptRepositoryFactory(module, serviceProvider);
  }

  public static ReceiptUseCase.ReceiptView provideRepository(ReceiptModule instance, ReceiptDownloadStep service) {
    return Preconditions.checkNotNull(instance.provideRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
