/*
 * Creates the AmountPresenter by resolving the navigator from its provider and passing it to
 * TopUpModule.provideTopUpPresenter. The component caches the result, and that single presenter
 * also backs the transfer view and the amount repository.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

public final class PresenterFactory implements Factory<AmountPresenter> {
  public final TopUpModule module;

  public final Provider<Navigator> flowProvider;

  public PresenterFactory(TopUpModule module, Provider<Navigator> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public AmountPresenter get() {
    return proxyProvideTopUpPresenter(module, flowProvider.get());
  }

  public static PresenterFactory create(TopUpModule module, Provider<Navigator> flowProvider) {
    return new PresenterFactory(module, flowProvider);
  }

  public static AmountPresenter proxyProvideTopUpPresenter(TopUpModule instance, Navigator flow) {
    // Rejects a null presenter from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.provideTopUpPresenter(flow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
