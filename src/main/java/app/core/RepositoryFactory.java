/*
 * Supplies a FlagState from ApplicationModule.provideNavigator, which takes no arguments;
 * UiPresenterFactory takes this type through its sessionProvider. Every call goes back to the
 * module, and a null result throws NullPointerException instead of being returned.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.FlagState;

public final class RepositoryFactory implements Factory<FlagState> {
    public final ApplicationModule module;

    public RepositoryFactory(ApplicationModule module) {
        this.module = module;
    }

    public static RepositoryFactory create(ApplicationModule module) {
        return new RepositoryFactory(module);
    }

    public static FlagState proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FlagState get() {
        return Preconditions.checkNotNull(this.module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
