/*
 * Adapts ServiceModule.provideDataSource into a provider of TransferProcessor. get resolves the
 * context and item adapter, and the module builds a new BillPaymentUseCase from them on every
 * call. The static proxy rejects a null result with a NullPointerException carrying the message.
 * In DaggerAppComponent this factory is wrapped by DoubleCheck, so only the first get reaches the
 * module.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import lib.ibm.uc.TransferUseCase;

public final class ProvideDataSourceFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;
  
  public ProvideDataSourceFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // In the component's graph the item adapter is the presenter held by ServiceModule, so the
    // processor is built around that same object.
    return proxyProvideDataSource(module, contextProvider.get(), repositoryProvider.get());
  }

  public static ProvideDataSourceFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new ProvideDataSourceFactory(module, contextProvider, repositoryProvider);
  }

  public static TransferUseCase.TransferProcessor proxyProvideDataSource(
      ServiceModule instance,
      Context context,
      ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideDataSource(context, repository), "Cannot return null from a " + "non-@Nullable @Provides method");
  }
}
