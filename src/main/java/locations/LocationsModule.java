/*
 * An empty PresenterModule subclass that LocationsComponent's builder hands to the bridge graph as
 * its module.
 */
package locations;

import app.di17.PresenterModule;

public class LocationsModule extends PresenterModule {
}
