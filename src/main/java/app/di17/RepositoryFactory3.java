/*
 * Produces an AmountEntryPresenter by combining a Navigator and a FlagState through
 * AppModule2.provideAdapter. get() resolves both from their providers at call time, while
 * provideRepository takes ready values. Both paths reject a null module result with
 * NullPointerException.
 */
package app.di17;

import app.data.AmountEntryPresenter;
import app.data.FlagState;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory3 implements Factory<AmountEntryPresenter> {
    public final AppModule2 module;
    public final Provider<Navigator> clientProvider;
    public final Provider<FlagState> serviceProvider;

    public RepositoryFactory3(AppModule2 module, Provider<Navigator> clientProvider, Provider<FlagState> serviceProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
    }

    public static RepositoryFactory3 create(AppModule2 module, Provider<Navigator> clientProvider, Provider<FlagState> serviceProvider) {
        return new RepositoryFactory3(module, clientProvider, serviceProvider);
    }

    public static AmountEntryPresenter provideRepository(AppModule2 module, Navigator client, FlagState service) {
        return Preconditions.checkNotNull(
                        module.provideAdapter(client, service),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AmountEntryPresenter get() {
        // Nothing is cached here. Each get() fetches the Navigator and then the FlagState, in that
        // order, and calls the module again, so reuse of instances depends on the providers and
        // module supplied.
        return Preconditions.checkNotNull(
                        this.module.provideAdapter(this.clientProvider.get(), this.serviceProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
