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
    public void A0() throws InterruptedException, UndoException {
        try {
            PasswordChangeRequest request = view.getPasswordRequest();
            validator.validate(request);
            gateway.changePassword(request);

            // If this throws UndoException or InterruptedException, changePassword has already
            // returned, but storeUser is never called.
            view.finishPasswordChange();

            // Stores the value taken from the same request that was validated and sent.
            store.storeUser(request.getPasswordValue());
            X();
        } catch (ValidationException | InvalidCredentials | ResetException | ChangePasswordException e) {
            view.showError(e);
            H0();
        }
    }

    @Override
    public void w0(Set<PrimaryActor> views) {
        super.w0(views);
        views.add(view);
    }

    @Override
    public void x0(Set<SecondaryActor> dependencies) {
        // validator, gateway and store are reported as dependencies. The view goes in through w0
        // instead.
        dependencies.add(validator);
        dependencies.add(gateway);
        dependencies.add(store);
    }

    @Override
    public void B0() {
        super.B0();
        // All four @Inject fields stay null until this injection runs.
        CallbackRegistry.getStateListener().onEvent(this);
    }
}
