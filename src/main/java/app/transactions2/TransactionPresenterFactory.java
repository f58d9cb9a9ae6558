/*
 * Builds a new TransactionPresenter on every get and reads the Navigator from its provider each
 * time; nothing is cached here, and create only wraps the given provider.
 */
package app.transactions2;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class TransactionPresenterFactory implements Factory<TransactionPresenter> {
  public final Provider<Navigator> factoryProvider;

  public TransactionPresenterFactory(Provider<Navigator> factoryProvider) {
      this.factoryProvider = factoryProvider;
  }

  @Override public TransactionPresenter get() {

    return new TransactionPresenter(factoryProvider.get());
  }

  public static TransactionPresenterFactory create(Provider<Navigator> factoryProvider) {

    return new TransactionPresenterFactory(factoryProvider);
  }
}
