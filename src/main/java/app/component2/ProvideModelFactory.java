/*
 * Dagger factory that exposes the HomeScreen as a CredentialsStore through AppModule.provideModel,
 * which returns the screen itself.
 */
package app.component2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials.CredentialsStore;

public final class ProvideModelFactory implements Factory<CredentialsStore> {
    public final AppModule appModule;
    public final Provider<HomeScreen> homeScreenProvider;

    public ProvideModelFactory(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        this.appModule = appModule;
        this.homeScreenProvider = homeScreenProvider;
    }

    @Override
    public CredentialsStore get() {
        return provideModel(appModule, homeScreenProvider.get());
    }

    public static ProvideModelFactory create(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        return new ProvideModelFactory(appModule, homeScreenProvider);
    }

    /**
     * Takes Object and casts it, so any other type throws ClassCastException. A null screen casts
     * without error, but it comes back null and fails the check with NullPointerException.
     */
    public static CredentialsStore provideModel(AppModule instance, Object screen) {
        return Preconditions.checkNotNull(instance.provideModel((HomeScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
    }
}
