/*
 * Supplies the step Navigator by passing the ActivityHolder from its provider to
 * BillDueModule.provideStepNavigator, rejecting a null result with a NullPointerException. The
 * component wraps it in DoubleCheck, so the router is built once. It captures the first activity
 * holder returned.
 */
package app.billdue;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
    public final BillDueModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public NavigatorFactory(BillDueModule module,
                            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static NavigatorFactory create(BillDueModule module,
                                          Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new NavigatorFactory(module, activityProvider);
    }

    public static Navigator provideStepNavigator(BillDueModule instance,
                                                 ActivityHolder<BaseActivity> activity) {
        return Preconditions.checkNotNull(instance.provideStepNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        // The activity holder is fetched from the ActivityComponent at this call and kept by the
        // router built here.
        return Preconditions.checkNotNull(module.provideStepNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
