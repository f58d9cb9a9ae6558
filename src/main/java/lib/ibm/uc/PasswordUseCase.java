/*
 * Changes a password through a fixed sequence. onExecute gets a request from the view, validates
 * it, sends it to the gateway, lets the view finish, then stores the request's password value and
 * completes. The view is the primary actor; validator, gateway and store are secondary actors.
 * onPrepare passes the instance to the state listener from CallbackRegistry.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import domain.PasswordChangeRequest;
import ai.PasswordValue;
import app.inject.CallbackRegistry;

public class PasswordUseCase extends BaseUseCase<Void> {
    public interface PasswordView<E> extends PrimaryActor<E> {

        void showError(Exception e);

        PasswordChangeRequest getPasswordRequest() throws UndoException, InterruptedException;

        void finishPasswordChange() throws UndoException, InterruptedException;
    }

    public interface PasswordValidator<E> extends SecondaryActor<E> {

        void validate(PasswordChangeRequest request) throws ValidationException;
    }

    public interface PasswordGateway<E> extends SecondaryActor<E> {

        void changePassword(PasswordChangeRequest request) throws InterruptedException, InvalidCredentials, ResetException, UndoException, ChangePasswordException;
    }

    public interface PasswordStore<E> extends SecondaryActor<E> {

        void storeUser(PasswordValue value);
    }

    @Inject public PasswordView view;
    @Inject public PasswordValidator validator;
    @Inject public PasswordGateway gateway;
    @Inject public PasswordStore store;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            PasswordChangeRequest request = view.getPasswordRequest();
            // Validation runs before the gateway, so a ValidationException stops the run before
            // any change is requested.
            validator.validate(request);
            gateway.changePassword(request);

            view.finishPasswordChange();

            // This runs only after both changePassword and finishPasswordChange return, so an
            // UndoException or InterruptedException from the view skips the store.
            store.storeUser(request.getPasswordValue());
            completeRun();
        } catch (ValidationException | InvalidCredentials | ResetException | ChangePasswordException e) {
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        // validator, gateway and store are reported as dependencies. The view goes in through onAddPrimaryActors
        // instead.
        dependencies.add(validator);
        dependencies.add(gateway);
        dependencies.add(store);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        CallbackRegistry.getStateListener().onEvent(this);
    }
}
