/*
 * Supplies the update controller by reading context and update config from their providers on each
 * get and passing them to UpdateModule.providePlayUpdate, which builds a PlayStoreUpdateUseCase. A
 * null result from the module raises NullPointerException with the given message. The component
 * wraps this factory in DoubleCheck, so the controller is built only once there.
 */
package app.update;

import android.content.Context;

import app.config.UpdateConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

public final class PlayUpdateFactory implements Factory<UpdateApp.UpdateController> {
    public final UpdateModule updateModule;
    public final Provider<Context> contextProvider;
    public final Provider<UpdateConfig> updateConfigProvider;

    public PlayUpdateFactory(UpdateModule updateModule, Provider<Context> contextProvider, Provider<UpdateConfig> updateConfigProvider) {
        this.updateModule = updateModule;
        this.contextProvider = contextProvider;
        this.updateConfigProvider = updateConfigProvider;
    }

    @Override
    public UpdateApp.UpdateController get() {
        return providePlayUpdate(updateModule, contextProvider.get(), updateConfigProvider.get());
    }

    public static PlayUpdateFactory create(UpdateModule updateModule, Provider<Context> contextProvider, Provider<UpdateConfig> updateConfigProvider) {
        return new PlayUpdateFactory(updateModule, contextProvider, updateConfigProvider);
    }

    /**
     * Usable without providers when context and config are already at hand.
     */
    public static UpdateApp.UpdateController providePlayUpdate(UpdateModule updateModule, Context context, UpdateConfig updateConfig) {
        return Preconditions.checkNotNull(updateModule.providePlayUpdate(context, updateConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
