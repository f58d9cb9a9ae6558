package step32;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcResultListener;

/**
 * Code 32 (transfer beneficiaries list): the add-beneficiary graph di3, kept in the result listener slot
 * AddBeneficiary reads.
 */
public final class DaggerStep32Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step32Module module;

        public UcResultListener build() {
            return di3.UiComponentImpl.builder().coreComponent(AppState.newActivityComponent()).uiModule(module).build();
        }
    }
}
