/*
 * Supplies InAppUpdateUseCase by resolving the Navigator provider on each get and passing it to
 * UpdateModule.provideUseCase, which constructs a new use case around it. The component wraps this
 * factory in DoubleCheck, so get runs only once there. A null module result raises
 * NullPointerException.
 */
package app.update;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory<InAppUpdateUseCase> {
    public final UpdateModule updateModule;
    public final Provider<Navigator> navigatorProvider;

    public UseCaseFactory(UpdateModule updateModule, Provider<Navigator> navigatorProvider) {
        this.updateModule = updateModule;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public InAppUpdateUseCase get() {
        return provideUseCase(updateModule, navigatorProvider.get());
    }

    public static UseCaseFactory create(UpdateModule updateModule, Provider<Navigator> navigatorProvider) {
        return new UseCaseFactory(updateModule, navigatorProvider);
    }

    public static InAppUpdateUseCase provideUseCase(UpdateModule updateModule, Navigator navigator) {
        return Preconditions.checkNotNull(updateModule.provideUseCase(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
