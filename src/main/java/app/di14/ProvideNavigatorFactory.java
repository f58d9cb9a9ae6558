/*
 * Adapts AppModule.provideNavigator to a Factory. get fetches the activity holder from its
 * provider and builds the router through the module; the static proxy takes a holder directly. A
 * null router raises NullPointerException. Each get makes a new router, and DaggerAppComponent
 * caches it per component.
 */
package app.di14;

import navigation.Navigator;
import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
    public final AppModule appModule;
    public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

    public ProvideNavigatorFactory(AppModule appModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        this.appModule = appModule;
        this.activityHolderProvider = activityHolderProvider;
    }


    public static ProvideNavigatorFactory create(AppModule appModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        return new ProvideNavigatorFactory(appModule, activityHolderProvider);
    }

    /**
     * No provider lookup; the caller supplies the holder.
     */
    public static Navigator proxyProvideNavigator(AppModule appModule, ActivityHolder<BaseActivity> holder) {
        return Preconditions.checkNotNull(appModule.provideNavigator(holder), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The ActivityProvider behind this rejects a null holder before the module sees it.
     */
    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(this.appModule.provideNavigator(this.activityHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
