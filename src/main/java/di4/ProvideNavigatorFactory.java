/*
 * Creates the Navigator by passing the ActivityHolder from its provider to
 * AppModule.provideNavigator. Each get builds a new router around the holder the provider returns
 * at that moment, so ComponentImpl wraps this factory in DoubleCheck to keep one router per
 * component. A null from the module method throws NullPointerException.
 */
package di4;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
    public final AppModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityInjectorProvider;

    public ProvideNavigatorFactory(
            AppModule module,
            Provider<ActivityHolder<BaseActivity>> activityInjectorProvider) {
        this.module = module;
        this.activityInjectorProvider = activityInjectorProvider;
    }

    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(
                module.provideNavigator(activityInjectorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideNavigatorFactory create(
            AppModule module, Provider<ActivityHolder<BaseActivity>> activityInjectorProvider) {
        return new ProvideNavigatorFactory(module, activityInjectorProvider);
    }

    /** Proxies {@link AppModule#provideNavigator(ActivityHolder)}. */
    public static Navigator proxyProvideNavigator(
            AppModule instance, ActivityHolder<BaseActivity> activityInjector) {
        // Makes the same call as get, but with a holder supplied by the caller.
        return Preconditions.checkNotNull(
                instance.provideNavigator(activityInjector),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
