/*
 * Supplies the feature's Navigator. It reads the activity holder from its provider and hands it to
 * DiModule.provideNavigator, which wraps it in a router that sends the confirmation step to
 * OtpActivity. The static helper rejects a null navigator with a NullPointerException.
 * ComponentImpl caches the result with DoubleCheck, so one router is built per component.
 */
package app.di20;

import navigation.Navigator;
import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator>
{
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;
    public final DiModule module;

    public NavigatorFactory(
            DiModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Navigator get()
    {
        return provideNavigator(module, activityProvider.get());
    }

    public static NavigatorFactory create(DiModule module, Provider<ActivityHolder<BaseActivity>> activityProvider)
    {
        return new NavigatorFactory(module, activityProvider);
    }

    public static Navigator provideNavigator(DiModule instance, ActivityHolder<BaseActivity> activity)
    {
        return Preconditions.checkNotNull(
                instance.provideNavigator(activity),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
