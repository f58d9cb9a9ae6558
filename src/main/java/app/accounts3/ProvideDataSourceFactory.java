/*
 * Supplies the presenter's item adapter, which AccountsModule.provideItemAdapter takes straight
 * from the listener, so the adapter is that same listener object. A null from the module fails
 * with NullPointerException.
 */
package app.accounts3;

import com.bridenix.model.TermProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import accounts.AccountsListener;

public final class ProvideDataSourceFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AccountsModule module;

  public final Provider<AccountsListener<TermProduct>> accountsListenerProvider;

  public ProvideDataSourceFactory(
      AccountsModule module, Provider<AccountsListener<TermProduct>> accountsListenerProvider) {
    this.module = module;
    this.accountsListenerProvider = accountsListenerProvider;
  }

  public static ProvideDataSourceFactory create(
      AccountsModule module, Provider<AccountsListener<TermProduct>> accountsListenerProvider) {
    return new ProvideDataSourceFactory(module, accountsListenerProvider);
  }

  public static ItemAdapter<StatusCode> provideItemAdapter(
      AccountsModule instance, AccountsListener<TermProduct> accountsListener) {
    return Preconditions.checkNotNull(
        instance.provideItemAdapter(accountsListener), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fetches the listener on every call; the component passes a DoubleCheck provider here, so each
   * call returns the one shared listener.
   */
  @Override
  public ItemAdapter<StatusCode> get() {
    return provideItemAdapter(module, accountsListenerProvider.get());
  }
}
