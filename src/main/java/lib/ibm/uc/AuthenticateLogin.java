/*
 * Runs a login flow. It shows the stored customer, lets the view verify the user, then takes a
 * login token from the view and a password value from the credentials provider, validates both and
 * authenticates. When the token differs from the stored customer's items, it is saved as the
 * account and onAccountReady fires. The password is then stored, onLoginSuccess fires and the
 * authenticator is marked logged in before completeRun. Each caught branch ends in retryRun, while
 * UndoException and InterruptedException propagate.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;
import lib.ibm.model.Customer;

public class AuthenticateLogin extends BaseUseCase<Void> {

    @Inject public Authenticator authenticator;
    @Inject public SessionManager session;
    @Inject public AuthView view;
    @Inject public CredentialsValidator validator;
    @Inject public CredentialsProvider credentials;
    @Inject public PostLoginHandler postLoginHandler;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Customer customer = session.getAccount();
            view.showAccount(customer);
            view.verifyUser();
            MaybeValue login = view.getLoginToken();
            MaybeValue credentialToken = credentials.getCredentials();
            // Each MaybeValue is read with get() and cast on every use. The same pair goes to
            // validate and then to authenticate, so a validation failure stops the flow before any
            // authentication call.
            validator.validate((ai.Container) login.get(), (ai.PasswordValue) credentialToken.get());
            authenticator.authenticate((ai.Container) login.get(), (ai.PasswordValue) credentialToken.get());
            // For example, if the stored customer's items equal the new token, saveAccount and
            // onAccountReady are both skipped and the flow goes straight to storeUser.
            if (isDifferent(customer.getItems(), (ai.Container) login.get())) {
                session.saveAccount((ai.Container) login.get());
                postLoginHandler.onAccountReady();
            }
            session.storeUser((ai.PasswordValue) credentialToken.get());
            // onLoginSuccess receives the customer read at the start, not one rebuilt from the
            // saved token.
            postLoginHandler.onLoginSuccess(customer);

            // This is reached only when every earlier step succeeded; no path in this method sets
            // the flag to false.
            authenticator.setLoggedIn(true);
            completeRun();
        } catch (SwitchUser e) {
            // The session is cleared before retryRun(), so the next pass starts without the stored
            // account.
            session.clearSession();
            retryRun();
        } catch (UserIdChanged e) {
            view.showUserIdChanged();
            retryRun();
        } catch (ValidationException | InvalidCredentials | AccountLocked | AuthenticatorException e) {
            // All four failures share this path: the view shows the error, then retryRun().
            view.showError(e);
            retryRun();
        } catch (StoreDataException e) {
            // A failed saveAccount or storeUser shows the error, then retryRun(), and skips
            // onLoginSuccess and setLoggedIn.
            view.showError(e);
            retryRun();
        }
    }

    /**
     * Returns true when the containers differ by Objects.equals. Two nulls count as equal, and
     * null against non-null counts as different.
     */
    public final boolean isDifferent(ai.Container thisContainer, ai.Container thatContainer) {
        return !Objects.equals(thisContainer, thatContainer);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // After base setup, this use case is handed to the registry's authenticate-login listener.
        CallbackRegistry.getAuthenticateLoginListener().onEvent(this);
    }

    @Override
    public void registerDispatchers(Set<com.morkim.tectonic.usecase.PrimaryActor> dispatchers){
        super.registerDispatchers(dispatchers);
        // Only the view is added here; every other collaborator goes in through registerCallbacks.
        dispatchers.add(view);
    }

    @Override
    public void registerCallbacks(Set<SecondaryActor> callbacks) {
        // Every collaborator except view goes here; view is registered as a dispatcher
        // instead.
        callbacks.add(authenticator);
        callbacks.add(validator);
        callbacks.add(session);
        callbacks.add(credentials);
        callbacks.add(postLoginHandler);
    }

    /**
     * Thrown by verifyUser; the flow clears the session and retries.
     */
    public static class SwitchUser extends AlternateScenario {}

    /**
     * Thrown by verifyUser; the view shows a notice and the flow retries.
     */
    public static class UserIdChanged extends AlternateScenario {}

    public interface AuthView<E, U extends ai.Container> extends PrimaryActor<E> {

        void showAccount(Customer<U> activeCustomer);

        MaybeValue<ai.Container> getLoginToken();

        void showUserIdChanged();

        void showError(Exception e);

        /**
         * This is the only call in execute that may throw SwitchUser or UserIdChanged.
         */
        void verifyUser() throws InterruptedException, UndoException, SwitchUser, UserIdChanged;
    }

    public interface Authenticator<E> extends SecondaryActor<E> {

        void authenticate(ai.Container user, ai.PasswordValue credentials) throws InvalidCredentials, AccountLocked, InterruptedException, AuthenticatorException, UndoException;

        void setLoggedIn(boolean loggedIn);
    }

    public interface CredentialsValidator<E, U extends ai.Container> extends SecondaryActor<E> {
        void validate(U username, ai.PasswordValue password) throws ValidationException;
    }

    public interface CredentialsProvider<E> extends SecondaryActor<E> {
        MaybeValue<ai.PasswordValue> getCredentials();
    }

    public interface SessionManager<E, U extends ai.Container> extends SecondaryActor<E> {

        Customer<U> getAccount();

        void saveAccount(U username) throws StoreDataException;

        boolean isBiometricEnabled();

        void storeUser(ai.PasswordValue password) throws StoreDataException;

        void clearSession();
    }

    public interface PostLoginHandler<E> extends SecondaryActor<E> {
        void onLoginSuccess(Customer customer);

        void onAccountReady();
    }
}
