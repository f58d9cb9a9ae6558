/*
 * Dagger factory for the RegistrarCallback binding. Each get fetches a Context and passes it to
 * AppModule.provideStorage, which builds a new UserMobileSerializer; ComponentImpl caches the
 * result once per component.
 */
package app.component2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials.RegistrarCallback;

public final class ProvideStorageFactory implements Factory<RegistrarCallback> {
    public final AppModule appModule;
    public final Provider<Context> contextProvider;

    public ProvideStorageFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrarCallback get() {
        return provideStorage(appModule, contextProvider.get());
    }

    public static ProvideStorageFactory create(AppModule appModule, Provider<Context> contextProvider) {
        return new ProvideStorageFactory(appModule, contextProvider);
    }

    /**
     * A null from the module throws NullPointerException with the message shown instead of
     * reaching the injected field.
     */
    public static RegistrarCallback provideStorage(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
