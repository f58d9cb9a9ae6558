/*
 * Declares view and listener contracts for a multi-screen payment flow, with no implementation.
 * Every view extends ScreenNavigator. Views that report user actions take a nested listener
 * through setListener, which returns the view itself so the call can be chained. The recipient
 * view hands back the chosen debit account, amount, charge type, transfer reason and remarks. The
 * overview and entry views receive an AccountSelection to display.
 */
package com.bridenix.contract.flow;

import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;

import app.lifecycle.ScreenNavigator;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

public interface PaymentContract {

    interface PaymentBeneficiaryView<B extends Beneficiary> extends ScreenNavigator {

        void showPaymentResult(AccountSelection selection);

        B getBeneficiary();

    }

    interface PaymentRecipientView<B extends Beneficiary> extends ScreenNavigator {

        interface PaymentRecipientListener {

            /**
             * Carries the confirmed payment back as separate values; the amount is a plain double
             * with no currency attached here.
             */
            void onPaymentConfirmed(OwnAccount debtAccount,
                                    double amount,
                                    ChargeType chargeType,
                                    TransferReason transferReason,
                                    String remarks);

        }

        void showStatus(AccountSelection.ExchangeRate rate);

        void showDetails(AccountSelection.BillActionListener listener);

        void showTransferOptions(B beneficiary, List<OwnAccount> creditAccounts, OwnAccount debtAccount);

        void showPaymentMethods(List<TransferReason> methods);

        PaymentRecipientView<B> setListener(PaymentRecipientListener listener);

    }

    interface PaymentAccountProvider extends ScreenNavigator {

        OwnAccount getAccount();

    }

    interface PaymentOverviewView extends ScreenNavigator {

        interface PaymentOverviewListener {

            void onContinue();

        }

        void showSummary(AccountSelection paymentDetails);

        PaymentOverviewView setListener(PaymentOverviewListener listener);

    }

    /**
     * Adds no members, so it differs from PaymentOverviewView only by type.
     */
    interface PaymentConfirmStep extends PaymentOverviewView {

    }

    interface PaymentEntryView extends ScreenNavigator {

        interface PaymentEntryListener {

            void onSubmit();

        }

        void showPaymentDetails(AccountSelection paymentDetails);

        PaymentEntryView setListener(PaymentEntryListener listener);

    }

}
