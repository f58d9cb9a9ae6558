/*
 * Supplies the UpdateView by taking the InAppUpdateUseCase from its provider and passing it
 * through UpdateModule.provideUpdateUseCase, which returns that same object. In the component the
 * use case provider is cached, so the view and the use case are one instance. A null from the
 * module raises NullPointerException.
 */
package app.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

public final class UpdateUseCaseFactory implements Factory<UpdateApp.UpdateView> {
    public final UpdateModule updateModule;
    public final Provider<InAppUpdateUseCase> inAppUpdateUseCaseProvider;

    public UpdateUseCaseFactory(UpdateModule updateModule, Provider<InAppUpdateUseCase> inAppUpdateUseCaseProvider) {
        this.updateModule = updateModule;
        this.inAppUpdateUseCaseProvider = inAppUpdateUseCaseProvider;
    }

    @Override
    public UpdateApp.UpdateView get() {
        return provideUpdateUseCase(updateModule, inAppUpdateUseCaseProvider.get());
    }

    public static UpdateUseCaseFactory create(UpdateModule updateModule, Provider<InAppUpdateUseCase> inAppUpdateUseCaseProvider) {
        return new UpdateUseCaseFactory(updateModule, inAppUpdateUseCaseProvider);
    }

    public static UpdateApp.UpdateView provideUpdateUseCase(UpdateModule updateModule, InAppUpdateUseCase inAppUpdateUseCase) {
        return Preconditions.checkNotNull(updateModule.provideUpdateUseCase(inAppUpdateUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
