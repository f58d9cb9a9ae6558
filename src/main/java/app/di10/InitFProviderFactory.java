/*
 * Dagger factory for Init.ProfileInitializable: get pulls a ProfileManager from
 * accountManagerProvider, and AppModule.provideInitF returns it unchanged as the profile role. The
 * null check is the only logic added; caching is left to the component's DoubleCheck.
 */
package app.di10;

import com.bridenix.manager.ProfileManager;
import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitFProviderFactory implements Factory<Init.ProfileInitializable> {
  public final AppModule module;

  public final Provider<ProfileManager> accountManagerProvider;

  public InitFProviderFactory(AppModule module,
      Provider<ProfileManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Init.ProfileInitializable get() {
    // The manager is requested from the provider on each call, so an uncached provider would be
    // asked again every time.
    return proxyProvideInitF(module, accountManagerProvider.get());
  }

  public static InitFProviderFactory create(AppModule module,
      Provider<ProfileManager> accountManagerProvider) {
    return new InitFProviderFactory(module, accountManagerProvider);
  }

  public static Init.ProfileInitializable proxyProvideInitF(AppModule instance,
      ProfileManager accountManager) {
    return Preconditions.checkNotNull(instance.provideInitF(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
