/*
 * Supplies a Navigator to Dagger by delegating to BillModule.provideNavigator. get() pulls a fresh
 * ActivityHolder and Context from its providers on each call, so any reuse of those objects is
 * decided by the providers, not here; the static provide does the same with values already in
 * hand. Both paths throw NullPointerException with the @Provides message if the module returns
 * null.
 */
package app.di.factory;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;

public final class ActivityBinderFactory implements Factory<Navigator> {
    public final BillModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public final Provider<Context> context;

    public ActivityBinderFactory(BillModule module,
                                 Provider<ActivityHolder<BaseActivity>> activityProvider,
                                 Provider<Context> context) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.context = context;
    }

    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(
                module.provideNavigator(activityProvider.get(), context.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the three arguments; no provider is called until get() runs.
     */
    public static ActivityBinderFactory create(BillModule module,
                                               Provider<ActivityHolder<BaseActivity>> activityProvider,
                                               Provider<Context> context) {
        return new ActivityBinderFactory(module, activityProvider, context);
    }

    public static Navigator provide(BillModule instance, ActivityHolder<BaseActivity> holder,
                                    Context context) {
        return Preconditions.checkNotNull(
                instance.provideNavigator(holder, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
