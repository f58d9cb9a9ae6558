/*
 * Produces a CardUseCase.CardProcessor by resolving a UseCaseFactory, an AccountRegistry and an
 * ItemAdapter from its providers and passing them to AppModule3's provideRepository. Nothing is
 * cached here: each get resolves all three again and asks the module for a new result. Any sharing
 * therefore comes from how the caller wraps this factory, for example in DoubleCheck.
 */
package app.di17;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.CardUseCase;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

public final class CardProcessorFactory implements Factory<CardUseCase.CardProcessor> {
  public final AppModule3 module;
  public final Provider<UseCaseFactory> managerProvider;
  public final Provider<AccountRegistry> settingsProvider;
  public final Provider<ItemAdapter<StatusCode>> viewModelProvider;

  public CardProcessorFactory(AppModule3 module,
      Provider<UseCaseFactory> managerProvider,
      Provider<AccountRegistry> settingsProvider,
      Provider<ItemAdapter<StatusCode>> viewModelProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CardUseCase.CardProcessor get() {
    // Providers are resolved left to right, so a failure in the AccountRegistry provider happens
    // after the UseCaseFactory has already been fetched.
    return provideUseCase(module, managerProvider.get(), settingsProvider.get(), viewModelProvider.get());
  }

  public static CardProcessorFactory create(
      AppModule3 module,
      Provider<UseCaseFactory> managerProvider,
      Provider<AccountRegistry> settingsProvider,
      Provider<ItemAdapter<StatusCode>> viewModelProvider) {
    return new CardProcessorFactory(module, managerProvider, settingsProvider, viewModelProvider);
  }

  /**
   * Proxies {@link AppModule3#provideCardProcessor(UseCaseFactory, AccountRegistry, ItemAdapter)}.
   */
  public static CardUseCase.CardProcessor provideUseCase(
      AppModule3 instance,
      UseCaseFactory managerProvider,
      AccountRegistry settingsProvider,
      ItemAdapter<StatusCode> viewModelProvider) {
      // A null from provideRepository is not returned; checkNotNull throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(instance.provideRepository(managerProvider, settingsProvider, viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
