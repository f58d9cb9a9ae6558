/*
 * Declares the bill-payment injection graph, built on an ActivityComponent dependency and
 * BillPaymentModule, through UcResultListener.
 */
package app.billpayment2;

import app.core.ActivityComponent;

import app.core.FeatureScoped;

import app.inject.UcResultListener;

import dagger.Component;

@FeatureScoped
@Component(dependencies = ActivityComponent.class, modules = BillPaymentModule.class)
public interface BillPaymentComponent extends UcResultListener {

}
