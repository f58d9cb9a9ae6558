/*
 * Declares the refund flow's injection component. It is scoped to ScopeQ, depends on
 * ActivityComponent and is built from RefundModule.
 */
package app.di.refund;

import billpayment.di.BillPaymentComponent;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;

@ScopeQ
@Component(
        dependencies = ActivityComponent.class,
        modules = {RefundModule.class})
public interface RefundComponent extends BillPaymentComponent {

}
