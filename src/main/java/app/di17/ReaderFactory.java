/*
 * Adapts AppModule2.provideDisplay into a Factory: the AmountEntryPresenter comes from its
 * provider, and the module returns the AccountStatementUseCase.AccountView.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.AmountEntryPresenter;
import app.mvp.AccountStatementUseCase;

import javax.inject.Provider;

/**
 * Not cached. Each get() fetches a AmountEntryPresenter and builds a new Client through the module.
 */
public final class ReaderFactory implements Factory<AccountStatementUseCase.AccountView> {
  public final AppModule2 module;
  public final Provider<AmountEntryPresenter> readerProvider;

  public ReaderFactory(AppModule2 module, Provider<AmountEntryPresenter> readerProvider) {
    this.module = module;
    this.readerProvider = readerProvider;
  }

  @Override
  public AccountStatementUseCase.AccountView get() {
    // The presenter is requested before the module runs, so a failure in its provider stops the
    // call without touching the module.
    return provideReader(module, readerProvider.get());
  }

  public static ReaderFactory create(AppModule2 module, Provider<AmountEntryPresenter> readerProvider) {
    return new ReaderFactory(module, readerProvider);
  }

  /**
   * Proxies {@link AppModule2#provideDisplay(AmountEntryPresenter)}.
   */
  public static AccountStatementUseCase.AccountView provideReader(AppModule2 instance, AmountEntryPresenter readerProvider) {
      // Non-null is enforced here: a null display throws NullPointerException with this message.
      return Preconditions.checkNotNull(instance.provideDisplay(readerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
