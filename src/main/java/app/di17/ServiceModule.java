/*
 * Supplies the biometric authentication bindings. Three methods expose existing objects (a
 * DeviceController, a CredentialStore and a TokenManager) as BiometricAuthUseCase interfaces
 * without wrapping them. provideClient builds a router over the activity holder, and provideLoader
 * builds a BiometricAuthHandler from a Navigator. provideStore creates the DeviceController
 * through a UseCaseFactory.
 */
package app.di17;

import android.content.Context;
import token.TokenManager;
import app.biometric2.BiometricAuthUseCase;
import app.core.ScopeQ;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.banking.DeviceController;
import app.data.BiometricAuthHandler;
import app.mvp.NoOpStateListener;
import navigation.Navigator;
import navigation.Step;
import app.secure.CredentialStore;
import app.lifecycle.ActivityHolder;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    @ScopeQ
    @Provides
    public BiometricAuthUseCase.Availability provideObserver(DeviceController store) {
        return store;
    }

    @ScopeQ
    @Provides
    public BiometricAuthUseCase.Prompt provideListener(CredentialStore credentialStore) {
        return credentialStore;
    }

    @ScopeQ
    @Provides
    public BiometricAuthUseCase.Authenticator provideDataSource(TokenManager store) {
        return store;
    }

    @ScopeQ
    @Provides
    public Navigator provideClient(ActivityHolder<BaseActivity> activityHolder) {
        // Screen lookups are delegated to the activity holder.
        return new BaseRouter<BaseActivity>(activityHolder) {

            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> key, String screenId) {
                return activityHolder.getOrCreate(key, screenId);
            }
        };
    }

    @Provides
    public BiometricAuthUseCase.View provideHandler(BiometricAuthHandler handler) {
        return handler;
    }

    @ScopeQ
    @Provides
    public BiometricAuthHandler provideLoader(Navigator navigator) {
        return new BiometricAuthHandler(navigator);
    }

    @ScopeQ
    @Provides
    public DeviceController provideStore(UseCaseFactory factory, Context context, DeviceController.DeviceHolder holder, CredentialStore credentialStore) {
        // The state listener is not injected: every call passes NoOpStateListener.getInstance().
        // The CredentialStore type used here is also exposed as the Prompt binding above.
        return factory.createStatementUseCase(context, holder, credentialStore, NoOpStateListener.getInstance());
    }
}
