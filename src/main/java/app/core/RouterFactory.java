/*
 * Dagger factory for SessionManager. get() takes the current activity holder from its provider and
 * passes it to ApplicationModule.provideSessionManager. Static create and provideRouter let
 * callers build the factory or run the binding directly.
 */
package app.core;

import app.lifecycle.ActivityHolder;
import session.SessionManager;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterFactory implements Factory<SessionManager> {
    public final ApplicationModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public RouterFactory(ApplicationModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static RouterFactory create(ApplicationModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new RouterFactory(module, activityProvider);
    }

    public static SessionManager provideRouter(ApplicationModule module, ActivityHolder<BaseActivity> activity) {
        // A null SessionManager from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSessionManager(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionManager get() {
        // The activity holder is read on every call, so a new call sees whatever holder the
        // provider returns at that moment.
        return provideRouter(module, activityProvider.get());
    }
}
