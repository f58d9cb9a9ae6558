package step31;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcResultListener;

/**
 * Code 31 (beneficiaries list): the add-beneficiary graph app.di18, kept in the result listener slot
 * AddBeneficiary reads.
 */
public final class DaggerStep31Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step31Module module;

        public UcResultListener build() {
            return app.di18.AppComponentImpl.builder().setParentComponent(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
