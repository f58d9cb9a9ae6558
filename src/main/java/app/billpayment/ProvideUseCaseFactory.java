/*
 * Dagger factory that builds an ItemAdapter of StatusCode, the type ProvideBridgeFactory and
 * ProvideHelperFactory take, by passing a BillUseCase to PaymentModule.provideLoader on every
 * get().
 */
package app.billpayment;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUseCaseFactory implements Factory<ItemAdapter<StatusCode>> {
  public final PaymentModule module;

  public final Provider<BillUseCase> dependencyProvider;

  public ProvideUseCaseFactory(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideUseCase(module, dependencyProvider.get());
  }

  public static ProvideUseCaseFactory create(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideUseCaseFactory(module, dependencyProvider);
  }

  public static ItemAdapter<StatusCode> provideUseCase(PaymentModule instance,
      BillUseCase dependency) {
    // A null from provideLoader throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoader(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
