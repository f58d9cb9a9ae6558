/*
 * Supplies the Navigator by resolving the activity holder provider on each get and passing the
 * result to UpdateModule.provideDataSource. It fails with NullPointerException if the module
 * returns null. The component wraps this factory in DoubleCheck, so get runs only once there.
 */
package app.update;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<Navigator> {
    public final UpdateModule updateModule;
    public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

    public DataSourceFactory(UpdateModule updateModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        this.updateModule = updateModule;
        this.activityHolderProvider = activityHolderProvider;
    }

    @Override
    public Navigator get() {
        return provideDataSource(updateModule, activityHolderProvider.get());
    }

    public static DataSourceFactory create(UpdateModule updateModule, Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
        return new DataSourceFactory(updateModule, activityHolderProvider);
    }

    /**
     * The static form lets callers that already hold an activity holder skip the provider; the
     * message text is what the NullPointerException carries.
     */
    public static Navigator provideDataSource(UpdateModule updateModule, ActivityHolder<BaseActivity> activityHolder) {
        return Preconditions.checkNotNull(updateModule.provideDataSource(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
