/*
 * Supplies AppLinks.LinkConfig to a Dagger graph. get calls AppModule.provideAppLinkConfig with a
 * Context fetched from contextProvider and throws NullPointerException if the module returns null.
 * create builds an instance for wiring, and proxyAppLinkConfig makes the same call for a caller
 * that already holds the module and a Context.
 */
package app.component;

import android.content.Context;

import javax.inject.Provider;

import app.sharing.AppLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLinkConfigFactory implements Factory<AppLinks.LinkConfig> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppLinkConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLinks.LinkConfig get() {
    // Nothing is cached here, so repeated get calls rebuild the config and read the Context again.
    return Preconditions.checkNotNull(
        module.provideAppLinkConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppLinkConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppLinkConfigFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideAppLinkConfig(Context)}. */
  public static AppLinks.LinkConfig proxyAppLinkConfig(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAppLinkConfig(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
