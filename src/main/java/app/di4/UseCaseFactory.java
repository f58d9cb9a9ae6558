/*
 * Dagger factory that exposes the ReceiptDownloadStep as a ReceiptUseCase.ReceiptView through
 * AppModule.provideUseCase, calling its provider on every get() and rejecting a null result with
 * NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.receipt.ReceiptDownloadStep;
import lib.ibm.uc.ReceiptUseCase;

public final class UseCaseFactory implements Factory<ReceiptUseCase.ReceiptView> {
  public final AppModule module;

  public final Provider<ReceiptDownloadStep> provider;

  public UseCaseFactory(AppModule module, Provider<ReceiptDownloadStep> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UseCaseFactory create(AppModule module, Provider<ReceiptDownloadStep> provider) {
    return new UseCaseFactory(module, provider);
  }

  /**
   * Proxies {@link AppModule#provideUseCase(ReceiptDownloadStep)}.
   */
  public static ReceiptUseCase.ReceiptView provideUseCase(AppModule instance, ReceiptDownloadStep view) {
    return Preconditions.checkNotNull(instance.provideUseCase(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReceiptUseCase.ReceiptView get() {
    // DaggerAppComponent gives this factory the same step provider as RepositoryFactory, so the
    // view and the progress adapter are one object.
    return Preconditions.checkNotNull(module.provideUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
