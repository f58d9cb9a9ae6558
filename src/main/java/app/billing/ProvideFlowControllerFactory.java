/*
 * Supplies the feature's Navigator by passing the activity holder and context from its providers
 * to BillModule.provideFlowController. Each get() builds a new router, so BillComponentImpl caches
 * it with DoubleCheck and the view and account flow share one.
 */
package app.billing;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

public final class ProvideFlowControllerFactory implements Factory<Navigator> {
    public final BillModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public final Provider<Context> contextProvider;

    public ProvideFlowControllerFactory(BillModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Navigator get() {
        // Both providers are read on every call, so with the component's providers a holder or
        // context missing from ActivityComponent fails here with NullPointerException.
        return provideFlowController(module, activityProvider.get(), contextProvider.get());
    }

    public static ProvideFlowControllerFactory create(BillModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
        return new ProvideFlowControllerFactory(module, activityProvider, contextProvider);
    }

    public static Navigator provideFlowController(BillModule instance, ActivityHolder<BaseActivity> navigator, Context context) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFlowController(navigator, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
