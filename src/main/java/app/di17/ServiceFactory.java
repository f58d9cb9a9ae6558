package app.di17;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.Service;
import navigation.Navigator;

import javax.inject.Provider;

/**
 * Not cached. Each get() resolves a Context and a Navigator and asks the module for a new Service.
 */
public final class ServiceFactory implements Factory<Service> {
  public final ActivityFactoryModule module;
  public final Provider<Context> contextProvider;
  public final Provider<Navigator> navigatorProvider;

  public ServiceFactory(ActivityFactoryModule module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Service get() {
    // The Context is fetched before the Navigator. If either provider throws, provideGateway is
    // never called.
    return provideService(module, contextProvider.get(), navigatorProvider.get());
  }

  public static ServiceFactory create(ActivityFactoryModule module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServiceFactory(module, contextProvider, navigatorProvider);
  }

  /**
   * Proxies {@link ActivityFactoryModule#provideGateway(Context, Navigator)}.
   */
  public static Service provideService(ActivityFactoryModule instance,
      Context contextProvider, Navigator navigatorProvider) {
      // A null from provideGateway throws NullPointerException with the message, so callers never
      // get null.
      return Preconditions.checkNotNull(instance.provideGateway(contextProvider, navigatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
