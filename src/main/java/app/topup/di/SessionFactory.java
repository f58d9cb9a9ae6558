/*
 * Dagger factory for the top-up status-code ItemAdapter, obtained by passing an AmountPresenter
 * from its provider to TopUpModule.provideSession and rejecting a null result.
 */
package app.topup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TopUpModule module;

  public final Provider<AmountPresenter> amountPresenterProvider;

  public SessionFactory(TopUpModule module, Provider<AmountPresenter> amountPresenterProvider) {
    this.module = module;
    this.amountPresenterProvider = amountPresenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // provideSession returns its argument, so this adapter is the presenter itself;
    // ConnectionFactory later feeds it to the card payment processor.
    return Preconditions.checkNotNull(module.provideSession(amountPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(TopUpModule module,
      Provider<AmountPresenter> amountPresenterProvider) {
    return new SessionFactory(module, amountPresenterProvider);
  }

  /**
   * Direct form taking the presenter itself.
   */
  public static ItemAdapter<StatusCode> proxyProvideSession(TopUpModule instance,
      AmountPresenter p) {
    return Preconditions.checkNotNull(instance.provideSession(p), "Cannot return null from a non-@Nullable @Provides method");
  }
}
