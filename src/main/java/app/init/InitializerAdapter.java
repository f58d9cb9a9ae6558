/*
 * Exposes an AccountRegistry's loaded flag as a wallet initializable. Waiting for initialization
 * does not block; it marks the registry loaded, and isInitialized reads that flag back. The
 * remaining callbacks do nothing.
 */
package app.init;

import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import navigation.Step;

public class InitializerAdapter implements Init.WalletInitializable {

    public AccountRegistry initializer;

    public InitializerAdapter(AccountRegistry initializer) {
        this.initializer = initializer;
    }

    @Override
    public void waitForInitialization() {
        // Returns at once. After this call, isInitialized reports true unless something else
        // clears the flag.
        initializer.setLoaded(true);
    }

    @Override
    public boolean isInitialized() {
        // Reads the registry's flag on every call, with no local copy.
        return initializer.getLoaded();
    }

    @Override
    public void initialize() {
        //Do nothing
    }

    @Override
    public void onDismissed(StatusCode request) {
        //do nothing
    }

    @Override
    public void onPaused(StatusCode request) {
        //do nothing
    }

    @Override
    public void attach(StatusCode request, UseCaseExecutor useCase) {
        //do nothing
    }

    @Override
    public void onAction(Step action, boolean proceed) {
        //do nothing
    }
}
