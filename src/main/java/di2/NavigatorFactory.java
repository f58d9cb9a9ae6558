/*
 * Dagger factory that builds the Navigator from the activity holder via
 * AppModule.provideNavigator, which returns the step-to-screen router.
 */
package di2;

import app.lifecycle.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
    public final AppModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public NavigatorFactory(
        AppModule module,
        Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Fetches the holder and creates a fresh router on each call; the component keeps a single
     * router by wrapping this factory in DoubleCheck.
     */
    @Override
    public Navigator get() {
        return provideNavigator(module, activityProvider.get());
    }

    public static NavigatorFactory
    create(AppModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new NavigatorFactory(module, activityProvider);
    }

    /**
     * A null Navigator from the module becomes a NullPointerException carrying the given message.
     */
    public static Navigator
    provideNavigator(AppModule instance, ActivityHolder<BaseActivity> activityProvider) {
        return Preconditions.checkNotNull(
                instance.provideNavigator(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
