/*
 * Fills SuccessPaymentPlanActivity's two fields: paymentPlanTracker from a SessionManager provider
 * and paymentPlanActions from a PaymentPlanPresenter provider. injectMembers sets both, in that
 * order, with one get() call per provider. injectPresenter and injectDataSource each set one field
 * from a value the caller already holds, so a caller can replace a single dependency without
 * touching the other. create is a static factory for the constructor.
 */
package app.ksa.ui;

import ae.selmelor.digitalksa.ui.SuccessPaymentPlanActivity;

import app.callbacks.PaymentCallbacks;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SuccessPaymentPlanActivity_MembersInjector implements MembersInjector<SuccessPaymentPlanActivity> {
    public final Provider<SessionManager> provider;
    public final Provider<PaymentCallbacks.PaymentPlanPresenter> presenterProvider;

    public SuccessPaymentPlanActivity_MembersInjector(Provider<SessionManager> provider, Provider<PaymentCallbacks.PaymentPlanPresenter> presenterProvider) {
        this.provider = provider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SuccessPaymentPlanActivity> create(Provider<SessionManager> provider, Provider<PaymentCallbacks.PaymentPlanPresenter> presenterProvider) {
        return new SuccessPaymentPlanActivity_MembersInjector(provider, presenterProvider);
    }

    public static void injectPresenter(SuccessPaymentPlanActivity instance, PaymentCallbacks.PaymentPlanPresenter presenter) {
        instance.paymentPlanActions = presenter;
    }

    public static void injectDataSource(SuccessPaymentPlanActivity instance, SessionManager dataSource) {
        // This data-source setter writes paymentPlanTracker, the same field that injectMembers
        // fills from the SessionManager provider.
        instance.paymentPlanTracker = dataSource;
    }

    @Override
    public void injectMembers(SuccessPaymentPlanActivity instance) {
        instance.paymentPlanTracker = this.provider.get();
        instance.paymentPlanActions = this.presenterProvider.get();
    }
}
