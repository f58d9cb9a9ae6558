/*
 * Supplies the ItemAdapter that the use case notifies, by passing the adapter from its provider to
 * TransferModule.provideListener, which returns that adapter unchanged. checkNotNull turns a null
 * module result into a NullPointerException. Inside the component, the use case's list adapter is
 * therefore the same object that receives the loaded list.
 */
package app.di.transfer;

import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideListenerFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TransferModule module;

  public final Provider<BeneficiaryListAdapter> presenterProvider;

  public ProvideListenerFactory(
      TransferModule module, Provider<BeneficiaryListAdapter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ProvideListenerFactory create(
      TransferModule module, Provider<BeneficiaryListAdapter> presenterProvider) {
    return new ProvideListenerFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideListener(
      TransferModule instance, BeneficiaryListAdapter presenter) {
    return Preconditions.checkNotNull(
        instance.provideListener(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideListener(module, presenterProvider.get());
  }
}
