/*
 * Transfer rules for topping up one of the user's own credit cards: no fees, a fixed 1.0 rate, no
 * charge types and no reasons. Validation records each failed check as a bit in one error code and
 * throws a single ValidationException. The bits 8, 32 and 256 are the ones
 * SolroTixPresenter.onError reads back.
 */
package app.topup;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;
import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;
import app.payment.usecase.TransferLimitChecker;

import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnCreditCard;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.ValidationException;

public abstract class CreditSolroTixBase extends TransferLimitChecker<OwnCreditCard> {
    /**
     * Fixed id taken from UuidStore at index 1 for this class.
     */
    public static final UUID CARD_TOP_UP_ID = UuidStore.getOrCreateUuid(1, CreditSolroTixBase.class);
    public final ItemAdapter<StatusCode> callbacks;
    public final Context context;

    /**
     * Hook for subclasses. Here no card counts as blocked, so this class alone never sets bit 256.
     */
    public boolean isCardBlocked(AccountSelection<OwnCreditCard> selection) {
        return false;
    }

    public CreditSolroTixBase(Context context2, ItemAdapter<StatusCode> callbacks2) {
        this.context = context2;
        this.callbacks = callbacks2;
    }

    @Override
    public AccountSelection.BillActionListener calculateFees(BankAccount account, Beneficiary beneficiary) {
        return new AccountSelection.BillActionListener();
    }

    @Override
    public AccountSelection.ExchangeRate getExchangeRate(Currency source, Currency target) {
        // Returns a new rate object for the two currencies, with both numeric rates at 1.0 and
        // empty text, whatever the currencies are.
        return new AccountSelection.ExchangeRate("", source, target, 1.0d, 1.0d, 0, "");
    }

    @Override
    public void validateTransfer(AccountSelection<OwnCreditCard> selection) throws ValidationException, UndoException, InterruptedException, PaymentsManagerException {
        // Each failed check sets its own bit in the error code
        int invalid = 0;
        if (selection.getDestination() == null) {
            // 0 | 2 is just 2, the bit for a missing destination.
            invalid = 0 | 2;
        }
        if (selection.getSource() == null) {
            invalid |= 4;
        }
        if (selection.getAmount() == 0.0d) {
            invalid |= 8;
        }
        // Example: a missing source and a zero amount give 4 | 8 = 12. An amount over the limit
        // adds 32, for 44.
        int invalid2 = invalid;
        if (exceedsLimit(selection)) {
            invalid2 |= 32;
        }
        if (isCardBlocked(selection)) {
            invalid2 |= 256;
        }
        // Zero means every check passed, and the method returns normally.
        if (invalid2 != 0) {
            throw new ValidationException(invalid2);
        }
    }

    @Override
    public AccountSelection.ExchangeRate calculateRate(Currency source, Currency target, double finalAmount) {
        return new AccountSelection.ExchangeRate("", source, target, 1.0d, 1.0d, 0, "");
    }

    @Override
    public List<ChargeType> getChargeTypes(Beneficiary beneficiary) {
        // Returns null, not an empty list, so callers must handle null.
        return null;
    }

    @Override
    public List<TransferReason> getReasons(Beneficiary beneficiary) {
        return new ArrayList<>();
    }
}
