/*
 * Supplies the TransferProcessor by passing a context and a StatusCode item adapter to
 * TopUpModule.provideOptions. get pulls both from their providers when called, and
 * proxyProvideOptions takes them directly. Each throws NullPointerException when the module
 * returns null.
 */
package app.topup.di2;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferProcessor;

public final class OptionsFactory implements Factory<TransferProcessor> {
  public final TopUpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> viewStateProvider;

  public OptionsFactory(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> viewStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public TransferProcessor get() {
    // The context is read before the adapter; in the component, resolving the adapter can first
    // create the shared view model and its navigator if neither exists yet.
    return Preconditions.checkNotNull(module.provideOptions(contextProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OptionsFactory create(TopUpModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> viewStateProvider) {
    return new OptionsFactory(module, contextProvider, viewStateProvider);
  }

  public static TransferProcessor proxyProvideOptions(TopUpModule instance, Context ctx,
      ItemAdapter<StatusCode> adapter) {
    return Preconditions.checkNotNull(instance.provideOptions(ctx, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
