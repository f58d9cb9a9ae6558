/*
 * Adapts the shared payment flow to a beneficiary-first journey. The beneficiary comes from a
 * lazily created beneficiary view, and the amount is awaited from the account step. A "no paying
 * accounts" failure is routed to that view instead of the generic handler. clear() drops the view,
 * so the next getBeneficiary() call builds a new one.
 */
package beneficiary;

import domain.AccountSelection;

import android.os.Bundle;

import app.lifecycle.ScreenNavigator;
import app.payment.usecase.PaymentFlow;

import com.bridenix.contract.flow.PaymentContract;
import com.morkim.tectonic.usecase.UndoException;

import navigation.Navigator;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;

public class BeneficiaryUseCase extends PaymentFlow<Beneficiary, PaymentContract.PaymentRecipientView<Beneficiary>, PaymentContract.PaymentEntryView> {

    public PaymentContract.PaymentBeneficiaryView beneficiaryView;

    public BeneficiaryUseCase(Navigator navigator) {
        super(navigator);
    }

    /**
     * Returns the navigator itself when it already implements the account-provider contract.
     * Otherwise it returns a stand-alone provider that ignores every callback, returns itself from
     * setArguments and reports no account, so callers never have to null-check the result.
     */
    public static PaymentContract.PaymentAccountProvider ensureFlowContract(ScreenNavigator navigator) {
        if (navigator instanceof PaymentContract.PaymentAccountProvider) {
            return (PaymentContract.PaymentAccountProvider) navigator;
        } else {
            return new PaymentContract.PaymentAccountProvider() {

                @Override
                public ScreenNavigator setArguments(Bundle args) {
                    return this;
                }

                @Override
                public void setCallback(ScreenNavigator.Callback2 callback) {
                }

                @Override
                public void onResultCode(int resultCode) {
                }

                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void setListener2(ScreenNavigator.NavigationListener listener) {
                }

                @Override
                public void closeActivity() {
                }

                @Override
                public OwnAccount getAccount() {
                    return null;
                }

            };
        }
    }

    @Override
    public void showRate(AccountSelection.ExchangeRate rate) {
        accountStep.showStatus(rate);
    }

    @Override
    public void onError(Exception e) {
        // The view is told and the runner reset only when a beneficiary view exists; every other
        // exception goes to the inherited handler.
        if (e instanceof NoPayingAccounts) {
            if (beneficiaryView != null) {
                beneficiaryView.onError(e);
                useCaseRunner.reset();
            }
        } else {
            super.onError(e);
        }
    }

    @Override
    public void clear() {
        super.clear();
        beneficiaryView = null;
    }

    @Override
    public Beneficiary getBeneficiary() {
        // Created on first use and kept until clear(), so repeated calls read from the same view.
        if (beneficiaryView == null) {
            beneficiaryView = (PaymentContract.PaymentBeneficiaryView) factory.create(PaymentContract.PaymentBeneficiaryView.class);
        }

        // Also stores the result in the inherited beneficiary field before returning it.
        return beneficiary = beneficiaryView.getBeneficiary();
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        // Blocks until the account step reports an outcome for AMOUNT_STEP, then casts that
        // outcome to Double.
        return (Double) useCaseRunner.waitForStepOutcome(this, accountStep, AMOUNT_STEP);
    }

}
