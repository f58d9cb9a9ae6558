/*
 * Dagger factory for ConfigInitializer. Each get() takes a Context and a FlagState from its two
 * providers and passes them to AppModule.provideStorage, rejecting a null result with
 * NullPointerException.
 */
package app.component;

import android.content.Context;

import app.data.FlagState;

import com.bridenix.manager.ConfigInitializer;

public final class HandlerProvider implements dagger.internal.Factory<ConfigInitializer> {
  public final AppModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<FlagState> settingsProvider;

  public HandlerProvider(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FlagState> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConfigInitializer get() {
    // Both providers are read on every call and nothing is cached here, so there is one instance
    // per scope only if the caller wraps this factory in a caching provider.
    return provideHandler(module, contextProvider.get(), settingsProvider.get());
  }

  public static HandlerProvider create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FlagState> settingsProvider) {
    return new HandlerProvider(module, contextProvider, settingsProvider);
  }

  public static ConfigInitializer provideHandler(AppModule instance, Context context,
      FlagState settings) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideStorage(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
