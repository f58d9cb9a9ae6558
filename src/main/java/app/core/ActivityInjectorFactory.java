/*
 * Supplies an ActivityHolder<BaseActivity> by passing a FlowNavigator from providerField to
 * ApplicationModule.provideActivityHolder. get() resolves the navigator on every call, while the
 * static proxyProvide takes a navigator that is already resolved. Both paths apply the same null
 * check on the module's result.
 */
package app.core;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.lifecycle.ActivityHolder;
import app.banking.FlowNavigator;

public final class ActivityInjectorFactory implements Factory<ActivityHolder<BaseActivity>> {
    public final ApplicationModule module;
    public final Provider<FlowNavigator> providerField;

    public ActivityInjectorFactory(ApplicationModule module, Provider<FlowNavigator> providerField) {
        this.module = module;
        this.providerField = providerField;
    }

    public static ActivityInjectorFactory create(ApplicationModule module, Provider<FlowNavigator> providerField) {
        return new ActivityInjectorFactory(module, providerField);
    }

    public static ActivityHolder<BaseActivity> proxyProvide(ApplicationModule module, FlowNavigator flowNavigator) {
        return Preconditions.checkNotNull(module.provideActivityHolder(flowNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No holder is kept here, so each call builds through the module again. A null holder raises
     * NullPointerException with the message shown.
     */
    @Override
    public ActivityHolder<BaseActivity> get() {
        return Preconditions.checkNotNull(this.module.provideActivityHolder(this.providerField.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
