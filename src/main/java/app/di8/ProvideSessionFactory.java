/*
 * Supplies the LanguageUseCase.LanguageStore binding: get fetches a ConfigInitializer from its
 * provider and passes it to WelcomeModule.provideLanguageStore, which returns that same object
 * typed as the store. A null result raises a NullPointerException with the message shown. Caching
 * is left to the caller; WelcomeComponentImpl wraps the factory in DoubleCheck and feeds it a
 * SessionProvider that reads ActivityComponent.configInitializer.
 */
package app.di8;

import com.bridenix.manager.ConfigInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LanguageUseCase;

public final class ProvideSessionFactory implements Factory<LanguageUseCase.LanguageStore> {
  public final WelcomeModule module;

  public final Provider<ConfigInitializer> configInitializerProvider;

  public ProvideSessionFactory(WelcomeModule module,
                               Provider<ConfigInitializer> configInitializerProvider) {
    this.module = module;
    this.configInitializerProvider = configInitializerProvider;
  }

  @Override
  public LanguageUseCase.LanguageStore get() {
    // One provider call per get, so identity across calls depends on the wrapper.
    return proxyProvideLanguageStore(module, configInitializerProvider.get());
  }

  public static ProvideSessionFactory create(WelcomeModule module,
                                             Provider<ConfigInitializer> configInitializerProvider) {
    return new ProvideSessionFactory(module, configInitializerProvider);
  }

  public static LanguageUseCase.LanguageStore proxyProvideLanguageStore(WelcomeModule instance,
                                                                        ConfigInitializer configInitializer) {
    return Preconditions.checkNotNull(instance.provideLanguageStore(configInitializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
