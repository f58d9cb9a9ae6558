/*
 * Supplies DigitalAccountContracts.DigitalAccountPresenter by passing an OwnAccountPresenter to
 * SettingsModule.provideSettingsView. The factory keeps no result, so every get() resolves the
 * presenter and calls the module again.
 */
package app.di17;

import app.data.OwnAccountPresenter;
import app.nav.DigitalAccountContracts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<DigitalAccountContracts.DigitalAccountPresenter> {
  public final SettingsModule module;

  public final Provider<OwnAccountPresenter> ownAccountPresenterProvider;

  public SettingsFactory(
      SettingsModule module,
      Provider<OwnAccountPresenter> ownAccountPresenterProvider) {
    this.module = module;
    this.ownAccountPresenterProvider = ownAccountPresenterProvider;
  }

  @Override
  public DigitalAccountContracts.DigitalAccountPresenter get() {
    // Delegates to the static method so component code can run the same logic with a value it
    // already holds.
    return provideSettings(module, ownAccountPresenterProvider.get());
  }

  public static SettingsFactory create(
      SettingsModule module,
      Provider<OwnAccountPresenter> ownAccountPresenterProvider) {
    return new SettingsFactory(module, ownAccountPresenterProvider);
  }

  public static DigitalAccountContracts.DigitalAccountPresenter provideSettings(
      SettingsModule module, OwnAccountPresenter ownAccountPresenter) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingsView(ownAccountPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
