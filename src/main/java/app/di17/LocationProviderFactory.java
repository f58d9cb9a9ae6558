/*
 * Supplies LoadLocations.LocationProvider from PresenterModule.provideLocationProvider, which
 * takes a UseCaseFactory, an Android Context and an ItemAdapter of StatusCode. Each of the three
 * values comes from its own provider field. get() resolves them in that order on each call and
 * passes them straight through, while proxyProvide accepts values already resolved. A null result
 * from the module throws NullPointerException.
 */
package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import com.bridenix.manager.UseCaseFactory;
import lib.ibm.uc.LoadLocations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LoadLocations.LocationProvider> {
  public final PresenterModule module;



  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<app.mvp.ItemAdapter<StatusCode>> observableProvider;

  public LocationProviderFactory(PresenterModule module,Provider<UseCaseFactory> managerProvider,
      Provider<Context> contextProvider,Provider<ItemAdapter<StatusCode>> observableProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.observableProvider = observableProvider;
  }

  public static LocationProviderFactory create(PresenterModule module,Provider<UseCaseFactory> managerProvider,Provider<Context> contextProvider,Provider<ItemAdapter<StatusCode>> observableProvider) {
    return new LocationProviderFactory(module,managerProvider,contextProvider,observableProvider);
  }


  public static LoadLocations.LocationProvider proxyProvide(PresenterModule instance,UseCaseFactory useCaseFactory,Context context,ItemAdapter<StatusCode> itemAdapter){return Preconditions.checkNotNull(instance.provideLocationProvider(useCaseFactory,context,itemAdapter),"Cannot return null from a non-@Nullable @Provides method");}

  /**
   * Arguments are evaluated left to right, so an exception from contextProvider comes after
   * managerProvider has already been called. No result is kept between calls.
   */
  @Override public LoadLocations.LocationProvider get() {return Preconditions.checkNotNull(module.provideLocationProvider(managerProvider.get(),contextProvider.get(),observableProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
