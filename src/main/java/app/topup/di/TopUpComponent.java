/*
 * Feature-scoped Dagger component built from TopUpModule on a parent ActivityComponent, adding no
 * methods to UcOptionListener.
 */
package app.topup.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcOptionListener;

@Component(
    modules = TopUpModule.class,
    dependencies = ActivityComponent.class
)
@FeatureScope
public interface TopUpComponent extends UcOptionListener {}
