/*
 * Chooses the welcome flow. When biometrics are off, it reads the user state and may run one sub
 * use case, either the injected destination class or RegisterCredentials, before completing. The
 * user-state source is registered as the dispatcher, and the skip checker as the only callback.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

public class WelcomeUser extends BaseUseCase<Void> {

    /**
     * An injected use-case class rather than an instance; runSubUseCase receives it only for NEW
     * users.
     */
    @Inject public Class<? extends UseCase<Void>> destination;
    @Inject public UserStateSource userStateSource;
    @Inject public WelcomeSkipChecker skipChecker;

    @Override
    public void execute() throws InterruptedException, UndoException {
        // With biometrics enabled the user state is never read, and execution goes straight to
        // completeRun().
        if(!skipChecker.isBiometricEnabled()) {
            UserState user = userStateSource.getUserState();
            // NEW goes to destination, EXISTING to RegisterCredentials, and REGISTERED to neither;
            // every case then reaches completeRun().
            switch (user) {
                case NEW: runSubUseCase(destination);
                    break;
                case EXISTING: runSubUseCase(RegisterCredentials.class);
                    break;
                case REGISTERED:
                    break;
            }
        }
        completeRun();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // After base setup, this use case is handed to the registry's welcome-user listener.
        CallbackRegistry.getWelcomeUserListener().onEvent(this);
    }

    @Override
    public void registerDispatchers(Set<com.morkim.tectonic.usecase.PrimaryActor> dispatchers){
        super.registerDispatchers(dispatchers);
        // userStateSource is this use case's primary actor, so it is added next to the base
        // dispatchers.
        dispatchers.add(userStateSource);
    }

    @Override
    public void registerCallbacks(Set<SecondaryActor> callbacks) {
        callbacks.add(skipChecker);
    }

    public enum UserState { NEW, EXISTING, REGISTERED }

    public interface UserStateSource<E> extends PrimaryActor<E> {
        UserState getUserState() throws UndoException, InterruptedException;

        void showError(Exception e);
    }

    public interface WelcomeSkipChecker<E> extends SecondaryActor<E> {
        boolean isBiometricEnabled();
    }
}
