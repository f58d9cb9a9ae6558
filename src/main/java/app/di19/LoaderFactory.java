/*
 * Dagger Factory that builds the DueBillLoader, a FeeInquiryUseCase, through
 * BillModule.provideLoader from a Context, an AppConfig and the ItemAdapter<StatusCode> presenter.
 * get() resolves all three providers on each call, in argument order. The static provide() takes
 * the values directly. A null loader throws NullPointerException.
 */
package app.di19;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class LoaderFactory implements Factory<DueBillUseCase.DueBillLoader> {
  public final BillModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> serviceProvider;

  /**
   * In DaggerBillComponent this is backed by the cached BillDueDelegate, so the loader reports to
   * the same object that serves as the use case's callback.
   */
  public final Provider<ItemAdapter<StatusCode>> presenterProvider;

  public LoaderFactory(BillModule module, Provider<Context> contextProvider,
      Provider<AppConfig> serviceProvider,
      Provider<ItemAdapter<StatusCode>> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static LoaderFactory create(BillModule module, Provider<Context> contextProvider,
       Provider<AppConfig> serviceProvider,
       Provider<ItemAdapter<StatusCode>> presenterProvider) {
    return new LoaderFactory(module, contextProvider, serviceProvider, presenterProvider);
  }

  public static DueBillUseCase.DueBillLoader provide(BillModule instance, Context context, AppConfig service,
      ItemAdapter<StatusCode> presenter) {
    return Preconditions.checkNotNull(instance.provideLoader(context, service, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DueBillUseCase.DueBillLoader get() {
    // The context and config providers read the ActivityComponent each time; only the DoubleCheck
    // in DaggerBillComponent makes the loader itself a single instance.
    return Preconditions.checkNotNull(module.provideLoader(contextProvider.get(), serviceProvider.get(), presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
