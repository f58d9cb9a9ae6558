/*
 * Supplies a SessionTimer from ApplicationModule.provideSessionTimer, which takes no inputs. This
 * class keeps only the module, so each get() or proxyProvide call asks the module again. A null
 * timer becomes a NullPointerException rather than being returned.
 */
package app.core;

import com.bridenix.manager.SessionTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerFactory2 implements Factory<SessionTimer> {
    public final ApplicationModule module;

    public ManagerFactory2(ApplicationModule module) {
        this.module = module;
    }

    public static ManagerFactory2 create(ApplicationModule module) {
        return new ManagerFactory2(module);
    }

    public static SessionTimer proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideSessionTimer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionTimer get() {
        return Preconditions.checkNotNull(this.module.provideSessionTimer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
