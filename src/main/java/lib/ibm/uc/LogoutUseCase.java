/*
 * Runs the logout flow. When the session store reports a logged-in user, the presenter logs out
 * remotely, the session is cleared and the presenter navigates to login. Then reset() and clear()
 * run on the beneficiary resetter and the cache clearer. Loading is turned off and completeRun()
 * is called both on success and on LogoutFailed, which also shows the error, so neither retryRun()
 * nor abortRun() is called here. onPrepare hands the use case to the message listener.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

public class LogoutUseCase extends BaseUseCase<Void>
{

    public interface CacheClearer<E> extends SecondaryActor<E>
    {
        void clear();
    }

    public interface LogoutPresenter<E> extends PrimaryActor<E>
    {
        void logoutRemote() throws InterruptedException, UndoException;

        void showError(Exception exception);

        void navigateToLogin();
    }

    public interface BeneficiaryResetter<E> extends SecondaryActor<E>
    {
        void reset();
    }

    public interface LogoutSession<E> extends SecondaryActor<E>
    {
        boolean isLoggedIn();

        void setLoading(boolean loading);

        void clearSession() throws LogoutFailed, InterruptedException, UndoException;
    }

    @Inject
    public LogoutPresenter presenter;

    @Inject
    public LogoutSession sessionStore;

    @Inject
    public BeneficiaryResetter addBeneficiaryUseCase;

    @Inject
    public CacheClearer cardsStore;

    @Override
    public void onExecute() throws InterruptedException, UndoException
    {
        try
        {
            // When no session is logged in, every logout step is skipped and the flow only clears
            // loading and calls completeRun().
            if (sessionStore.isLoggedIn())
            {
                // Remote logout comes before the local session is cleared. An UndoException or
                // InterruptedException from it propagates without setLoading(false) being called.
                presenter.logoutRemote();
                // Only clearSession declares LogoutFailed. If it throws, navigation, beneficiary
                // reset and cache clearing are all skipped.
                sessionStore.clearSession();
                presenter.navigateToLogin();
                addBeneficiaryUseCase.reset();
                cardsStore.clear();
            }
            sessionStore.setLoading(false);
            completeRun();
        }
        catch (LogoutFailed exception)
        {
            // Loading is cleared before the error is shown, in the same order as the success path.
            sessionStore.setLoading(false);
            presenter.showError(exception);
            completeRun();
        }
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
        CallbackRegistry.getMessageListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dispatchers)
    {
        super.onAddPrimaryActors(dispatchers);
        dispatchers.add(presenter);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> callbacks)
    {
        callbacks.add(sessionStore);
        callbacks.add(addBeneficiaryUseCase);
        callbacks.add(cardsStore);
    }

}
