/*
 * Runs the registration flow. Credentials from the presenter are saved and then sent to the
 * registrar service, and the message in its LoginResult is shown. The presenter's profile is then
 * saved, and a session is stored from the result's token and the profile's password value. The
 * presenter finishes registration before the registrar callback stores the result and the user.
 * Validation, credential, authenticator, reset and registrar failures show the error and retry,
 * while a StoreDataException ends the run as complete. onPrepare hands the use case to the token
 * listener.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import ai.AddressData;
import app.model2.AccountBase;
import app.model.LoginResult;
import ai.PasswordValue;
import app.inject.CallbackRegistry;

/**
 * Use case to register credentials
 *
 */
public class RegisterCredentials extends BaseUseCase<Void>
{

    public interface RegisterPresenter<E, BC extends AccountBase> extends PrimaryActor<E>
    {
        BC currentCredentials() throws InterruptedException, UndoException;

        void showMessage(String message);

        void finishRegistration() throws UndoException, InterruptedException;

        void showError(Exception exception);

        AddressData currentProfile() throws UndoException, InterruptedException;
    }

    public interface CredentialsStore<E, PC extends AccountBase> extends SecondaryActor<E>
    {
        void saveCredentials(PC credentials) throws ValidationException;

        void saveProfile(AddressData profile) throws ValidationException;
    }

    public interface SessionStore<E> extends SecondaryActor<E>
    {
        void saveSession(String token, PasswordValue userId)
                throws UndoException, InterruptedException, RegistrarException, ResetException;
    }

    public interface RegistrarService<E, PC extends AccountBase> extends SecondaryActor<E>
    {
        LoginResult register(PC credentials)
                throws UndoException, InterruptedException, AuthenticatorException,
                InvalidCredentials;
    }

    public interface RegistrarCallback<E> extends SecondaryActor<E>
    {
        void storeUser(PasswordValue user);

        void storeRegistration(LoginResult registered) throws StoreDataException;
    }

    @Inject
    public RegistrarService registrarSource;

    @Inject
    public RegisterPresenter presenter;

    @Inject
    public CredentialsStore credentialsStore;

    @Inject
    public SessionStore sessionStore;

    @Inject
    public RegistrarCallback registrar;

    @Override
    public void onExecute() throws InterruptedException, UndoException
    {
        try
        {
            AccountBase credentials = presenter.currentCredentials();
            // Credentials are saved before register is called, so a ValidationException here stops
            // the flow before any registrar request is made.
            credentialsStore.saveCredentials(credentials);

            LoginResult registered = registrarSource.register(credentials);
            presenter.showMessage(registered.getMessage());

            // The profile is requested only after registration succeeded and its message was
            // shown.
            AddressData profile = presenter.currentProfile();
            credentialsStore.saveProfile(profile);

            // The token from the registrar result and the password value from the profile are
            // paired into one session, so both register and saveProfile must have succeeded to
            // reach this line.
            sessionStore.saveSession(registered.getToken(), profile.getPassword());
            presenter.finishRegistration();

            // If storeRegistration throws StoreDataException, storeUser is skipped but the run
            // still completes.
            registrar.storeRegistration(registered);
            registrar.storeUser(profile.getPassword());

            completeRun();
        }
        catch (ValidationException | InvalidCredentials | AuthenticatorException
                | ResetException | RegistrarException exception)
        {
            presenter.showError(exception);
            // Retry follows the error display for all five failure types caught here.
            retryRun();
        }
        catch (StoreDataException exception)
        {
            // Continue the flow if storing registration fails.
            completeRun();
        }
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
        CallbackRegistry.getTokenListener().onEvent(this);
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
        callbacks.add(registrarSource);
        callbacks.add(credentialsStore);
        callbacks.add(sessionStore);
        callbacks.add(registrar);
    }
}
