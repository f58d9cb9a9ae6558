/*
 * Loads the user's term deposits and loans into the shared AccountRegistry and feeds them back
 * through the loader base class. When onAccountsLoaded fires, two requests start, and each
 * registers its own LoadState in the inherited states list before executing. On success, a request
 * clears its registry list, parses every element of the response's data array into an account and
 * calls notifyIfComplete. On a request error or a JSONException, it records the error on its state
 * and calls notifyFinished. getAccounts then merges both lists.
 */
package app.accounts3;

import ae.selmelor.digitalksa.R;

import android.content.Context;

import config.AppConfig;

import accounts.AccountLoader;

import app.banking.AccountRegistry;
import app.banking.LanguageManager;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import com.bridenix.mfp.GetDepositsRequest;
import com.bridenix.mfp.GetLoansRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.LoanAccount;
import com.bridenix.model.TermDepositAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class AccountsPresenter extends AccountLoader {

	public AccountsPresenter(AccountRegistry session, Context context, AppConfig profile, ItemAdapter<StatusCode> itemAdapter) {
		super(session, context, profile, itemAdapter);
	}

	/**
	 * Only stores the request and the use case context; no loading starts here.
	 */
	@Override
	public void setup(StatusCode request, UseCaseContext useCase) {
		this.request = request;
		this.useCase = useCase;
	}

	@Override
	public boolean shouldFetch() {
		return true;
	}

	@Override
	public boolean shouldRefresh() {
		return false;
	}

	/**
	 * Returns a fresh list with deposits first, then loans, so callers may change it without
	 * altering the registry lists; the account objects themselves are shared.
	 */
	@Override
	public List<OwnAccount> getAccounts() {
		ArrayList<OwnAccount> accounts = new ArrayList<>();
		accounts.addAll(session.linkedAccounts);
		accounts.addAll(session.loanAccounts);
		return accounts;
	}

	@Override
	public void onAccountsLoaded() {
		loadDeposits();
		loadLoans();
	}

	// Turns a "y" flag into the localized "yes" label, anything else into "no".
	public final String localizeYesNo(String answer) {
		// The check ignores case, so "Y" also counts as yes, and a null answer raises no error.
		return "y".equalsIgnoreCase(answer) ? context.getString(R.string.yes) : context.getString(R.string.no);
	}

	public final void loadDeposits() {
		final LoadState state = new LoadState();
		states.add(state);
		new GetDepositsRequest(new ResponseListener() {
			@Override
			public void onError(Exception error) {
				state.setError(error);
				notifyFinished();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// The old list is cleared before parsing, so a JSONException partway through
				// leaves only the entries parsed so far, while the onError path keeps the previous
				// list intact.
				session.linkedAccounts.clear();
				state.setLoading(true);
				try {
					// Elements are converted from Gson to org.json by reserialising them; the
					// JSONObject constructor is what can throw the caught JSONException.
					// getAsJsonObject throws IllegalStateException for a non-object element, and
					// this catch does not handle it.
					JsonArray dataArray = JsonOpt.optValue(response, "data", new JsonArray());
					for (int i = 0; i < dataArray.size(); i++) {
						JsonElement json = dataArray.get(i).getAsJsonObject();
						JSONObject data = new JSONObject(json.toString());
						TermDepositAccount account = new TermDepositAccount();
						account.id = JsonOpt.optValue(data, "depositIdentifier", "");
						account.number = JsonOpt.optValue(data, "drawdownAccount", "");
						account.principalAmount = JsonOpt.optValue(data, "interestAmount", 0D);
						account.interestRate = JsonOpt.optValue(data, "maturityAmount", 0D);
						account.setCurrency(JsonOpt.optCurrency(data, "currency", profile.getDefaultCurrency()));
						account.balance = JsonOpt.optValue(data, "progressPercentage", 0D);
						account.productCode = JsonOpt.optValue(data, "productDescription", "");
						// The product name is always the localized time-deposit label, not a
						// response field.
						account.productName = context.getString(R.string.time_deposit);
						account.penalty = JsonOpt.optValue(data, "principalAmount", 0D);
						account.tenure = JsonOpt.optValue(data, "interestBaseRate", 0D);
						account.maturityDate = JsonOpt.optIsoDateTime(data, "startDate", 0L);
						account.startDate = JsonOpt.optIsoDateTime(data, "endDate", 0L);
						account.description = JsonOpt.optValue(data, "tenure", "");
						account.title = localizeYesNo(JsonOpt.optValue(data, "renewOnMaturity", ""));
						account.referenceNumber = localizeYesNo(JsonOpt.optValue(data, "renewWithInterest", ""));
						account.status2 = JsonOpt.optValue(data, "prinLiqAccount", "");
						account.renewalInstruction = JsonOpt.optValue(data, "intLiqAccount", "");
						JSONObject depositTitle = JsonOpt.optValue(data, "depositTitle", new JSONObject());
						// Reads the "en" title when the saved language is exactly "en"; any other
						// language, or none saved, reads the "ar" title.
						account.branch = JsonOpt.optValue(depositTitle, "en".equals(LanguageManager.getSavedLanguage(context)) ? "en" : "ar", "");
						session.linkedAccounts.add(account);
					}
					notifyIfComplete();
				} catch (JSONException e) {
					state.setError(e);
					notifyFinished();
				}
			}
		}).execute();
	}

	public final void loadLoans() {
		final LoadState state = new LoadState();
		states.add(state);
		new GetLoansRequest(new ResponseListener() {
			@Override
			public void onError(Exception error) {
				state.setError(error);
				notifyFinished();
			}

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// As with deposits, the loan list is emptied only once a successful response
				// arrives, so an error callback leaves the earlier loans in place.
				session.loanAccounts.clear();
				state.setLoading(true);
				try {
					JsonArray dataArray = JsonOpt.optValue(response, "data", new JsonArray());
					for (int i = 0; i < dataArray.size(); i++) {
						JsonElement json = dataArray.get(i).getAsJsonObject();
						JSONObject data = new JSONObject(json.toString());
						LoanAccount account = new LoanAccount();
						account.id = JsonOpt.optValue(data, "loanIdentifier", "");
						account.number = account.id;
						account.principal = JsonOpt.optValue(data, "amountToRepay", 0D);
						account.interestRate = JsonOpt.optValue(data, "totalAmountToRepay", 0D);
						account.paidAmount = JsonOpt.optValue(data, "totalPaidAmount", 0D);
						account.setCurrency(JsonOpt.optCurrency(data, "currency", profile.getDefaultCurrency()));
						account.description = JsonOpt.optValue(data, "term", "");
						// Loan dates go through optDateDayFirst while deposit dates use
						// optIsoDateTime, so the two responses are read with different date
						// parsers.
						account.maturityDate = JsonOpt.optDateDayFirst(data, "scheduledRepaymentDate", 0L);
						account.productCode = JsonOpt.optValue(data, "loanType", "");
						account.productName = JsonOpt.optValue(data, "loanTitle", "");
						account.penalty = JsonOpt.optValue(data, "principalAmountToRepay", 0D);
						account.principalAmount = JsonOpt.optValue(data, "interestAmountToRepay", 0D);
						account.productName2 = JsonOpt.optValue(data, "frequency", "");
						account.startDate = JsonOpt.optDateDayFirst(data, "maturityDate", 0L);
						account.tenure = JsonOpt.optValue(data, "interestRate", 0D);
						account.balance = JsonOpt.optValue(data, "progressPercentage", 0D);
						account.monthlyInstallment = JsonOpt.optValue(data, "nextInstallmentAmount", 0D);
						session.loanAccounts.add(account);
					}
					notifyIfComplete();
				} catch (JSONException e) {
					state.setError(e);
					notifyFinished();
				}
			}
		}).execute();
	}
}
