/*
 * Turns one OwnAccount into the strings, numbers and icon an account card shows, choosing each
 * value by the account's runtime type: BalanceAccount, DebitCard, FabDigitalAccount or
 * CasaAccount. The context and account come from AccountViewModel. findActiveCard picks the card
 * whose number and status feed the masked number and the due line. The two click methods forward
 * to the AccountTransactionsViewModel passed in, so all summaries built with one instance report
 * their clicks to the same view model.
 */
package app.accounts;

import ae.selmelor.digitalksa.R;

import banking.BalanceAccount;
import banking.DebitCard;

import android.content.Context;

import app.accounts2.AccountViewModel;

import com.bridenix.model.CasaAccount;
import com.bridenix.model.FabDigitalAccount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import text.numeric.NumberFormats;

public class AccountSummary extends AccountViewModel<OwnAccount> {

  public final AccountTransactionsViewModel viewModel;

  public AccountSummary(Context context, OwnAccount account, AccountTransactionsViewModel viewModel) {
    super(context, account);
    this.viewModel = viewModel;
  }

  public double getBalance() {
    return account.getBalance();
  }

  public String getBalanceLabel() {
    if (account instanceof BalanceAccount) {
      return context.getString(R.string.available_limit);
    } else {
      return context.getString(R.string.current_balance);
    }
  }

  /**
   * The type checks run in order, so an account that is both a FabDigitalAccount and a CasaAccount
   * gets the nickname form, and any other type yields an empty string.
   */
  public String getMaskedNumber() {
    String result = "";

    if (account instanceof FabDigitalAccount) {
      OwnCard card = findActiveCard();

      // The card number needs at least four characters or substring throws; with number
      // 1234567812345678 and nickname Salary the result is Salary ••••5678. Without a card,
      // nothing follows the bullets.
      String last4Digits = card != null ?
              card.getNumber().substring(card.getNumber().length() - 4)
              : "";

      result = account.getNickname() + " \u2022\u2022\u2022\u2022" + last4Digits;
    } else if (account instanceof CasaAccount) {
      result = account.getOwnerName();
    }

    return result;
  }

  public String getDueText() {
    String result = "";

    if (account instanceof BalanceAccount) {
      double dueAmount = ((BalanceAccount) account).getMinimumDue();
      Date dueDate = ((BalanceAccount) account).getPaymentDueDate();
      Card card = findActiveCard();

      // An infinite minimum due means no due amount is set.
      if (card != null &&
              card.getStatus2() != Card.Status.INACTIVE &&
              dueAmount != Double.POSITIVE_INFINITY) {
        String dueAmountText = NumberFormats.formatAmount(dueAmount) + " " + formatBalance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
        // The date is printed as day and short month in the device locale and then upper-cased, so
        // 05 Mar becomes 05 MAR.
        String date = sdf.format(dueDate).toUpperCase();

        result = context.getString(R.string.minimum_due_by, dueAmountText, date);
      } else {
        result = "";
      }
    } else if (account instanceof CasaAccount) {
      // Current accounts show their number in this slot instead of a due line.
      result = account.getNumber();
    }

    return result;
  }

  // Prefers an active card, then falls back to an inactive one.
  public final OwnCard findActiveCard() {
    OwnCard card = null;

    for (OwnCard c : account.getCards()) {
      if (c.isActive() && !c.isValid()) {
        card = c;
        break;
      }
    }

    if (card == null) {
      for (OwnCard c : account.getCards()) {
        if (c.getStatus2() == Card.Status.INACTIVE && !c.isValid()) {
          card = c;
          break;
        }
      }
    }

    return card;
  }

  public int getIconRes() {
    if (account instanceof BalanceAccount) {
      return 2131231260;
    } else if (account instanceof DebitCard) {
      return 2131231259;
    } else if (account instanceof CasaAccount) {
      return 2131231258;
    } else {
      return 0;
    }
  }

  public String getActionLabel() {
    if (account instanceof BalanceAccount) {
      double dueAmount = ((BalanceAccount) account).getMinimumDue();

      if (dueAmount != Double.POSITIVE_INFINITY) {
        return context.getString(R.string.pay_due);
      } else {
        return context.getString(R.string.pay_due);
      }
    } else if (account instanceof DebitCard) {
      return context.getString(R.string.top_up);
    } else {
      return context.getString(R.string.transfer);
    }
  }

  public String getSpentText() {
    String result = "";

    if (account instanceof BalanceAccount) {
      double limit = ((BalanceAccount) account).getCreditLimit();
      // Spent is the credit limit minus the balance, so limit 10000 and balance 7500 give 2500,
      // and a balance above the limit gives a negative amount. Only a BalanceAccount produces this
      // text.
      double spent = limit -  account.getBalance();

      result = context.getString(R.string.spent)
              + " " + NumberFormats.toSmallDecimalHtml(NumberFormats.formatAmount(spent)
              + " " + formatBalance());
    }

    return result;
  }

  public void onMainActionClick() {
    viewModel.postAccountOpened();
  }

  public void onDetailsClick() {
    viewModel.onPaymentAction();
  }
}
