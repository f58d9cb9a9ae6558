package app.di17;

import app.inject.UcSignalListener;
import app.nav.DeviceContracts;

/**
 * The biometric flow's component (SessionComponent); registered as the signal listener.
 */
public interface ProfileComponent extends UcSignalListener {

    DeviceContracts.DeviceCallback profile();
}
