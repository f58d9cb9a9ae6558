package app.biometric2;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.inject.CallbackRegistry;

import java.util.Set;

import lib.ibm.uc.BaseUseCase;

public class FingerprintUseCase extends BaseUseCase<Void> {
    @Override
    public void onPrepare() {
        // The superclass onPrepare runs before this instance registers with the first listener.
        super.onPrepare();
        CallbackRegistry.getFirstListener().onEvent(this);
    }

    @Override
    public void onExecute() throws InterruptedException, UndoException {

    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dispatchers) {
        super.onAddPrimaryActors(dispatchers);
    }

    /**
     * Adds nothing to callbacks, while onAddPrimaryActors defers to the superclass.
     */
    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> callbacks) {
    }
}
