/*
 * Declares a screen-scoped Dagger component that draws bindings from ActivityComponent and
 * FeatureModule and exposes an ActivityInjector accessor.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.ScreenScope;
import app.component3.ActivityInjector;
import app.inject.UcActionListener;

import dagger.Component;

@ScreenScope
@Component(
    dependencies = {
      ActivityComponent.class,
    },
    modules = {FeatureModule.class})
public interface FeatureComponent extends UcActionListener {
    ActivityInjector getFeatureRepository();
}
