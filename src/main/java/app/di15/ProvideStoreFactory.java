/*
 * Produces the register presenter by passing the provided ScreenModel to AppModule.provideStore,
 * which returns it unchanged, so the presenter injected into RegisterCredentials is the shared
 * screen model.
 */
package app.di15;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ProvideStoreFactory
    implements dagger.internal.Factory<RegisterCredentials.RegisterPresenter> {
  public final AppModule module;

  public final Provider<ScreenModel> screenModelProvider;

  public ProvideStoreFactory(AppModule module, Provider<ScreenModel> screenModelProvider) {
    this.module = module;
    this.screenModelProvider = screenModelProvider;
  }

  @Override
  public RegisterCredentials.RegisterPresenter get() {
    return provideStore(module, screenModelProvider.get());
  }

  public static ProvideStoreFactory create(
      AppModule module, Provider<ScreenModel> screenModelProvider) {
    return new ProvideStoreFactory(module, screenModelProvider);
  }

  /**
   * The cast from Object throws ClassCastException for a non-ScreenModel argument, and a null
   * module result throws NullPointerException.
   */
  public static RegisterCredentials.RegisterPresenter provideStore(
      AppModule instance, Object screenModel) {
    return Preconditions.checkNotNull(
        instance.provideStore((ScreenModel) screenModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
