/*
 * Dagger module that supplies a DeviceController and a DeviceCallback to the activity-scoped
 * components that include it, such as BillsComponent.
 */
package app.component3;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import app.banking.DeviceController;
import app.core.ActivityScope;
import app.core.AppState;
import app.mvp.NoOpStateListener;
import app.nav.DeviceContracts;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;

@Module
public class AppModule {

    /**
     * Activity-scoped, so one controller per component instance. The UseCaseFactory builds it with
     * the shared no-op state listener.
     */
    @Provides
    @ActivityScope
    public DeviceController provideManager(UseCaseFactory factory, Context context, DeviceController.DeviceHolder holder, CredentialStore service) {
        return factory.createStatementUseCase(context, holder, service, NoOpStateListener.getInstance());
    }

    /**
     * Unscoped, so each injection builds a new callback from AppState's device builder.
     */
    @Provides
    public DeviceContracts.DeviceCallback provideBuilder() {
        return AppState.getDeviceBuilder().build();
    }
}
