package locationmap;

import app.core.ActivityComponent;
import app.di17.ScreenComponent2;

/**
 * Loading locations (code 60): the app.di17 bridge graph, the request listener LoadLocations reads.
 */
public interface LocationMapComponent extends ScreenComponent2 {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public LocationMapModule module;

        public ScreenComponent2 build() {
            return app.di17.DaggerBridgeComponent.builder().appComponent(activityComponent).bridgeModule(module).build();
        }
    }
}
