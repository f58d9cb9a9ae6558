/*
 * Supplies an AccountRegistry from ApplicationModule.provideSession, which takes no arguments.
 * get() and proxyProvide both call that method on each use and turn a null result into
 * NullPointerException with the message shown. Nothing beyond the module is stored.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.AccountRegistry;

public final class ControllerFactory implements Factory<AccountRegistry> {
    public final ApplicationModule module;

    public ControllerFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ControllerFactory create(ApplicationModule module) {
        return new ControllerFactory(module);
    }

    public static AccountRegistry proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountRegistry get() {
        return Preconditions.checkNotNull(this.module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
