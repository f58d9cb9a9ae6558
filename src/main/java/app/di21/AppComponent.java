/*
 * Feature-scoped Dagger component built from AppModule plus activity and app-level components; its
 * listener method injects logout use cases.
 */
package app.di21;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import app.inject.UcMessageListener;

@FeatureScope
@Component(
    modules = AppModule.class,
    dependencies = {ActivityComponent.class, app.core.AppComponent.class})
public interface AppComponent extends UcMessageListener {
}
