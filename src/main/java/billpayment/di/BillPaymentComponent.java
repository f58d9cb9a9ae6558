/*
 * Declares the feature-scoped component that depends on ActivityComponent, injects PayBillUseCase
 * here, and takes TransferUseCase through the inherited listener.
 */
package billpayment.di;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcOptionListener;
import app.mvp.PayBillUseCase;

import dagger.Component;

@FeatureScope
@Component(modules = {BillPaymentModule.class}, dependencies = {ActivityComponent.class})
public interface BillPaymentComponent extends UcOptionListener {
    void injectPayment(PayBillUseCase payBillUseCase);
}
