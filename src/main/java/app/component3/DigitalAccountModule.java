/*
 * Dagger module that supplies the DigitalAccountPresenter from AppState's holder, or a shared
 * no-op callbacks object when no holder is registered.
 */
package app.component3;

import dagger.Module;
import dagger.Provides;

import app.core.ActivityScope;
import app.core.AppState;
import app.nav.DigitalAccountContracts;
import app.data.NoOpCallbacks;

@Module
public class DigitalAccountModule {
    
    @Provides
    @ActivityScope
    public DigitalAccountContracts.DigitalAccountPresenter providePresenter() {
        // The holder is read once for the null check and again for get, and activity scope keeps
        // the chosen presenter for the component's lifetime.
        return AppState.getDigitalAccountHolder() != null ?
                AppState.getDigitalAccountHolder().get() :
                NoOpCallbacks.noOpBalanceCallbacks;
    }
}
