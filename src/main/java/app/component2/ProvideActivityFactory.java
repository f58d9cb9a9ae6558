/*
 * Dagger factory that turns AppModule.provideActivity into a Navigator provider. Each get fetches
 * the current ActivityHolder and asks the module for a new router. ComponentImpl wraps this
 * factory in DoubleCheck, so there get runs only once.
 */
package app.component2;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideActivityFactory implements Factory<Navigator> {
    public final AppModule appModule;
    public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

    public ProvideActivityFactory(AppModule appModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        this.appModule = appModule;
        this.activityHolderProvider = activityHolderProvider;
    }

    @Override
    public Navigator get() {
        return provideActivity(appModule, activityHolderProvider.get());
    }

    public static ProvideActivityFactory create(AppModule appModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        return new ProvideActivityFactory(appModule, activityHolderProvider);
    }

    /**
     * Static form for callers that already hold the ActivityHolder; a null from the module throws
     * NullPointerException with the message shown.
     */
    public static Navigator provideActivity(AppModule instance, ActivityHolder<BaseActivity> holder) {
        return Preconditions.checkNotNull(instance.provideActivity(holder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
