/*
 * Logout session that hands its registry, network client, status callback, session timer and
 * status adapter to the base authenticator, and makes clearSession and status notifications do
 * nothing.
 */
package app.di21;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ucimpl.baselogout.FabBaseLogoutAuthenticator;

import retrofit2.Retrofit;

public class LogoutAuthenticator extends FabBaseLogoutAuthenticator {

    public LogoutAuthenticator(
            AccountRegistry accountRegistry,
            Retrofit retrofit,
            ManagerCallbacks.StatusCallback client,
            SessionTimer sessionTimer,
            ItemAdapter<StatusCode> repository) {
        super(accountRegistry, retrofit, client, sessionTimer, repository);
    }

    /**
     * Empty override: no session clearing happens at this level.
     */
    @Override
    public void clearSession() {

    }

    @Override
    public void onStatus(StatusCode request) {

    }
}
