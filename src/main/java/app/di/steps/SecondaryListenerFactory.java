/*
 * Builds the transaction history view by passing the Navigator to SecondaryModule.provideListener,
 * which creates a TransactionsPresenter. The component wraps this factory in DoubleCheck, so one
 * presenter is shared per component.
 */
package app.di.steps;

import app.mvp.TransactionHistoryUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryListenerFactory implements Factory<TransactionHistoryUseCase.TransactionHistoryView> {
  public final SecondaryModule module;

  public final Provider<Navigator> navigatorProvider;

  public SecondaryListenerFactory(SecondaryModule module,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static SecondaryListenerFactory create(SecondaryModule module,
      Provider<Navigator> navigatorProvider) {
    return new SecondaryListenerFactory(module, navigatorProvider);
  }

  /**
   * Static module call; checkNotNull throws if the module returns null.
   */
  public static TransactionHistoryUseCase.TransactionHistoryView proxyProvideListener(SecondaryModule instance,
      Navigator navigator) {
    return Preconditions.
        checkNotNull(instance.provideListener(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The navigator is resolved on each call; this class keeps no state of its own beyond its module
   * and provider.
   */
  @Override
  public TransactionHistoryUseCase.TransactionHistoryView get() {
    return proxyProvideListener(module, navigatorProvider.get());
  }
}
