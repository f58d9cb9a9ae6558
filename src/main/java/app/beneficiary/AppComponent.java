/*
 * Declares the feature-scoped injector whose graph comes from AppModule plus the objects that
 * ActivityComponent exposes.
 */
package app.beneficiary;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcResultListener;

@FeatureScope
@Component(
        dependencies = ActivityComponent.class,
        modules = AppModule.class
)
public interface AppComponent extends UcResultListener {
}
