package step16;

import app.component3.ListComponent;
import app.core.ActivityComponent;
import app.core.AppComponent;
import app.di10.DaggerAppComponent;

/**
 * The start-up flow's component (code 16): the start-up use case registers with it to get its
 * members from app.di10.
 */
public final class DaggerStep16Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public ActivityComponent sessionComponent;
        public Step16Module module;

        public ListComponent build() {
            app.di10.AppComponent component = DaggerAppComponent.newBuilder()
                    .setParentComponent(sessionComponent)
                    .setSessionComponent(appComponent)
                    .setModule(module)
                    .build();
            return component::inject;
        }
    }
}
