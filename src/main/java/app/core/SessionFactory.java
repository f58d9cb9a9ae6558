/*
 * Supplies a LoadingView from ApplicationModule.provideLoadingView, which receives a
 * FlowNavigator. ActivityInjectorFactory takes the same FlowNavigator type for its ActivityHolder.
 * get() resolves the navigator on every call, while proxyProvide takes one directly. A null
 * LoadingView throws NullPointerException.
 */
package app.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.FlowNavigator;
import app.data.LoadingView;

public final class SessionFactory implements Factory<LoadingView> {
    public final ApplicationModule module;
    public final Provider<FlowNavigator> providerField;

    public SessionFactory(ApplicationModule module, Provider<FlowNavigator> providerField) {
        this.module = module;
        this.providerField = providerField;
    }

    public static SessionFactory create(ApplicationModule module, Provider<FlowNavigator> providerField) {
        return new SessionFactory(module, providerField);
    }

    public static LoadingView proxyProvide(ApplicationModule module, FlowNavigator flowNavigator) {
        return Preconditions.checkNotNull(module.provideLoadingView(flowNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is kept between calls, so each call returns whatever the module builds then.
     */
    @Override
    public LoadingView get() {
        return Preconditions.checkNotNull(this.module.provideLoadingView(this.providerField.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
