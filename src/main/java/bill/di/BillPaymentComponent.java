/*
 * Feature-scoped Dagger component wiring bill payment module bindings on top of the activity
 * component.
 */
package bill.di;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import dagger.Component;

import app.inject.UcPayloadListener;

@FeatureScope
@Component(dependencies = ActivityComponent.class,
    modules = BillPaymentModule.class)
public interface BillPaymentComponent extends UcPayloadListener {

}
