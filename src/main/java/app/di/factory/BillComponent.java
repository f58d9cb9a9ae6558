/*
 * Declares the flow-scoped Dagger component for bill payment, built on ActivityComponent and using
 * BillModule's bindings.
 */
package app.di.factory;

import app.core.ActivityComponent;
import app.core.FlowScope;

import billpayment.di.BillPaymentComponent;

import dagger.Component;

@Component(
        dependencies = { ActivityComponent.class },
        modules = { BillModule.class })
@FlowScope
public interface BillComponent extends BillPaymentComponent {
}
