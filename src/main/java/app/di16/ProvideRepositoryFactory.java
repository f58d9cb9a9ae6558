/*
 * Adapts AppModule.provideRepository to a Factory whose get() returns the listener from
 * cardProvider, typed as ItemAdapter<StatusCode>. AppComponentImpl does not wrap this factory in
 * DoubleCheck, yet it still yields a single object there because cardProvider is cached.
 */
package app.di16;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;
import app.banking.StatusCode;

import lib.ibm.model.OwnCard;

import accounts.AccountsListener;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProvideRepositoryFactory
    implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<AccountsListener<OwnCard>> cardProvider;

  public ProvideRepositoryFactory(AppModule module,
      Provider<AccountsListener<OwnCard>> cardProvider) {
    this.module = module;
    this.cardProvider = cardProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Nothing is created here: the module returns its argument, so the result is whatever
    // cardProvider.get() returned, checked for null.
    return Preconditions.checkNotNull(module.provideRepository(cardProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRepositoryFactory create(AppModule module,
      Provider<AccountsListener<OwnCard>> cardProvider) {
    return new ProvideRepositoryFactory(module, cardProvider);
  }

  /**
   * Proxies {@link AppModule#provideRepository(AccountsListener)}.
   */
  public static ItemAdapter<StatusCode> provideRepository(AppModule instance,
      AccountsListener<OwnCard> cardProvider) {
    return Preconditions.checkNotNull(instance.provideRepository(cardProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
