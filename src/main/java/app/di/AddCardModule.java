/*
 * Card activation module; it supplies only the bindings inherited from FeatureModule.
 */
package app.di;

import app.di17.FeatureModule;

public class AddCardModule extends FeatureModule {
}
