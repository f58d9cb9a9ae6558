/*
 * Factory for the Navigator binding: get reads the activity holder from its provider and calls
 * AppModule.provideContext, which builds a router resolving screens through that holder; the
 * static proxy turns a null result into a NullPointerException.
 */
package app.di21;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvidesContextFactory implements Factory<Navigator> {
    public final AppModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ModuleProvidesContextFactory(
            AppModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Navigator get() {
        // A new router is built on every call; the component's DoubleCheck wrapper keeps only the
        // first.
        return proxyProvideContext(module, activityProvider.get());
    }

    public static ModuleProvidesContextFactory create(
            AppModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ModuleProvidesContextFactory(module, activityProvider);
    }

    public static Navigator proxyProvideContext(
            AppModule instance,
            ActivityHolder<BaseActivity> activity) {
        return Preconditions.checkNotNull(
                instance.provideContext(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
