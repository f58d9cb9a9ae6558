/*
 * Turns flow steps into screens and tracks the screen now in front. Activity resumes arrive at
 * onActivityResumed, which records the foreground activity and subscribes to its title.
 * resolveScreen answers a step class either with that activity or with a newly opened screen,
 * taken from the injected Navigator or from a fixed activity class. The loading-view and title
 * methods read from the same recorded activity, so they need at least one qualifying resume before
 * use.
 */
package app.banking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.data.LoadingView;
import app.data.ResultCallback;
import app.data.TextSource;
import app.lifecycle.ActivityHolder;
import app.lifecycle.ScreenNavigator;
import app.nav.AddressContracts;
import app.nav.AddressEditContracts;
import app.nav.CardContracts;
import app.nav.DeviceContracts;
import app.nav.LoginContracts;
import app.nav.PaymentStepContracts;
import app.nav.ProfileContracts;
import app.nav.RefreshContracts;
import app.nav.ResolvableErrorContracts;
import app.nav.SummaryContracts;
import app.nav.TransferContracts;
import app.nav.TransferFormContracts;
import app.nav.WelcomeContracts;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.accountcredentials.AccountCredentialsActivity;
import com.bridenix.ui.confirmtransfer.ConfirmTransferActivity;
import com.bridenix.ui.prepaidcardpayment.PrePaidCardPaymentActivity;
import com.bridenix.ui.reissuecard.CardReissueActivity;
import com.bridenix.ui.reissuecardsuccess.CardReissueSuccessActivity;
import com.bridenix.ui.settings.SettingsActivity;
import com.bridenix.ui.splash.SplashActivity;
import com.bridenix.ui.transfersuccess.TransferSuccessActivity;

import navigation.Step;
import flow.StepRouter;

public abstract class FlowNavigator extends ActivityHolder<BaseActivity> implements StepRouter, Application.ActivityLifecycleCallbacks, LoadingView, Observer<String> {

    /**
     * Supplies most target activity classes; resolveScreen asks it again on each call.
     */
    public final Navigator screens;
    /**
     * Null until the first qualifying resume; hide and isShowing dereference it directly.
     */
    public BaseActivity currentActivity;
    /**
     * Last known title, seeded on resume and then updated by onChanged.
     */
    public String title;

    public FlowNavigator(MainApplication application, Navigator screens) {
        super(application);
        this.screens = screens;
    }

    @Override
    public void hide() {
        // Hiding is delegated to the foreground activity's onCancel.
        currentActivity.onCancel();
    }

    @Override
    public boolean isShowing() {
        // Whether loading is showing is answered by the foreground activity's hasToolbar.
        return currentActivity.hasToolbar();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only activities that are a TextSource but not a ResultCallback are tracked; any other
        // activity leaves the previous one in place. A tracked activity must also be a
        // BaseActivity, or the cast throws.
        if (!(activity instanceof ResultCallback) && activity instanceof TextSource) {
            this.activity = activity;
            currentActivity = (BaseActivity) activity;
            title = currentActivity.getText2();
            // Registers this navigator as the title observer so later title changes reach
            // onChanged.
            currentActivity.observeTitle(this);
        }
    }

    // Maps each flow step to the screen that shows it
    @Override
    public <S extends ScreenNavigator> S resolveScreen(Class<? extends Step> step, String dialName) {
        try {
            step.getCanonicalName();
            // Steps are compared by exact class identity in this order, so the first match wins, a
            // subclass of a listed step never matches, and an unlisted step falls through to null.
            // The refresh step reuses the current screen without opening anything.
            if (step == RefreshContracts.RefreshView.class) {
                return (S) currentActivity;
            }
            if (step == LoginContracts.LoginView.class) {
                return (S) openRoot(SplashActivity.class);
            }
            if (step == WelcomeContracts.WelcomeView.class) {
                // Welcome requests both single-top and clear-task flags, while the dashboard
                // screen is opened single-top for the payment step and clear-task for the summary
                // step.
                return openWithFlags(screens.getOnboardingScreen(), Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            if (step == PaymentStepContracts.PaymentStepView.class) {
                return openWithFlags(screens.getDashboardScreen(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            if (step == SummaryContracts.SummaryView.class) {
                return openWithFlags(screens.getDashboardScreen(), Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            if (step == SummaryContracts.SummaryAction.class) {
                return open(screens.getSessionExpiryScreen());
            }
            if (step == DeviceContracts.DeviceAction.class) {
                return open(screens.getFingerprintScreen());
            }
            if (step == DeviceContracts.DeviceView.class) {
                return openWithFlags(SettingsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            if (step == ProfileContracts.ProfileSummaryView.class) {
                return open(screens.getCardCredentialsScreen());
            }
            // Two unrelated steps share the new-password screen; openStep passes the step's class
            // name along with it.
            if (step == ProfileContracts.ProfileNameView.class || step == TransferContracts.TransferResultView.class) {
                return openStep(screens.getNewPasswordScreen(), step);
            }
            // Here two steps share one screen without any step extra.
            if (step == ProfileContracts.ProfileEditView.class || step == TransferContracts.TransferStepView.class) {
                return open(screens.getResetSuccessScreen());
            }
            if (step == CardContracts.CardFormAction.class) {
                return open(screens.getCardVerificationScreen());
            }
            if (step == CardContracts.CardSelectAction.class) {
                return open(screens.getCardPinScreen());
            }
            if (step == CardContracts.CardAction.class) {
                return open(screens.getSuccessScreen());
            }
            if (step == AddressContracts.AddressListView.class) {
                return open(CardReissueActivity.class);
            }
            if (step == AddressContracts.AddressSearchView.class) {
                return open(CardReissueSuccessActivity.class);
            }
            if (step == SolroTix.AmountConfirmView.class) {
                return open(PrePaidCardPaymentActivity.class);
            }
            if (step == PaymentContract.PaymentRecipientView.class) {
                return open(screens.getTransferAmountScreen());
            }
            // The overview and confirm steps both open the same confirmation activity.
            if (step == PaymentContract.PaymentOverviewView.class) {
                return open(ConfirmTransferActivity.class);
            }
            if (step == PaymentContract.PaymentConfirmStep.class) {
                return open(ConfirmTransferActivity.class);
            }
            if (step == PaymentContract.PaymentEntryView.class || step == SolroTix.TopUpStepView.class) {
                return open(TransferSuccessActivity.class);
            }
            if (step == TransferFormContracts.TransferFormView.class) {
                return open(AccountCredentialsActivity.class);
            }
            if (step == ResolvableErrorContracts.ErrorView.class) {
                return openWithFlags(screens.getLocationsScreen(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            if (step == AddressEditContracts.AddressEditLoadCallback.class) {
                return openWithFlags(screens.getResetPinScreen(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            if (step == AddressEditContracts.AddressEditSource.class) {
                return openWithFlags(screens.getResetPinSuccessScreen(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } catch (InterruptedException e) {
            // An interruption while opening yields the same null as an unmatched step, so callers
            // cannot tell the two apart.
            e.getMessage();
        }

        return null;
    }

    /**
     * Opens the activity with no flags and a Bundle whose "step" entry holds the step's binary
     * class name from getName, e.g. "app.nav.ProfileContracts$ProfileNameView" for a nested step
     * type.
     */
    public <S extends ScreenNavigator> S openStep(Class<? extends Activity> activityClass, Class<? extends Step> stepClass) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("step", stepClass.getName());
        return openWithExtras(activityClass, 0, args);
    }

    @Override
    public String getTitle() {
        // Returns the title from the last resume or the latest observed change, or null before any
        // resume.
        return title;
    }

    @Override
    public void onChanged(String title) {
        this.title = title;
    }
}
