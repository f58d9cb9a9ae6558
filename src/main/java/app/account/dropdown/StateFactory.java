/*
 * Supplies the ItemAdapter<StatusCode> binding by passing the ComplaintFlowController from
 * controllerProvider to CmsModule.provideState, which returns that controller itself. Code holding
 * this ItemAdapter therefore calls straight into the controller's removeItem, addItem and
 * insertItem.
 */
package app.account.dropdown;

public final class StateFactory implements dagger.internal.Factory<app.mvp.ItemAdapter<app.banking.StatusCode>> {
    public final app.account.dropdown.CmsModule module;

    public final javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider;

    public StateFactory(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public app.mvp.ItemAdapter<app.banking.StatusCode> get() {
        // The controller is read from the provider on every call rather than cached here.
        return provideStateInstance(module, controllerProvider.get());
    }

    public static StateFactory create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        return new StateFactory(module, controllerProvider);
    }

    public static app.mvp.ItemAdapter<app.banking.StatusCode> provideStateInstance(
            app.account.dropdown.CmsModule instance,
            app.account.dropdown.ComplaintFlowController controller) {
        // A null from provideState becomes a NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideState(controller), "Cannot return null from a non-@Nullable @Provides method");
    }
}
