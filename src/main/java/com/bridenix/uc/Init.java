/*
 * A use case that runs app start-up by handing five injected initializables (profile, settings,
 * wallet, session and device) to one initializer in a single initializeAll call. On success it
 * completes. An InitializationException triggers a retry, and on the third failure the view is
 * told and the use case is cancelled. onStart registers the use case with the app state manager,
 * and the register hooks hand the view and the six secondary actors to the base class. All of
 * these fields are filled by injection.
 */
package com.bridenix.uc;

import app.banking.StatusCode;
import app.core.AppState;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.BaseUseCase;

public class Init extends BaseUseCase<Void> {
    public interface Initializer extends SecondaryActor<StatusCode> {
        void initializeAll(Initializable... initializables) throws InterruptedException, Initializable.InitializationException;
    }

    public interface ProfileInitializable extends Initializable {
    }

    public interface SettingsInitializable extends Initializable {
    }

    public interface WalletInitializable extends Initializable {
    }

    public interface SessionInitializable extends Initializable {
    }

    public interface DeviceInitializable extends Initializable {
    }

    public interface Initializable extends SecondaryActor<StatusCode> {
        class InitializationException extends Exception {
            public InitializationException(Throwable cause) {
                super(cause);
            }
        }

        boolean isInitialized();

        void initialize() throws InitializationException;

        void waitForInitialization() throws InterruptedException;
    }

    public interface InitView extends PrimaryActor<StatusCode> {
        void prepare() throws InterruptedException, UndoException;

        void onInitializationFailed(Initializable.InitializationException e) throws UndoException, InterruptedException;

        void onInitialized();
    }

    @Inject
    public InitView view;

    @Inject
    public Initializer initializer;

    @Inject
    public ProfileInitializable profile;

    @Inject
    public SettingsInitializable settings;

    @Inject
    public WalletInitializable wallet;

    @Inject
    public SessionInitializable session;

    @Inject
    public DeviceInitializable device;

    /**
     * Only incremented on failure and never reset in this class, so it counts failures over the
     * life of this instance.
     */
    public int initializationAttempts = 0;

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {
            // InterruptedException is not caught here and leaves execute, as does any
            // UndoException from the view.
            initializer.initializeAll(profile, settings, wallet, session, device);
            complete();
        } catch (Initializable.InitializationException e) {
            // Give up after the third failed attempt, otherwise try again
            if (++initializationAttempts == 3) {
                // For example, the first two failures move the counter to 1 and 2 and each calls
                // retry. The third moves it to 3, so the view receives the exception and cancel
                // then ends the use case.
                view.onInitializationFailed(e);
                cancel();
            } else
                retry();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppState.getManager().register(this);
    }

    @Override
    public void registerViews(Set<PrimaryActor> views) {
        // The base views are registered first, and then the injected view is added to the same
        // set.
        super.registerViews(views);
        views.add(view);
    }

    @Override
    public void registerInitializables(Set<SecondaryActor> initializables) {
        // Adds the initializer alongside the five initializables it drives, six entries in all.
        initializables.add(initializer);
        initializables.add(settings);
        initializables.add(wallet);
        initializables.add(session);
        initializables.add(profile);
        initializables.add(device);
    }
}
