/*
 * Supplies a Context by passing a LanguageManager, fetched from moduleProvider, to
 * ApplicationModule.provideContext. The returned Context depends on the LanguageManager resolved
 * at call time. get() fetches it on every call and proxyProvide receives it directly; both reject
 * a null Context with NullPointerException.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.LanguageManager;

public final class ContextFactory implements Factory<Context> {
    public final ApplicationModule module;
    /**
     * Source of the LanguageManager passed to provideContext.
     */
    public final Provider<LanguageManager> moduleProvider;

    public ContextFactory(ApplicationModule module, Provider<LanguageManager> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    public static ContextFactory create(ApplicationModule module, Provider<LanguageManager> moduleProvider) {
        return new ContextFactory(module, moduleProvider);
    }

    public static Context proxyProvide(ApplicationModule module, LanguageManager resources) {
        return Preconditions.checkNotNull(module.provideContext(resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(this.module.provideContext(this.moduleProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
