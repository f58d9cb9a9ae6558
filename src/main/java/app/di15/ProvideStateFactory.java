/*
 * Produces the ItemAdapter of status codes by passing the provided ScreenModel to
 * AppModule.providePresenter, which returns that screen model itself; a null result throws
 * NullPointerException.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class ProvideStateFactory implements dagger.internal.Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<ScreenModel> screenModelProvider;

  public ProvideStateFactory(AppModule module, Provider<ScreenModel> screenModelProvider) {
    this.module = module;
    this.screenModelProvider = screenModelProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return providePresenter(module, screenModelProvider.get());
  }

  public static ProvideStateFactory create(
      AppModule module, Provider<ScreenModel> screenModelProvider) {
    return new ProvideStateFactory(module, screenModelProvider);
  }

  /**
   * Accepts Object and casts it, so a value that is not a ScreenModel fails with
   * ClassCastException.
   */
  public static ItemAdapter<StatusCode> providePresenter(
      AppModule instance, Object screenModel) {
    return Preconditions.checkNotNull(
        instance.providePresenter((ScreenModel) screenModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
