package step41;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcOptionListener;

/**
 * Code 41: transfer to the beneficiary or own account picked in TransferBeneficiariesActivity (app.transfer.di3),
 * the option listener TransferUseCase reads.
 */
public final class DaggerStep41Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step41Module module;

        public UcOptionListener build() {
            return app.transfer.di3.TransferComponentImpl.builder().setAppComponent(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
