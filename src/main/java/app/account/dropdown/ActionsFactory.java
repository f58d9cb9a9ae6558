/*
 * Supplies the ComplaintContracts.ComplaintPresenter binding by handing the
 * ComplaintFlowController from controllerProvider to CmsModule.provideActions, which returns that
 * same controller. The static provideActionsInstance does the module call, so get() and any direct
 * caller share one path.
 */
package app.account.dropdown;

public final class ActionsFactory implements dagger.internal.Factory<app.callbacks.ComplaintContracts.ComplaintPresenter> {
    public final app.account.dropdown.CmsModule module;

    public final javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider;

    public ActionsFactory(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public app.callbacks.ComplaintContracts.ComplaintPresenter get() {
        // The controller is read from the provider on every call, so whether callers share one
        // controller depends on that provider, not on this factory.
        return provideActionsInstance(module, controllerProvider.get());
    }

    public static ActionsFactory create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        return new ActionsFactory(module, controllerProvider);
    }

    public static app.callbacks.ComplaintContracts.ComplaintPresenter provideActionsInstance(
            app.account.dropdown.CmsModule instance,
            app.account.dropdown.ComplaintFlowController complaintController) {
        // checkNotNull turns a null from the module into a NullPointerException carrying this
        // message instead of returning null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideActions(complaintController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
