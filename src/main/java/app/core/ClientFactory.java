/*
 * Supplies an UpdateConfig from ApplicationModule.provideUpdateConfig, which takes no inputs, so
 * the module is the only state held. get() and proxyProvide both call the module afresh and turn a
 * null result into NullPointerException. Nothing is cached between calls.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config.UpdateConfig;

public final class ClientFactory implements Factory<UpdateConfig> {
    public final ApplicationModule module;

    public ClientFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ClientFactory create(ApplicationModule module) {
        return new ClientFactory(module);
    }

    public static UpdateConfig proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideUpdateConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UpdateConfig get() {
        return Preconditions.checkNotNull(this.module.provideUpdateConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
