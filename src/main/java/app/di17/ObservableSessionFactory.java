/*
 * Produces an ItemAdapter<StatusCode> by passing the OwnAccountPresenter from
 * ownAccountPresenterProvider to SettingsModule.provideStore. get() resolves the presenter on
 * every call and delegates to the static provideStore, the single path to the module that applies
 * the null check.
 */
package app.di17;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.data.OwnAccountPresenter;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableSessionFactory implements Factory<ItemAdapter<StatusCode>> {
  public final SettingsModule module;

  /**
   * Queried on every get(); whether the same presenter comes back depends on how this provider was
   * built.
   */
  public final Provider<OwnAccountPresenter> ownAccountPresenterProvider;

  public ObservableSessionFactory(SettingsModule module,
      Provider<OwnAccountPresenter> ownAccountPresenterProvider) {
    this.module = module;
    this.ownAccountPresenterProvider = ownAccountPresenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // No caching here, so two calls may yield different adapters unless the provider or module
    // reuses one.
    return provideStore(module, ownAccountPresenterProvider.get());
  }

  public static ObservableSessionFactory create(SettingsModule module,
      Provider<OwnAccountPresenter> ownAccountPresenterProvider) {
    return new ObservableSessionFactory(module, ownAccountPresenterProvider);
  }

  public static ItemAdapter<StatusCode> provideStore(SettingsModule instance,
      OwnAccountPresenter cache) {
    // A null store from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStore(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
