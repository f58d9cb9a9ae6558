/*
 * Supplies the LanguageManager from ApplicationModule.provideLanguageManager, which has no inputs.
 * ContextFactory and IsamServiceFactory each take a LanguageManager input. Each get() or
 * proxyProvide call reaches the module again and rejects null with NullPointerException.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.LanguageManager;

public final class ResourcesFactory implements Factory<LanguageManager> {
    public final ApplicationModule module;

    public ResourcesFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ResourcesFactory create(ApplicationModule module) {
        return new ResourcesFactory(module);
    }

    public static LanguageManager proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideLanguageManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LanguageManager get() {
        return Preconditions.checkNotNull(this.module.provideLanguageManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
