/*
 * Declares a Dagger component for FeatureScope that takes ActivityComponent as a dependency and
 * installs AppModule.
 */
package app.di4;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcFrameListener;

@Component(
        dependencies = ActivityComponent.class,
        modules = AppModule.class
)
@FeatureScope
public interface AppComponent extends UcFrameListener {

}
