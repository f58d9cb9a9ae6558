/*
 * Dagger factory that exposes the HomeScreen as an ItemAdapter of StatusCode through
 * AppModule.provideLoader, which returns the screen unchanged; in ComponentImpl this adapter feeds
 * both the service and the session store.
 */
package app.component2;

import app.mvp.ItemAdapter;
import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRegistryFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AppModule appModule;
    public final Provider<HomeScreen> homeScreenProvider;

    public ProvideRegistryFactory(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        this.appModule = appModule;
        this.homeScreenProvider = homeScreenProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return provideRegistry(appModule, homeScreenProvider.get());
    }

    public static ProvideRegistryFactory create(AppModule appModule, Provider<HomeScreen> homeScreenProvider) {
        return new ProvideRegistryFactory(appModule, homeScreenProvider);
    }

    /**
     * The cast rejects any object that is not a HomeScreen with ClassCastException; a null screen
     * is returned as null and then fails the check.
     */
    public static ItemAdapter<StatusCode> provideRegistry(AppModule instance, Object screen) {
        return Preconditions.checkNotNull(instance.provideLoader((HomeScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
    }
}
