/*
 * Dagger factory for Gson. get() asks ApplicationModule.provideGson for an instance on each call
 * and holds no instance itself.
 */
package app.core;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory2 implements Factory<Gson> {
    public final ApplicationModule module;

    public GsonFactory2(ApplicationModule module) {
        this.module = module;
    }

    public static GsonFactory2 create(ApplicationModule module) {
        return new GsonFactory2(module);
    }

    public static Gson provideGson(ApplicationModule module) {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(
                module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
