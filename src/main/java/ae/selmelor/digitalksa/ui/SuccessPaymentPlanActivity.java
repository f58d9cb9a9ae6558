/*
 * Payment plan success screen. The back arrow is hidden and the system back press is swallowed,
 * leaving the Done button as the way on. setupData injects dependencies and registers the screen
 * with the session manager, and Done hands off to the payment plan presenter's onStart.
 */
package ae.selmelor.digitalksa.ui;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.Button;

import app.callbacks.PaymentCallbacks;

import app.component.ComponentHolder;

import app.config2.ViewUtils;

import com.bridenix.ui.BaseActivity;

import session.SessionManager;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

public class SuccessPaymentPlanActivity extends BaseActivity implements PaymentCallbacks.PaymentRefundView {
    public Button doneButton;

    @Inject
    public SessionManager paymentPlanTracker;
    @Inject
    public PaymentCallbacks.PaymentPlanPresenter paymentPlanActions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_plan_success;
    }

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void setupAnimations() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupData() {
        // Injection must run before attach, since paymentPlanTracker is an injected field and is
        // null until then.
        ComponentHolder.getNetwork().injectSuccessPaymentPlan(this);
        paymentPlanTracker.attach(this);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked(View view) {
        paymentPlanActions.onStart();
    }

    /**
     * Empty and without a call to super, so the system back press does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.equal_payment_plan);
    }

    @Override
    public void showRefundPlan(PaymentPlan paymentPlan) {
    }
}
