/*
 * Builds the bills screen Navigator by passing the ActivityHolder from a provider to
 * BillsModule.provideFlowRouter, which creates a new router on each call. BillsComponentImpl
 * memoizes this factory, and ControllerFactory consumes its result.
 */
package app.di.bills;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class FlowFactory implements Factory<Navigator>
{
    public final BillsModule moduleHolder;
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public FlowFactory(BillsModule moduleHolder, Provider<ActivityHolder<BaseActivity>> activityProvider)
    {
        this.moduleHolder = moduleHolder;
        this.activityProvider = activityProvider;
    }

    /**
     * The ActivityHolder is read when get() runs, not when the factory is created, so it comes
     * from the parent component at first use; a null from the module throws NullPointerException.
     */
    @Override
    public Navigator get()
    {
        return Preconditions.checkNotNull(this.moduleHolder.provideFlowRouter(this.activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FlowFactory create(BillsModule moduleHolder, Provider<ActivityHolder<BaseActivity>> activityProvider)
    {
        return new FlowFactory(moduleHolder, activityProvider);
    }

    public static Navigator provideFlow(BillsModule instance, ActivityHolder<BaseActivity> activity)
    {
        return Preconditions.checkNotNull(instance.provideFlowRouter(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
