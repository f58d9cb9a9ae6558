package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mvp.ListContract;
import navigation.Navigator;

import javax.inject.Provider;

/**
 * Not cached. Each get() resolves a Navigator and asks the module for a new Router.
 */
public final class DataFactory implements Factory<ListContract.Router> {
  public final CoreModule module;
  public final Provider<Navigator> navigatorProvider;

  public DataFactory(CoreModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ListContract.Router get() {
    return provideData(module, navigatorProvider.get());
  }

  public static DataFactory create(CoreModule module, Provider<Navigator> navigatorProvider) {
    return new DataFactory(module, navigatorProvider);
  }

  /**
   * Proxies {@link CoreModule#provideStore(Navigator)}.
   */
  public static ListContract.Router provideData(CoreModule instance, Navigator navigatorProvider) {
      // A null from provideStore throws NullPointerException with the message instead of being
      // returned.
      return Preconditions.checkNotNull(instance.provideStore(navigatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
