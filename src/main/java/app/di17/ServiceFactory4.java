/*
 * Supplies a ProgressPresenter by passing an AbstractLoginUseCase to
 * AppProvidersModule.provideRouteAdapter. get() takes the use case from the provider on each call,
 * and proxyProvide accepts it directly. A null result throws NullPointerException. HandlerFactory2
 * reads the same use case provider type and module but produces a SessionStore instead.
 */
package app.di17;

import app.nav.ProgressPresenter;
import app.data.AbstractLoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory4 implements Factory<ProgressPresenter> {
  public final AppProvidersModule module;

  public final Provider<AbstractLoginUseCase> provider;

  public ServiceFactory4(AppProvidersModule module,Provider<AbstractLoginUseCase> provider) {
    this.module = module;this.provider = provider;

  }


  public static ServiceFactory4 create(AppProvidersModule module,Provider<AbstractLoginUseCase> provider) {return new ServiceFactory4(module,provider);
  }

  public static ProgressPresenter proxyProvide(AppProvidersModule instance,AbstractLoginUseCase routeAdapter) {
    return Preconditions.checkNotNull(instance.provideRouteAdapter(routeAdapter),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public ProgressPresenter get() {return Preconditions.checkNotNull(module.provideRouteAdapter(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
