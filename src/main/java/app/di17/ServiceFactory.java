/*
 * Adapts AppModule3.provideCardPresenter into a Factory: it resolves a Context and a Navigator
 * from two providers and passes both to the module.
 */
package app.di17;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.CardPresenter;
import navigation.Navigator;

import javax.inject.Provider;

/**
 * Not cached. Each get() resolves a Context and a Navigator and asks the module for a new CardPresenter.
 */
public final class ServiceFactory implements Factory<CardPresenter> {
  public final AppModule3 module;
  public final Provider<Context> contextProvider;
  public final Provider<Navigator> navigatorProvider;

  public ServiceFactory(AppModule3 module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CardPresenter get() {
    // The Context is resolved before the Navigator, so if the Context provider throws, the
    // Navigator provider is never called.
    return provideService(module, contextProvider.get(), navigatorProvider.get());
  }

  /**
   * Static form of the constructor; both providers are stored as given and not called, so no
   * dependency is fetched until get.
   */
  public static ServiceFactory create(AppModule3 module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServiceFactory(module, contextProvider, navigatorProvider);
  }

  /**
   * Proxies {@link AppModule3#provideCardPresenter(Context, Navigator)}.
   */
  public static CardPresenter provideService(AppModule3 instance,
      Context contextProvider, Navigator navigatorProvider) {
      // A null presenter from the module throws NullPointerException with this message instead of
      // being returned.
      return Preconditions.checkNotNull(instance.provideCardPresenter(contextProvider, navigatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
