/*
 * Dagger factory that takes the ReceiptDownloadStep from its provider and passes it through
 * AppModule.provideRepository, producing it as an ItemAdapter of StatusCode. The provider is
 * called on every get(), and a null result is rejected with NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.receipt.ReceiptDownloadStep;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<ReceiptDownloadStep> provider;

  public RepositoryFactory(AppModule module, Provider<ReceiptDownloadStep> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryFactory create(AppModule module, Provider<ReceiptDownloadStep> provider) {
    return new RepositoryFactory(module, provider);
  }

  /**
   * Proxies {@link AppModule#provideRepository(ReceiptDownloadStep)}.
   */
  public static ItemAdapter<StatusCode> provideRepository(AppModule instance,
      ReceiptDownloadStep view) {
    return Preconditions.checkNotNull(instance.provideRepository(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Because provideRepository returns its argument, the adapter is the step instance supplied by
    // the provider.
    return Preconditions.checkNotNull(module.provideRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
