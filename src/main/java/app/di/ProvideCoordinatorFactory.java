/*
 * Adapts ServiceModule.provideCoordinator into a provider of TransferView. get resolves the
 * context and navigator, then calls the static proxy, which rejects a null module result with a
 * NullPointerException carrying the message. The module keeps the first presenter it creates, so
 * repeated gets return that same object even apart from the DoubleCheck wrapper the component
 * adds.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

import lib.ibm.uc.TransferUseCase;

public final class ProvideCoordinatorFactory implements Factory<TransferUseCase.TransferView> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> routerProvider;

  public ProvideCoordinatorFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Navigator> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    // Both providers are resolved on every call, context first, before the module is asked.
    return proxyProvideCoordinator(module, contextProvider.get(), routerProvider.get());
  }

  public static ProvideCoordinatorFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Navigator> routerProvider) {
    return new ProvideCoordinatorFactory(module, contextProvider, routerProvider);
  }

  public static TransferUseCase.TransferView proxyProvideCoordinator(
      ServiceModule instance, Context context, Navigator router) {
    // The module returns its stored presenter once one exists, so the null check only matters for
    // the first call.
    return Preconditions.checkNotNull(
        instance.provideCoordinator(context, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
