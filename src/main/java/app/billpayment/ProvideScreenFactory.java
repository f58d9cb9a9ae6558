/*
 * Dagger factory that builds a TransferUseCase.TransferView by passing a BillUseCase to
 * PaymentModule.provideActivityHandler, fetching that dependency afresh on every get() and caching
 * nothing.
 */
package app.billpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideScreenFactory implements Factory<TransferUseCase.TransferView> {
  public final PaymentModule module;

  public final Provider<BillUseCase> dependencyProvider;

  public ProvideScreenFactory(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    return provideScreen(module, dependencyProvider.get());
  }

  public static ProvideScreenFactory create(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideScreenFactory(module, dependencyProvider);
  }

  public static TransferUseCase.TransferView provideScreen(PaymentModule instance, BillUseCase dependency) {
    // A null from provideActivityHandler throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivityHandler(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
