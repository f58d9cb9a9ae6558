package app.biometric2;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.inject.CallbackRegistry;

import java.util.Set;

import lib.ibm.uc.BaseUseCase;

public class FingerprintUseCase extends BaseUseCase<Void> {
    @Override
    public void B0() {
        // The superclass B0 runs before this instance registers with the first listener.
        super.B0();
        CallbackRegistry.getFirstListener().onEvent(this);
    }

    @Override
    public void A0() throws InterruptedException, UndoException {

    }

    @Override
    public void w0(Set<PrimaryActor> dispatchers) {
        super.w0(dispatchers);
    }

    /**
     * Adds nothing to callbacks, while w0 defers to the superclass.
     */
    @Override
    public void x0(Set<SecondaryActor> callbacks) {
    }
}
