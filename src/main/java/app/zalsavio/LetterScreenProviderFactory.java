/*
 * Adapts LettersModule.provideLetterScreen into a Dagger Factory for the ZalsaVioService binding.
 * get() resolves the repository, customer, registry and context, hands them to the module in that
 * order and rejects a null result.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.usecase2.ZalsaVioUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Customer;

/**
 * Builds the ZalsaVioService by passing the repository, customer, account registry and
 * context to the module. Each get() pulls all four providers again, so any caching depends on the
 * providers handed in.
 */
public final class LetterScreenProviderFactory implements Factory<ZalsaVioUseCase.ZalsaVioService> {
  /**
   * Module whose provideLetterScreen builds the service. DaggerLettersComponent passes the
   * builder's module, which build() never leaves null.
   */
  public final LettersModule module;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public final Provider<Customer> accountProvider;

  public final Provider<AccountRegistry> settingsProvider;

  public final Provider<Context> contextProvider;

  public LetterScreenProviderFactory(LettersModule module,
      Provider<ItemAdapter<StatusCode>> repositoryProvider, Provider<Customer> accountProvider,
      Provider<AccountRegistry> settingsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZalsaVioUseCase.ZalsaVioService get() {
    // In DaggerLettersComponent this factory sits behind DoubleCheck, so get() runs once per
    // component. Only then is the ActivityComponent asked for the customer, registry and context.
    return proxyProvideLetterScreen(module, repositoryProvider.get(), accountProvider.get(), settingsProvider.get(), contextProvider.get());
  }

  public static LetterScreenProviderFactory create(LettersModule module,
      Provider<ItemAdapter<StatusCode>> repositoryProvider, Provider<Customer> accountProvider,
      Provider<AccountRegistry> settingsProvider, Provider<Context> contextProvider) {
    return new LetterScreenProviderFactory(module, repositoryProvider, accountProvider, settingsProvider, contextProvider);
  }

  public static ZalsaVioUseCase.ZalsaVioService proxyProvideLetterScreen(LettersModule instance,
      ItemAdapter<StatusCode> repository, Customer account, AccountRegistry settings,
      Context context) {
    // The module returns an anonymous ZalsaVioInteractor subclass built from these four arguments.
    // A null return would make checkNotNull throw NullPointerException with this message.
    return checkNotNull(instance.provideLetterScreen( repository,  account,  settings,  context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
