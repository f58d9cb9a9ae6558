/*
 * Maps flow steps to the screens that show them. resolveScreen compares the step's class against a
 * fixed set of contract types and opens the matching activity, sometimes with intent flags or a
 * Bundle of extras. A step it doesn't list, or one whose opening is interrupted, goes to
 * FlowNavigator's resolveScreen, so this class layers its mappings over the parent's.
 */
package app.navigation;

import ae.selmelor.digitalksa.ui.SuccessPaymentPlanActivity;
import ae.selmelor.digitalksa.ui.cmscategory.CategoryActivity;
import ae.selmelor.digitalksa.ui.complaintmanagement.ComplaintManagementActivity;
import ae.selmelor.digitalksa.ui.zalsavio.ZalsaVioActivity;
import ae.selmelor.digitalksa.ui.soltavel.SoltaVelActivity;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.paymentplan.PaymentPlanActivity;
import ae.selmelor.digitalksa.ui.settings.KsaSettingsActivity;

import android.content.Intent;
import android.os.Bundle;

import app.banking.FlowNavigator;
import app.banking.MainApplication;
import app.callbacks.ComplaintContracts;
import app.callbacks.LetterContracts;
import app.callbacks.PaymentCallbacks;
import navigation.Step;
import app.lifecycle.ScreenNavigator;
import app.nav.AddressContracts;
import app.nav.AddressEditContracts;
import app.nav.AmountContracts;
import app.nav.CardContracts;
import app.nav.ConfirmContracts;
import app.nav.DeviceContracts;
import app.nav.OwnCardContracts;
import app.nav.ProfileContracts;

import com.bridenix.ui.Navigator;
import com.bridenix.ui.accountcredentials.AccountCredentialsActivity;

public class AppRouter extends FlowNavigator {

    public AppRouter(MainApplication application, Navigator navigator) {
        super(application, navigator);
    }

    @Override
    public <S extends ScreenNavigator> S resolveScreen(Class<? extends Step> step, String flowKey) {
        try {
            // Steps are matched by Class identity with ==, so a subtype of a listed interface does
            // not match and ends up at the parent's resolveScreen.
            if (step == ConfirmContracts.ConfirmAction.class) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("biometric", true);
                // FLAG_ACTIVITY_SINGLE_TOP reuses a login activity already on top of the stack
                // instead of stacking a second one; Android then hands this intent, with its true
                // "biometric" extra, to that instance's onNewIntent.
                return openScreenWithFlagsAndExtras(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
            } else if (step == ConfirmContracts.ConfirmView.class) {
                return openScreenWithFlags(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == PaymentCallbacks.PaymentResultView.class) {
                return openScreen(PaymentPlanActivity.class);
            } else if (step == PaymentCallbacks.PaymentRefundView.class) {
                return openScreen(SuccessPaymentPlanActivity.class);
            } else if (step == DeviceContracts.DeviceView.class) {
                return openScreenWithFlags(KsaSettingsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (step == AmountContracts.AmountCallback.class) {
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the task before
                // KsaMainActivity starts, so Back cannot return to the screens of the flow that
                // led here.
                return openScreenWithFlags(KsaMainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (step == CardContracts.CardView.class ||
                    step == PaymentCallbacks.TransactionDetailView.class ||
                    step == OwnCardContracts.OwnCardView.class ||
                    step == CardContracts.CardSource.class ||
                    step == AddressContracts.AddressCardView.class ||
                    step == AddressEditContracts.AddressEditAction.class) {
                // These steps are shown inside the main screen, which is told the step by name.
                Bundle bundle = new Bundle();
                // getName gives the binary class name, so a nested step such as
                // CardContracts.CardView arrives as "app.nav.CardContracts$CardView"; whatever
                // reads the "step" extra must compare against that form.
                bundle.putString("step", step.getName());
                return openScreenWithExtras(KsaMainActivity.class, bundle);
            }  else if (step == ProfileContracts.ProfileAction.class) {
                return openScreen(AccountCredentialsActivity.class);
            } else if (step == LetterContracts.LettersPresenter.class) {
                return openScreen(ZalsaVioActivity.class);
            } else if (step == LetterContracts.LetterCompletionView.class) {
                return openScreen(SoltaVelActivity.class);
            } else if (step == ComplaintContracts.ComplaintListPresenter.class) {
                return openScreen(ComplaintManagementActivity.class);
            } else if (step == ComplaintContracts.ComplaintFormView.class) {
                return openScreen(CategoryActivity.class);
            }
        } catch (InterruptedException exception) {
            exception.getMessage();
            // Restores the interrupt flag that catching InterruptedException cleared, so code
            // further up this thread can still see the interruption; control then falls to the
            // parent call below.
            Thread.currentThread().interrupt();
        }
        // Reached both when no branch matched and after an interrupted open.
        return super.resolveScreen(step, flowKey);
    }

}
