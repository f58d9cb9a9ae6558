/*
 * Declares view contracts for a card-related amount flow; all are interfaces rooted in
 * ScreenNavigator. Amount views show the debit accounts, a source card and which preset amount is
 * selected. They report the user's choice through AmountSelectionListener as a debit account plus
 * an amount. TopUpStepView reuses the entry contract from PaymentContract.
 */
package com.bridenix.contract.flow;

import android.net.Uri;

import app.lifecycle.ScreenNavigator;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public interface SolroTix {

    interface TopUpErrorView extends TopUpCardProvider {

        void showError(String message);

    }

    interface TopUpCardProvider extends ScreenNavigator {

        OwnCard getCard();

    }

    interface TopUpView extends ScreenNavigator {

        interface TopUpViewCallback {

            void onCancel();

        }

        TopUpView setCallback2(TopUpViewCallback callback);

        void showImage(Uri uri);

        void dismiss();

    }

    interface TopUpStepView extends PaymentContract.PaymentEntryView {

    }

    interface AmountView extends ScreenNavigator {

        /**
         * NONE covers the state where neither preset, minimum nor total, is chosen.
         */
        enum SelectedAmount {
            MINIMUM, TOTAL, NONE
        }

        interface AmountSelectionListener {

            void onAmountSelected(OwnAccount debitAccount, double amount);

        }

        void showAccounts(List<OwnAccount> accounts);

        void showSelectedAmount(SelectedAmount amount);

        AmountView setSelectionListener(AmountSelectionListener listener);

        void showSourceCard(OwnCard card);

    }

    interface AmountSelectView extends AmountView {

    }

    interface AmountConfirmView extends AmountView {

    }

}
