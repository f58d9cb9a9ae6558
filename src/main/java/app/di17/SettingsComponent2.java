package app.di17;

import app.inject.UcSessionProvider;
import app.nav.AddressEditContracts;

/**
 * The card-link flow's component (LoginComponent); registered as the session provider.
 */
public interface SettingsComponent2 extends UcSessionProvider {

    AddressEditContracts.AddressEditPresenter settings();
}
