/*
 * LoginUseCase built by AppModule: it passes its six collaborators through unchanged and in the
 * same order, and turns caching off.
 */
package app.component2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.registration2.LoginUseCase;
import app.secure.CredentialStore;

import com.bridenix.manager.ManagerCallbacks.StatusCallback;
import com.bridenix.manager.SessionTimer;
import com.morkim.tectonic.usecase.UseCaseRunner;

public class ScreenModel extends LoginUseCase {
    public ScreenModel(AccountRegistry identifierProvider, UseCaseRunner<StatusCode> profileProvider, StatusCallback statusCallback, SessionTimer credentialsProvider, ItemAdapter<StatusCode> registryProvider, CredentialStore sessionProvider) {
        super(identifierProvider, profileProvider, statusCallback, credentialsProvider, registryProvider, sessionProvider);
    }

    /**
     * Returning false here is the only behaviour this class adds to LoginUseCase.
     */
    @Override
    public boolean isCacheable() {
        return false;
    }
}
