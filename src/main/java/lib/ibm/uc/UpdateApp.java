/*
 * Asks the controller which update applies and starts it. FORCE starts a forced update, FLEXIBLE
 * starts a flexible update only if the view reports it as deferrable, and NONE starts nothing.
 * Each of these paths then completes the run, while a ManagerException from either start call
 * aborts it. The view is the only added dispatcher, and the controller is the only callback.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

public class UpdateApp extends BaseUseCase<Void> {

    @Inject public UpdateView view;
    @Inject public UpdateController controller;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Update updateType = controller.getUpdateType();
            // The view is asked only when the type is FLEXIBLE, because the && short-circuits. For
            // example, FLEXIBLE with isUpdateDeferrable false skips both starts and still reaches
            // completeRun.
            if (updateType == Update.FORCE) controller.startForcedUpdate();
            else if(updateType == Update.FLEXIBLE && view.isUpdateDeferrable()) controller.startFlexibleUpdate();

            completeRun();
        } catch (ManagerException e) {
            // A ManagerException from either start call ends with abortRun(); showError is not called
            // here.
            abortRun();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // After base setup, this use case is handed to the registry's update listener.
        CallbackRegistry.getUpdateListener().onEvent(this);
    }

    @Override
    public void registerDispatchers(Set<com.morkim.tectonic.usecase.PrimaryActor> dispatchers){
        super.registerDispatchers(dispatchers);
        dispatchers.add(view);
    }

    @Override
    public void registerCallbacks(Set<SecondaryActor> callbacks) {
        callbacks.add(controller);
    }

    public enum Update { NONE, FORCE, FLEXIBLE }

    public interface UpdateView<E> extends PrimaryActor<E> {
        boolean isUpdateDeferrable() throws UndoException, InterruptedException;

        void showError(Exception e);
    }

    public interface UpdateController<E> extends SecondaryActor<E> {
        void startFlexibleUpdate() throws UndoException, InterruptedException, ManagerException;

        Update getUpdateType() throws InterruptedException, UndoException;

        void startForcedUpdate() throws UndoException, InterruptedException, ManagerException;
    }
}
