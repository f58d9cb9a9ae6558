/*
 * Builds the due-bill loader from three inputs: get() pulls context, app config and item adapter
 * from their providers, in that order, and passes them to BillDueModule.provideUseCase, which
 * constructs a new BillDueUseCase. Each raw get() makes a new loader and rereads all three
 * providers; the component caches the result with DoubleCheck. A null loader throws
 * NullPointerException, and the static proxy takes the three values directly.
 */
package app.billdue.di;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class UseCaseFactory implements Factory<DueBillUseCase.DueBillLoader> {
  public final BillDueModule billDueModule;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> sessionProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public UseCaseFactory(BillDueModule billDueModule,
      Provider<Context> contextProvider, Provider<AppConfig> sessionProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.billDueModule = billDueModule;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DueBillUseCase.DueBillLoader get() {
    // In the component, context and config come from the ActivityComponent, and a null from either
    // throws NullPointerException inside its provider before the module is called.
    return Preconditions.checkNotNull(billDueModule.provideUseCase(contextProvider.get(), sessionProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseFactory create(BillDueModule billDueModule,
      Provider<Context> contextProvider, Provider<AppConfig> sessionProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new UseCaseFactory(billDueModule, contextProvider, sessionProvider, repositoryProvider);
  }

  /**
   * Proxies {@link BillDueModule#provideUseCase(Context, AppConfig, ItemAdapter)}.
   */
  public static DueBillUseCase.DueBillLoader proxyProvideUseCase(BillDueModule instance,
      Context context, AppConfig session, ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideUseCase(context, session, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
