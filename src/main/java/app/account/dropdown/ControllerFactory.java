/*
 * Builds a ComplaintFlowController directly through its @Inject constructor, bypassing CmsModule,
 * with the navigator read from factoryProvider on each get(). Every get() and newInstance call
 * constructs a new controller, so this factory itself never shares one instance.
 */
package app.account.dropdown;

public final class ControllerFactory implements dagger.internal.Factory<app.account.dropdown.ComplaintFlowController> {
    public final javax.inject.Provider<navigation.Navigator> factoryProvider;

    public ControllerFactory(javax.inject.Provider<navigation.Navigator> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public app.account.dropdown.ComplaintFlowController get() {
        return newInstance(factoryProvider.get());
    }

    public static ControllerFactory create(javax.inject.Provider<navigation.Navigator> factoryProvider) {
        return new ControllerFactory(factoryProvider);
    }

    public static app.account.dropdown.ComplaintFlowController newInstance(navigation.Navigator factory) {
        return new app.account.dropdown.ComplaintFlowController(factory);
    }
}
