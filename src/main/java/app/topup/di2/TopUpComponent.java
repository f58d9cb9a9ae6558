/*
 * Declares a feature-scoped component whose parent is ActivityComponent and whose bindings come
 * from TopUpModule.
 */
package app.topup.di2;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcOptionListener;

import dagger.Component;

@Component(
  dependencies = ActivityComponent.class,
  modules = TopUpModule.class
)
@FeatureScope
public interface TopUpComponent extends UcOptionListener {
}
