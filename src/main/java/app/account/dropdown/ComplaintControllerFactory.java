/*
 * Supplies the ComplaintFlowController binding through CmsModule.provideController, passing the
 * navigator read from stepFactoryProvider on each get(). The controller depends only on that
 * navigator, whose resolve method decides which activity backs each step.
 */
package app.account.dropdown;

public final class ComplaintControllerFactory implements dagger.internal.Factory<app.account.dropdown.ComplaintFlowController> {
    public final app.account.dropdown.CmsModule module;

    public final javax.inject.Provider<navigation.Navigator> stepFactoryProvider;

    public ComplaintControllerFactory(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<navigation.Navigator> stepFactoryProvider) {
        this.module = module;
        this.stepFactoryProvider = stepFactoryProvider;
    }

    @Override
    public app.account.dropdown.ComplaintFlowController get() {
        // The navigator is fetched when get() runs, not when the factory is built.
        return provideControllerInstance(module, stepFactoryProvider.get());
    }

    public static ComplaintControllerFactory create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<navigation.Navigator> stepFactoryProvider) {
        return new ComplaintControllerFactory(module, stepFactoryProvider);
    }

    public static app.account.dropdown.ComplaintFlowController provideControllerInstance(
            app.account.dropdown.CmsModule instance,
            navigation.Navigator stepFactory) {
        // checkNotNull throws NullPointerException with this message if the module returns null
        // instead of a controller.
        return dagger.internal.Preconditions.checkNotNull(instance.provideController(stepFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
