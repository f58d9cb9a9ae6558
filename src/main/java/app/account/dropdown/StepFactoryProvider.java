/*
 * Supplies the navigation.Navigator binding. get() reads the activity holder from activityProvider
 * and passes it to CmsModule.provideStepFactory. That router maps complaint step classes to
 * activities and looks up any other step in the holder. ComplaintFlowController creates every
 * screen through this navigator.
 */
package app.account.dropdown;

public final class StepFactoryProvider implements dagger.internal.Factory<navigation.Navigator> {
    public final app.account.dropdown.CmsModule module;

    public final javax.inject.Provider<app.lifecycle.ActivityHolder<com.bridenix.ui.BaseActivity>> activityProvider;

    public StepFactoryProvider(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.lifecycle.ActivityHolder<com.bridenix.ui.BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public navigation.Navigator get() {
        return provideStepFactoryInstance(module, activityProvider.get());
    }

    public static StepFactoryProvider create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.lifecycle.ActivityHolder<com.bridenix.ui.BaseActivity>> activityProvider) {
        return new StepFactoryProvider(module, activityProvider);
    }

    public static navigation.Navigator provideStepFactoryInstance(
            app.account.dropdown.CmsModule instance,
            app.lifecycle.ActivityHolder<com.bridenix.ui.BaseActivity> activity) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        // The shown module returns a new router.
        return dagger.internal.Preconditions.checkNotNull(instance.provideStepFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
