package step52;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcOptionListener;

/**
 * Code 52: transfer to the beneficiary focused in the beneficiaries list (app.transfer.di2), the option
 * listener TransferUseCase reads.
 */
public final class DaggerStep52Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step52Module module;

        public UcOptionListener build() {
            return app.transfer.di2.DaggerTransferComponent.builder().appComponent(AppState.newActivityComponent()).module(module).build();
        }
    }
}
