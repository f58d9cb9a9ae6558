/*
 * Dagger factory for the receipt gateway. get() pulls a context, a customer and an ItemAdapter
 * from its providers and passes them to AppModule.provideReceiptUseCase. The providers are called
 * on every get(), so any caching comes from the DoubleCheck that wraps this factory in
 * DaggerAppComponent. A null from the module method fails with NullPointerException.
 */
package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

public final class ReceiptUseCaseFactory implements Factory<ReceiptUseCase.ReceiptGateway> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Customer> accountProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ReceiptUseCaseFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Customer> accountProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Used by DaggerAppComponent.initialize and only stores its arguments; no provider is called
   * until get().
   */
  public static ReceiptUseCaseFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Customer> accountProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new ReceiptUseCaseFactory(module, contextProvider, accountProvider, repositoryProvider);
  }

  /**
   * Proxies {@link AppModule#provideReceiptUseCase(Context, Customer, ItemAdapter)}.
   */
  public static ReceiptUseCase.ReceiptGateway provideReceiptUseCase(AppModule instance, Context context,
      Customer account, ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideReceiptUseCase(context, account, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReceiptUseCase.ReceiptGateway get() {
    // Arguments are evaluated left to right. With DaggerAppComponent's providers, fetching the
    // adapter can build the navigator and the step if they do not exist yet.
    return Preconditions.checkNotNull(module.provideReceiptUseCase(contextProvider.get(), accountProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
