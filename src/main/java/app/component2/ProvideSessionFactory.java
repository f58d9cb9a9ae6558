/*
 * Dagger factory that exposes the HomeScreen as a RegisterPresenter through
 * AppModule.provideSession, which returns the screen itself.
 */
package app.component2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials.RegisterPresenter;

public final class ProvideSessionFactory implements Factory<RegisterPresenter> {
    public final AppModule appModule;
    public final Provider<HomeScreen> homeScreenProvider;

    public ProvideSessionFactory(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        this.appModule = appModule;
        this.homeScreenProvider = homeScreenProvider;
    }

    @Override
    public RegisterPresenter get() {
        return provideSession(appModule, homeScreenProvider.get());
    }

    public static ProvideSessionFactory create(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        return new ProvideSessionFactory(appModule, homeScreenProvider);
    }

    /**
     * Takes Object and casts it, so any other type throws ClassCastException. A null screen passes
     * the cast but fails the null check with NullPointerException.
     */
    public static RegisterPresenter provideSession(AppModule instance, Object screen) {
        return Preconditions.checkNotNull(instance.provideSession((HomeScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
    }
}
