/*
 * Supplies the Navigator by resolving the activity holder and calling
 * AccountsModule.provideNavigator through a static helper that throws NullPointerException on a
 * null result. Each get() builds a new router; AccountComponentImpl memoizes it with DoubleCheck
 * so one router serves the component.
 */
package app.di13;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
    public final AccountsModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public NavigatorFactory(AccountsModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Navigator get() {
        return provideNavigator(module, activityProvider.get());
    }

    public static NavigatorFactory create(AccountsModule module, Provider<ActivityHolder<BaseActivity>> activity) {
        return new NavigatorFactory(module, activity);
    }

    public static Navigator provideNavigator(AccountsModule instance, ActivityHolder<BaseActivity> activity) {
        return Preconditions.checkNotNull(instance.provideNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

}
