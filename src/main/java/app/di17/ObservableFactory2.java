/*
 * Supplies an ItemAdapter of StatusCode by passing a LocationPermissionPresenter to
 * PresenterModule.provideItemAdapter. The presenter is fetched from the provider on each get(), or
 * handed directly to proxyProvide. The result is null-checked and returned without caching.
 * LocationProviderFactory takes a provider of this same adapter type as its third input.
 */
package app.di17;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.data.LocationPermissionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObservableFactory2 implements Factory<app.mvp.ItemAdapter<StatusCode>> {
  public final PresenterModule module;
  public final Provider<LocationPermissionPresenter> provider;

  public ObservableFactory2(PresenterModule module,Provider<LocationPermissionPresenter> provider) {
    this.module = module;this.provider = provider;

  }


  public static ObservableFactory2 create(PresenterModule module,Provider<LocationPermissionPresenter> provider){return new ObservableFactory2(module,provider);
  }

  public static ItemAdapter<StatusCode> proxyProvide(PresenterModule instance,LocationPermissionPresenter locationPermissionPresenter){
    return Preconditions.checkNotNull(instance.provideItemAdapter(locationPermissionPresenter),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(module.provideItemAdapter(provider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
