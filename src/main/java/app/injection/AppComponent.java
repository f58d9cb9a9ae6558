/*
 * Declares the feature-scoped Dagger component built from AppModule on top of ActivityComponent,
 * exposing UcOptionListener's methods.
 */
package app.injection;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcOptionListener;
import dagger.Component;

@FeatureScope
@Component(modules = AppModule.class, dependencies = ActivityComponent.class)
public interface AppComponent extends UcOptionListener {
}
