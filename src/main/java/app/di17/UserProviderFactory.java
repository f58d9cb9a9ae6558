/*
 * Wraps ManagerModule.provideUserSession so Dagger can build an AddressPresenter from a Navigator.
 * The static variant serves callers that already hold a navigator; a null result fails with the
 * quoted message.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;
import app.data.AddressPresenter;

import javax.inject.Provider;

/**
 * Builds AddressPresenter from a navigator fetched on each get(). Nothing is cached here, so
 * the module method runs on every call.
 */
public final class UserProviderFactory implements Factory<AddressPresenter> {
  public final ManagerModule module;

  public final Provider<Navigator> navigatorProvider;

  public UserProviderFactory(ManagerModule module,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static UserProviderFactory create(ManagerModule module,
      Provider<Navigator> navigatorProvider) {
    return new UserProviderFactory(module, navigatorProvider);
  }

  public static AddressPresenter provideUserSession(ManagerModule instance,
      Navigator navigatorProvider) {
    // Same module call as get(), without going through navigatorProvider.
    return Preconditions.checkNotNull(instance.provideUserSession(navigatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddressPresenter get() {
    return Preconditions.checkNotNull(module.provideUserSession(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
