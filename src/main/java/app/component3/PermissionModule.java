/*
 * Dagger module that supplies the ErrorAction for activity-scoped components, taken from
 * AppState's holder when one is registered.
 */
package app.component3;

import dagger.Module;
import dagger.Provides;

import app.core.ActivityScope;
import app.core.AppState;
import app.nav.ResolvableErrorContracts;

@Module
public class PermissionModule {

    @Provides
    @ActivityScope
    public ResolvableErrorContracts.ErrorAction providePermissions() {
        // Without a registered holder, an anonymous ErrorAction whose three methods do nothing is
        // returned. Injection therefore never receives null, and retry, visibility and dismiss
        // requests are silently ignored.
        return AppState.getErrorActionHolder() != null ?
                AppState.getErrorActionHolder().get() :
                new ResolvableErrorContracts.ErrorAction() {
                    @Override
                    public void onErrorRetry() {
                    }

                    @Override
                    public void setErrorVisible(boolean visible) {
                    }

                    @Override
                    public void dismissError() {
                    }
                };
    }
}
