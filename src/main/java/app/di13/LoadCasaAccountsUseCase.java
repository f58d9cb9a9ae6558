/*
 * Loads the customer's own accounts through the inherited loader, then, for customers with an ID
 * number, fetches CASA data from the server and sorts it into four session lists. loadAccounts
 * marks the Customer verified when own accounts exist, and onAccountsLoaded runs fetchAccounts
 * before starting the request. The callbacks record the outcome on a LoadState registered in the
 * shared states list and then signal the base class. Of the fetched accounts, only current
 * accounts are added to getAccounts, placed after the inherited ones.
 */
package app.di13;

import android.content.Context;

import ae.selmelor.digitalksa.R;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.account.GetCasaAccountRequest;
import com.bridenix.model.CasaAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import accounts.AccountLoader;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.util2.CountryRepository;
import app.util2.DateUtil;
import app.network.interceptor.DeviceSignatureInterceptor;

import navigation.Step;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.NoAccounts;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadCasaAccountsUseCase extends AccountLoader {

    /**
     * The Customer from the ActivityComponent's getDeviceInfo(); it is read for hasIdNumber and
     * written through setVerified.
     */
    public Customer accountModel;

    public LoadCasaAccountsUseCase(AccountRegistry presenter, Customer accountModel, Context context, AppConfig profile, ItemAdapter<StatusCode> observable) {
        super(presenter, context, profile, observable);
        this.accountModel = accountModel;
    }

    /**
     * Only stores the request and use-case context in inherited fields; nothing is loaded here.
     */
    @Override
    public void init(StatusCode request, UseCaseContext useCase) {
        this.request = request;
        this.useCase = useCase;
    }

    @Override
    public void loadAccounts() throws InterruptedException, AccountsManagerException, UndoException, NoAccounts, LoadDataException {
        super.loadAccounts();
        // Runs only if the inherited load returned without throwing; verified is true exactly when
        // session.ownAccounts holds at least one entry.
        accountModel.setVerified(!session.ownAccounts.isEmpty());
    }

    @Override
    public void onAccountsLoaded() {
        fetchAccounts();
        // Without an ID number no request is sent, so the CASA lists keep whatever they held
        // before.
        if (accountModel.hasIdNumber()) {
            loadCasaAccounts();
        }
    }

    public final void loadCasaAccounts() {
        // The request window ends at the start of today and begins at the value
        // DateUtil.endOfDayYearBefore derives from that end.
        Date toDate = DateUtil.getStartOfDay(new Date());
        Date fromDate = DateUtil.endOfDayYearBefore(toDate);

        // The state is registered before the request runs, so the states list already holds it
        // when either callback records a result.
        final LoadState state = new LoadState();
        states.add(state);

        new GetCasaAccountRequest(fromDate, toDate, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // A NoAccounts wrapped as the cause is unwrapped and stored with its own type; any
                // other exception, or one with a null cause, is stored as received.
                state.setError(e.getCause() instanceof NoAccounts ? (NoAccounts) e.getCause() : e);
                LoadCasaAccountsUseCase.this.notifyFinished();
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                // All four lists are emptied before parsing, so a repeated success does not duplicate
                // entries.
                LoadCasaAccountsUseCase.this.session.casaAccounts.clear();
                LoadCasaAccountsUseCase.this.session.casaArchive.clear();
                LoadCasaAccountsUseCase.this.session.casaPending.clear();
                LoadCasaAccountsUseCase.this.session.casaClosed.clear();
                state.setLoading(true);
                try {
                    // A missing data key yields an empty array, so the loop is skipped and the
                    // cleared lists stay empty when notifyIfComplete runs.
                    JsonArray j = JsonOpt.optValue(response, "data", new JsonArray());
                    for (int i = 0; i < j.size(); i++) {
                        JsonElement account = j.get(i).getAsJsonObject();
                        // Each Gson element is reparsed from its JSON text into an org.json object
                        // for the JsonOpt helpers. A missing accountInfo becomes an empty object,
                        // whose empty type matches no branch, so the entry is skipped.
                        JSONObject r = new JSONObject(account.toString());
                        JSONObject ai = JsonOpt.optValue(r, "accountInfo", new JSONObject());
                        String type = JsonOpt.optValue(ai, "accountType", "");
                        // Types compare case-insensitively, so "savings" matches too. Savings
                        // accounts go to casaArchive, and this check stands apart from the chain
                        // below that handles the other three types.
                        if ("SAVINGS".equalsIgnoreCase(type)) {
                            CasaAccount casa = new CasaAccount();

                            casa.number = JsonOpt.optValue(ai, "accountNumber", "");
                            casa.id = JsonOpt.optValue(ai, "accountId", "");
                            casa.holderName = JsonOpt.optValue(ai, "accountName", "");
                            casa.routing = JsonOpt.optValue(ai, "IBAN", "");
                            casa.setCurrency(JsonOpt.optCurrency(ai, "accountCurrency", LoadCasaAccountsUseCase.this.profile.getDefaultCurrency()));
                            casa.alias = LoadCasaAccountsUseCase.this.context.getString(R.string.saving_account);
                            casa.balance = JsonOpt.optValue(ai, "availableBalance", 0.0);
                            casa.info = LoadCasaAccountsUseCase.this.profile;
                            casa.country = CountryRepository.getInstance().getCountryByPhoneCode(LoadCasaAccountsUseCase.this.context, Integer.toString(DeviceSignatureInterceptor.PHONE_CODE));
                            casa.accountType = BankAccount.Type.ACCOUNT;
                            // ACTIVE needs isActive present and true; absent or false gives
                            // DORMANT, the same rule in every branch.
                            casa.status = JsonOpt.optValue(ai, "isActive", false) ? BankAccount.Status.ACTIVE : BankAccount.Status.DORMANT;

                            LoadCasaAccountsUseCase.this.session.casaArchive.add(casa);
                        }
                        if ("CURRENT".equalsIgnoreCase(type)) {
                            CasaAccount casa = new CasaAccount();

                            casa.number = JsonOpt.optValue(ai, "accountNumber", "");
                            casa.id = JsonOpt.optValue(ai, "accountId", "");
                            casa.holderName = JsonOpt.optValue(ai, "accountName", "");
                            casa.routing = JsonOpt.optValue(ai, "IBAN", "");
                            casa.setCurrency(JsonOpt.optCurrency(ai, "accountCurrency", LoadCasaAccountsUseCase.this.profile.getDefaultCurrency()));

                            String cat = JsonOpt.optValue(ai, "accountCategoryCode", "");
                            casa.label = cat;
                            // The category code is kept as the label and also picks the alias:
                            // "1079" selects R.string.ithmar, and any other value selects
                            // R.string.current_account.
                            casa.alias = LoadCasaAccountsUseCase.this.context.getString("1079".equals(cat) ? R.string.ithmar : R.string.current_account);
                            JSONObject ca = JsonOpt.optValue(ai, "currentAccountDetails", new JSONObject());
                            // Current accounts read both balances from the nested
                            // currentAccountDetails object, defaulting to 0.0, unlike savings,
                            // which reads availableBalance from accountInfo.
                            casa.balance = JsonOpt.optValue(ca, "usableBalance", 0.0);
                            casa.balance2 = JsonOpt.optValue(ca, "allocationOverdraftBalance", 0.0);

                            casa.info = LoadCasaAccountsUseCase.this.profile;
                            casa.country = CountryRepository.getInstance().getCountryByPhoneCode(LoadCasaAccountsUseCase.this.context, Integer.toString(DeviceSignatureInterceptor.PHONE_CODE));
                            casa.accountType = BankAccount.Type.ACCOUNT;
                            casa.status = JsonOpt.optValue(ai, "isActive", false) ? BankAccount.Status.ACTIVE : BankAccount.Status.DORMANT;

                            // Current accounts are the only type added to casaAccounts, and so the
                            // only fetched type that getAccounts returns; their transactions are
                            // parsed from the whole element.
                            LoadCasaAccountsUseCase.this.session.casaAccounts.add(casa);

                            LoadCasaAccountsUseCase.this.parseTransactions(r, casa);

                        } else if ("LOAN".equalsIgnoreCase(type)) {
                            // Loan and mortgage entries set fewer fields than the branches above:
                            // no routing, alias, info, country or account type. Loans land in
                            // casaPending and mortgages in casaClosed.
                            CasaAccount casa = new CasaAccount();

                            casa.number = JsonOpt.optValue(ai, "accountNumber", "");
                            casa.id = JsonOpt.optValue(ai, "accountId", "");
                            casa.holderName = JsonOpt.optValue(ai, "accountName", "");
                            casa.setCurrency(JsonOpt.optCurrency(ai, "accountCurrency", LoadCasaAccountsUseCase.this.profile.getDefaultCurrency()));

                            String cat = JsonOpt.optValue(ai, "accountCategoryCode", "");

                            JSONObject ca = JsonOpt.optValue(ai, "currentAccountDetails", new JSONObject());
                            casa.balance = JsonOpt.optValue(ca, "usableBalance", 0.0);
                            casa.balance2 = JsonOpt.optValue(ca, "allocationOverdraftBalance", 0.0);
                            casa.status = JsonOpt.optValue(ai, "isActive", false) ? BankAccount.Status.ACTIVE : BankAccount.Status.DORMANT;

                            LoadCasaAccountsUseCase.this.session.casaPending.add(casa);
                        } else if ("MORTGAGE".equalsIgnoreCase(type)) {
                            CasaAccount casa = new CasaAccount();

                            casa.number = JsonOpt.optValue(ai, "accountNumber", "");
                            casa.id = JsonOpt.optValue(ai, "accountId", "");
                            casa.holderName = JsonOpt.optValue(ai, "accountName", "");
                            casa.setCurrency(JsonOpt.optCurrency(ai, "accountCurrency", LoadCasaAccountsUseCase.this.profile.getDefaultCurrency()));

                            String cat = JsonOpt.optValue(ai, "accountCategoryCode", "");

                            JSONObject ca = JsonOpt.optValue(ai, "currentAccountDetails", new JSONObject());
                            casa.balance = JsonOpt.optValue(ca, "usableBalance", 0.0);
                            casa.balance2 = JsonOpt.optValue(ca, "allocationOverdraftBalance", 0.0);
                            casa.status = JsonOpt.optValue(ai, "isActive", false) ? BankAccount.Status.ACTIVE : BankAccount.Status.DORMANT;

                            LoadCasaAccountsUseCase.this.session.casaClosed.add(casa);
                        }
                    }
                    // Reached once every element is parsed; completion goes through the inherited
                    // notifyIfComplete rather than notifyFinished as on the error paths.
                    LoadCasaAccountsUseCase.this.notifyIfComplete();
                } catch (JSONException e) {
                    // Entries parsed before the failing element stay in the lists, since the lists
                    // were cleared only at the start.
                    state.setError(e);
                    LoadCasaAccountsUseCase.this.notifyFinished();
                }
            }
        }).execute();
    }

    @Override
    public List<OwnAccount> getAccounts() {
        // Builds a new list on each call, with inherited accounts first and then current accounts;
        // savings, loan and mortgage entries are left out.
        List<OwnAccount> accounts = new ArrayList<>();
        accounts.addAll(super.getAccounts());
        accounts.addAll(session.casaAccounts);
        return accounts;
    }

    /**
     * Status and step notifications have no effect on this loader.
     */
    @Override
    public void onStatus(StatusCode status) {

    }

    @Override
    public void onStatusChanged(StatusCode status) {

    }

    @Override
    public void onStepChanged(Step step, boolean goForward) {

    }

}
