package app.di17;

import app.inject.UcRequestListener;
import app.nav.ResolvableErrorContracts;
import lib.ibm.uc.LoadLocations;

/**
 * The locations flow's component (DaggerBridgeComponent); registered as the request listener.
 */
public interface ScreenComponent2 extends UcRequestListener {

    void inject(LoadLocations loadLocations);

    ResolvableErrorContracts.ErrorAction view();

    @Override
    default void onEvent(LoadLocations locations) {
        inject(locations);
    }
}
