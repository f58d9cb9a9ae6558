/*
 * An empty PresenterModule subclass that LocationMapComponent's builder hands to the bridge graph
 * as its module.
 */
package locationmap;

import app.di17.PresenterModule;

public class LocationMapModule extends PresenterModule {
}
