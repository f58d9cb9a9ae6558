/*
 * Supplies FlowController to a Dagger graph by fetching a FlagState from serviceProvider on each
 * get and passing it to AppModule.provideRepository, which wraps it in a new CommandDispatcher. A
 * null result throws NullPointerException, and proxyRepository performs the same call with a
 * FlagState the caller already holds.
 */
package app.component;

import javax.inject.Provider;

import app.banking.FlowController;
import app.data.FlagState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<FlowController> {
    public final AppModule module;

    public final Provider<FlagState> serviceProvider;

    public RepositoryFactory(AppModule module, Provider<FlagState> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public FlowController get() {
        // serviceProvider.get runs before the module call, so a failure to supply FlagState
        // surfaces here before any dispatcher is built.
        return Preconditions.checkNotNull(
                module.provideRepository(serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryFactory create(
            AppModule module, Provider<FlagState> serviceProvider) {
        return new RepositoryFactory(module, serviceProvider);
    }

    /** Proxies {@link AppModule#provideRepository(FlagState)}. */
    public static FlowController proxyRepository(AppModule instance, FlagState result) {
        return Preconditions.checkNotNull(
                instance.provideRepository(result),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
