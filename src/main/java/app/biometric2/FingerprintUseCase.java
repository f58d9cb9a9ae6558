package app.biometric2;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.e_2;
import com.morkim.tectonic.usecase.h_2;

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
    public void w0(Set<e_2> dispatchers) {
        super.w0(dispatchers);
    }

    /**
     * Adds nothing to callbacks, while w0 defers to the superclass.
     */
    @Override
    public void x0(Set<h_2> callbacks) {
    }
}
