/*
 * Declares the feature-scoped Dagger component for bill payment, which depends on
 * ActivityComponent and injects through UcPayloadListener.
 */
package app.bill;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcPayloadListener;

import dagger.Component;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = BillModule.class)
public interface BillComponent extends UcPayloadListener {
}
