/*
 * Supplies the ComplaintUseCase.ComplaintCallback binding by passing the ComplaintFlowController
 * from controllerProvider to CmsModule.provideCallbacks, which returns that controller itself. The
 * callback handed to the use case is therefore the same object that creates and tracks the
 * complaint screens.
 */
package app.account.dropdown;

public final class CallbacksFactory implements dagger.internal.Factory<app.usecase2.ComplaintUseCase.ComplaintCallback> {
    public final app.account.dropdown.CmsModule module;

    public final javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider;

    public CallbacksFactory(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public app.usecase2.ComplaintUseCase.ComplaintCallback get() {
        // The controller is read from the provider on each call, so sharing one instance depends
        // on how that provider is scoped.
        return provideCallbacksInstance(module, controllerProvider.get());
    }

    public static CallbacksFactory create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.account.dropdown.ComplaintFlowController> controllerProvider) {
        return new CallbacksFactory(module, controllerProvider);
    }

    public static app.usecase2.ComplaintUseCase.ComplaintCallback provideCallbacksInstance(
            app.account.dropdown.CmsModule instance,
            app.account.dropdown.ComplaintFlowController complaintController) {
        // A null from provideCallbacks is turned into a NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideCallbacks(complaintController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
