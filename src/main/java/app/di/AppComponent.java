/*
 * Declares the feature-scoped injection component, built on ActivityComponent and ServiceModule,
 * whose methods come from UcOptionListener.
 */
package app.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcOptionListener;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = ServiceModule.class)
public interface AppComponent extends UcOptionListener {

}
