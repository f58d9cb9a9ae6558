/*
 * Dagger component for the payment plan scope, built on ActivityComponent. It injects
 * CreatePaymentPlan through the UcErrorListener event and creates activity subcomponents.
 */
package app.di2;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.di3.PaymentPlanSubcomponent;
import app.inject.UcErrorListener;

import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = PaymentPlanModule.class)
@ScopeQ
public interface PaymentPlanComponent extends UcErrorListener {

	PaymentPlanSubcomponent activitySubcomponent();
}
