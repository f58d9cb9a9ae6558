/*
 * Adapts AppModule.provideContext: get() fetches the activity holder and returns a router bound to
 * it, throwing a NullPointerException if the module returns null.
 */
package di5;

import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;

public final class ProvideContextFactory implements Factory<Navigator> {

    public final AppModule appModule;
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ProvideContextFactory(AppModule module, Provider<ActivityHolder<BaseActivity>> activity) {
        this.appModule = module;
        this.activityProvider = activity;
    }

    @Override
    public Navigator get() {
        // The holder is fetched on each call and captured by the new router, so each router keeps
        // whichever holder was returned when it was built.
        return Preconditions.checkNotNull(
                appModule.provideContext(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideContextFactory create(AppModule module, Provider<ActivityHolder<BaseActivity>> activity) {
        return new ProvideContextFactory(module, activity);
    }

    public static Navigator proxyProvideContext(AppModule module, ActivityHolder<BaseActivity> activity) {
        // Builds the router from a holder that is already resolved.
        return Preconditions.checkNotNull(
                module.provideContext(activity),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
