/*
 * Dagger factory for Repository. get() calls ApplicationModule.provideRepository with no inputs on
 * every call and keeps nothing between calls.
 */
package app.core;

import com.bridenix.manager.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory2 implements Factory<Repository> {
    public final ApplicationModule module;

    public RepositoryFactory2(ApplicationModule module) {
        this.module = module;
    }

    public static RepositoryFactory2 create(ApplicationModule module) {
        return new RepositoryFactory2(module);
    }

    public static Repository provideRepository(ApplicationModule module) {
        // A null repository from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Repository get() {
        return provideRepository(module);
    }
}
