/*
 * Login feature component that combines LoginModule with ActivityComponent and acts as a use case
 * event listener.
 */
package app.di6;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcEventListener;
import dagger.Component;

@Component(modules = LoginModule.class, dependencies = ActivityComponent.class)
@FeatureScope
public interface LoginComponent extends UcEventListener {
}
