/*
 * Tops up an own credit card by running a payment request under the CARD_TOP_UP_ID use case and
 * blocking until its listener replies. confirmTransfer removes the shared state item from
 * callbacks, runs dispatchPayment through useCaseRunner.runAndWait, and adds the state back in a
 * finally block whatever the outcome. dispatchPayment picks the request by account type, and each
 * submit method's listener replies under the same id with either an AccountSelection carrying a
 * reference from the response or an exception. An ExecutionException from the wait is rethrown
 * with its cause wrapped in PaymentsManagerException.
 */
package app.presenter;

import domain.AccountSelection;

import android.content.Context;

import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.banking.StatusCode;
import app.topup.CreditSolroTixBase;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.payments.CcPaymentRequest;
import com.bridenix.mfp.payments.MakePaymentRequest;
import com.bridenix.model.TapPlaceholderAccount;
import com.morkim.tectonic.usecase.UndoException;

import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Card;
import lib.ibm.model.OwnCreditCard;
import lib.ibm.uc.PaymentsManagerException;

import org.json.JSONException;
import org.json.JSONObject;

//Credit card top up
public class CardPaymentPresenter extends CreditSolroTixBase {

	public CardPaymentPresenter(Context context, ItemAdapter<StatusCode> injector) {
		super(context, injector);
	}

	@Override
	public boolean isCardBlocked(AccountSelection<OwnCreditCard> accountSelection) {
		OwnCreditCard creditCard = accountSelection.getBeneficiary();
		BankAccount account = accountSelection.getAccount();

		// True only when card and account are both present, the card's status2 is anything but
		// ACTIVE, and the account is a TapPlaceholderAccount; for example, an inactive card paid
		// from an ordinary BankAccount is not reported as blocked.
		if (creditCard != null && account != null && creditCard.getStatus2() != Card.Status.ACTIVE && account instanceof TapPlaceholderAccount) {
			return true;
		}

		return false;
	}

	// Placeholder accounts go through MakePaymentRequest, all others through CcPaymentRequest
	private void dispatchPayment(AccountSelection accountSelection) {
		if (accountSelection.getAccount() instanceof TapPlaceholderAccount) {
			submitMakePayment(accountSelection.getBeneficiary(), accountSelection.getAccount(), accountSelection.getAmount());
		} else {
			submitCcPayment(accountSelection.getBeneficiary(), accountSelection.getAccount(), accountSelection.getAmount());
		}
	}

	@Override
	public AccountSelection confirmTransfer(AccountSelection<OwnCreditCard> accountSelection) throws InterruptedException, PaymentsManagerException, UndoException {
		callbacks.removeItem(state);

		try {
			// The cast relies on the success reply being the AccountSelection built in the submit
			// listeners.
			return (AccountSelection) useCaseRunner.runAndWait(this, CARD_TOP_UP_ID, () -> {
				dispatchPayment(accountSelection);
			});
		} catch (ExecutionException e) {
			throw new PaymentsManagerException(e.getCause());
		} finally {
			callbacks.addItem(state);
		}
	}

	public final void submitCcPayment(Beneficiary beneficiary, BankAccount bankAccount, double amount) {
		CcPaymentRequest tpIb2Request = new CcPaymentRequest(new ResponseListener() {
			@Override
			public void onError(Exception exception) {
				useCaseRunner.replyTo(CARD_TOP_UP_ID, exception);
			}

			@Override
			public void onSuccess(int responseCode, JSONObject response) {
				// Both outcomes are reported under the same CARD_TOP_UP_ID that processPayment used.
				try {
					AccountSelection result = new AccountSelection<>(beneficiary, bankAccount, amount);
					// Reference is the response's transactionIdentifier, with "" passed as the
					// fallback; a JSONException while reading it is answered as a
					// PaymentsManagerException, so the waiting caller still gets a reply.
					result.reference = JsonOpt.optValue(response, "transactionIdentifier", "");
					useCaseRunner.replyTo(CARD_TOP_UP_ID, result);
				} catch (JSONException e) {
					useCaseRunner.replyTo(CARD_TOP_UP_ID, new PaymentsManagerException(e));
				}
			}
		});

		// Field pairing here: description holds the beneficiary id, the OTP message holds the
		// account number, and the reference holds the beneficiary's currency code.
		tpIb2Request.setDescription(beneficiary.getId());
		tpIb2Request.setAmount(amount);
		tpIb2Request.setOtpMessage(bankAccount.getNumber());
		tpIb2Request.setReference(beneficiary.getCurrency().getCurrencyCode());
		tpIb2Request.execute();
	}

	public final void submitMakePayment(Beneficiary beneficiary, BankAccount bankAccount, double amount) {
		MakePaymentRequest makePaymentRequest = new MakePaymentRequest(new ResponseListener() {
			@Override
			public void onError(Exception exception) {
				useCaseRunner.replyTo(CARD_TOP_UP_ID, exception);
			}

			@Override
			public void onSuccess(int responseCode, JSONObject response) {
				try {
					AccountSelection result = new AccountSelection<>(beneficiary, bankAccount, amount);
					// Here the reference is the response's url value rather than a transaction id.
					result.reference = JsonOpt.optValue(response, "url", "");
					useCaseRunner.replyTo(CARD_TOP_UP_ID, result);
				} catch (JSONException e) {
					useCaseRunner.replyTo(CARD_TOP_UP_ID, new PaymentsManagerException(e));
				}
			}
		});

		// Unlike submitCcPayment, no account number is sent: the OTP message holds the beneficiary
		// id and the description holds the currency code.
		makePaymentRequest.setOtpMessage(beneficiary.getId());
		makePaymentRequest.setAmount(amount);
		makePaymentRequest.setDescription(beneficiary.getCurrency().getCurrencyCode());
		makePaymentRequest.execute();
	}


}
