/*
 * Declares a ScopeQ-scoped Dagger component that depends on ActivityComponent and installs
 * PaymentModule.
 */
package app.billpayment;

import app.core.ActivityComponent;
import app.core.ScopeQ;


import dagger.Component;

@ScopeQ
@Component(dependencies = ActivityComponent.class, modules = PaymentModule.class)
public interface BillPaymentComponent extends billpayment.di.BillPaymentComponent {
}
