/*
 * Builds the app.transfer.di transfer graph from AppState's activity component and the module set
 * on the builder.
 */
package step53;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcOptionListener;

/**
 * Code 53: transfer from the beneficiary's details (app.transfer.di), the option listener TransferUseCase
 * reads.
 */
public final class DaggerStep53Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step53Module module;

        public UcOptionListener build() {
            // Each call reads AppState.newActivityComponent() afresh and passes module as it is at
            // that moment.
            return app.transfer.di.DaggerTransferComponent.builder().setComponent(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
