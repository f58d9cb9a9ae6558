/*
 * Dagger factory for ComponentUseCase.UseCaseComponent. get() pulls a FlowController from its
 * provider and passes it to ApplicationModule.provideUseCaseComponent. Static create and
 * provideUseCaseDep let callers build the factory or run the binding directly.
 */
package app.core;

import app.banking.FlowController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class UseCaseDepFactory implements Factory<ComponentUseCase.UseCaseComponent> {
    public final ApplicationModule module;

    public final Provider<FlowController> stepProvider;

    public UseCaseDepFactory(ApplicationModule module, Provider<FlowController> stepProvider) {
        this.module = module;
        this.stepProvider = stepProvider;
    }

    public static UseCaseDepFactory create(ApplicationModule module, Provider<FlowController> stepProvider) {
        return new UseCaseDepFactory(module, stepProvider);
    }

    public static ComponentUseCase.UseCaseComponent provideUseCaseDep(ApplicationModule module, FlowController step) {
        // A null from the module throws NullPointerException with this message rather than being
        // returned.
        return Preconditions.checkNotNull(
                module.provideUseCaseComponent(step),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ComponentUseCase.UseCaseComponent get() {
        // The flow controller is fetched on each call, so this factory adds no caching of its own.
        return provideUseCaseDep(module, stepProvider.get());
    }
}
