/*
 * Declares no members, so this screen's presenter module behaves exactly as PresenterModule does.
 */
package locationdetails;

import app.di17.PresenterModule;

public class LocationDetailsModule extends PresenterModule {
}
