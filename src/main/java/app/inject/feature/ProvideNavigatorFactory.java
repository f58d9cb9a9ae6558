/*
 * Supplies the Navigator by resolving the activity holder from its provider and handing it to
 * FeatureModule.provideNavigator, which wraps it in a router.
 */
package app.inject.feature;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public final FeatureModule module;

    public ProvideNavigatorFactory(FeatureModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Navigator get() {
        // Each call builds a new router around the holder; the component keeps a single one by
        // wrapping this factory in DoubleCheck.
        return provideNavigator(module, activityProvider.get());
    }

    public static ProvideNavigatorFactory create(FeatureModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ProvideNavigatorFactory(module, activityProvider);
    }

    public static Navigator provideNavigator(FeatureModule instance, ActivityHolder<BaseActivity> activity) {
        // A null router from the module throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
