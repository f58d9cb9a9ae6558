/*
 * Factory that resolves the context, config and status-code store and passes them to
 * BillDueModule.provideUseCase, which builds the LoadDueBillUseCase loader.
 */
package app.billdue.di2;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class ProvideUseCaseFactory implements Factory<DueBillUseCase.DueBillLoader> {
  public final BillDueModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<ItemAdapter<StatusCode>> dueBillStoreProvider;

  public ProvideUseCaseFactory(BillDueModule module, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider, Provider<ItemAdapter<StatusCode>> dueBillStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dueBillStoreProvider = dueBillStoreProvider;
  }

  @Override
  public DueBillUseCase.DueBillLoader get() {
    // The three dependencies are resolved in argument order, context, then config, then store, and
    // fetching the store can build the navigator and delegate first. Without the component's
    // DoubleCheck wrapper, each call would produce a new loader.
    return proxyProvideUseCase(module, contextProvider.get(), appConfigProvider.get(), dueBillStoreProvider.get());
  }

  public static ProvideUseCaseFactory create(BillDueModule module,
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> dueBillStoreProvider) {
    return new ProvideUseCaseFactory(module, contextProvider, appConfigProvider, dueBillStoreProvider);
  }

  /**
   * Static entry point usable without a factory instance; it throws NullPointerException if the
   * module method returns null.
   */
  public static DueBillUseCase.DueBillLoader proxyProvideUseCase(BillDueModule instance,
      Context context, AppConfig config, ItemAdapter<StatusCode> store) {
    return Preconditions.checkNotNull(instance.provideUseCase(context, config, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
