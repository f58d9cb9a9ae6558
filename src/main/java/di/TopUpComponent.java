/*
 * Declares the feature-scoped top-up component, built from TopUpModule on top of a parent
 * ActivityComponent.
 */
package di;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import dagger.Component;

import app.inject.UcOptionListener;

@FeatureScope
@Component(
    dependencies = ActivityComponent.class,
    modules = {TopUpModule.class})
public interface TopUpComponent extends UcOptionListener {

}
