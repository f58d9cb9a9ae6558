/*
 * Produces the member-less offers component through OffersComponent's own builder.
 */
package step120;

import app.core.AppComponent;
import offers.OffersComponent;

/**
 * Code 120 (OffersUseCase): the offers component, which has no members.
 */
public final class DaggerStep120Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step120Module module;

        public OffersComponent build() {
            // Each call returns a new anonymous OffersComponent, built without setting any of that
            // builder's fields.
            return OffersComponent.builder().build();
        }
    }
}
