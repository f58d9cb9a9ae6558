/*
 * Creates a MinimumAmountModel each time get is called, taking the navigator from its provider and
 * delegating to AppModule.provideModel; a null from the module raises NullPointerException.
 * Caching to one instance per component comes from the DoubleCheck wrapper in AppComponentImpl,
 * not from here.
 */
package app.injection;

import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<MinimumAmountModel> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;

  public ModelProviderFactory(AppModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MinimumAmountModel get() {
    return provideModel(module, navigatorProvider.get());
  }

  public static ModelProviderFactory create(
      AppModule module, Provider<Navigator> navigatorProvider) {
    return new ModelProviderFactory(module, navigatorProvider);
  }

  public static MinimumAmountModel provideModel(AppModule module, Navigator navigator) {
    return Preconditions.checkNotNull(
        module.provideModel(navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
