/*
 * Dagger factory that produces OwnCardUseCase through RepositoryModule.provideRepo, fed with a
 * ScreenFactory, a Context and a Navigator read from three providers on every get(). create
 * mirrors the constructor, and provideOwnCardUseCase is the static entry that calls the module and
 * null-checks its result.
 */
package app.di17;

import android.content.Context;

import app.data.OwnCardUseCase;
import app.data.ScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;

import javax.inject.Provider;

public final class SessionFactory4 implements Factory<OwnCardUseCase> {
  public final RepositoryModule module;

  public final Provider<ScreenFactory> screenFactoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> navigatorProvider;

  public SessionFactory4(RepositoryModule module,
      Provider<ScreenFactory> screenFactoryProvider, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.screenFactoryProvider = screenFactoryProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OwnCardUseCase get() {
    // Each call to get() builds through the module again. A caller wanting one OwnCardUseCase per
    // component must wrap this factory, for example in DoubleCheck.
    return provideOwnCardUseCase(module, screenFactoryProvider.get(), contextProvider.get(), navigatorProvider.get());
  }

  public static SessionFactory4 create(RepositoryModule module,
      Provider<ScreenFactory> screenFactoryProvider, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    return new SessionFactory4(module, screenFactoryProvider, contextProvider, navigatorProvider);
  }

  public static OwnCardUseCase provideOwnCardUseCase(RepositoryModule module,
      ScreenFactory screenFactory, Context context, Navigator navigator) {
    // A null from provideRepo throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRepo(screenFactory, context, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
