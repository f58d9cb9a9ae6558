/*
 * Declares the feature-scoped transaction component, which depends on ActivityComponent and
 * installs SecondaryModule.
 */
package app.di.steps;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.di17.SubscriberInjector;

@Component(
    dependencies = ActivityComponent.class,
    modules = SecondaryModule.class
)
@FeatureScope
public interface SecondaryComponent extends SubscriberInjector {
}
