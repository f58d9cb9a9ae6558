/*
 * Produces the credentials store by passing the provided ScreenModel to AppModule.provideHandler,
 * which returns it unchanged, and turns a null result into NullPointerException.
 */
package app.di15;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ProvideHandlerFactory
    implements dagger.internal.Factory<RegisterCredentials.CredentialsStore> {
  public final AppModule module;

  public final Provider<ScreenModel> screenModelProvider;

  public ProvideHandlerFactory(AppModule module, Provider<ScreenModel> screenModelProvider) {
    this.module = module;
    this.screenModelProvider = screenModelProvider;
  }

  @Override
  public RegisterCredentials.CredentialsStore get() {
    return provideHandler(module, screenModelProvider.get());
  }

  public static ProvideHandlerFactory create(
      AppModule module, Provider<ScreenModel> screenModelProvider) {
    return new ProvideHandlerFactory(module, screenModelProvider);
  }

  /**
   * The parameter is typed Object and cast inside, so passing anything other than a ScreenModel
   * throws ClassCastException.
   */
  public static RegisterCredentials.CredentialsStore provideHandler(
      AppModule instance, Object screenModel) {
    return Preconditions.checkNotNull(
        instance.provideHandler((ScreenModel) screenModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
