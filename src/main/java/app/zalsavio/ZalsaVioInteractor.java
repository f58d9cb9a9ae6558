/*
 * Backs the letter-request use case. It turns the customer's accounts, closed loans and financial
 * institutions into dropdown options for letter forms, fetches letter definitions and history, and
 * submits a filled letter. onStart must run first, because it stores the request and executor and
 * creates the option lists that later calls read. Each remote call takes the request out of the
 * state repository, hands the executor a task id and a lambda that sends a network request, and
 * puts the request back afterwards; the listener posts the parsed model or an exception under the
 * same task id. Clearance dropdowns are filled only after getClosedLoans has parsed a response.
 */
package app.zalsavio;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.mfp.zalsavio.GenerateCustomerSoltaVel;
import ae.selmelor.digitalksa.mfp.zalsavio.GetClosedLoansRequest;
import ae.selmelor.digitalksa.mfp.zalsavio.GetZalsaVioHistoryRequest;
import ae.selmelor.digitalksa.mfp.zalsavio.GetZalsaVioRequest;
import ae.selmelor.digitalksa.mfp.zalsavio.GetFinancialInstitutionsRequest;
import ae.selmelor.digitalksa.model.ClosedLoans;
import ae.selmelor.digitalksa.model.CodedLabel;
import ae.selmelor.digitalksa.model.DropdownField;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.model.KsaFinancialInstitutionsModel;
import ae.selmelor.digitalksa.model.KsaTextField;
import ae.selmelor.digitalksa.uc.ZalsaVioManagerException;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Step;
import app.json.JsonOpt;
import app.model2.ContactCard;
import app.mvp.ItemAdapter;
import app.usecase2.ZalsaVioUseCase;

import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.uc.LoadDataException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AccountFilter, whose inherited getters (currentAccounts, loanAccounts, creditAccounts,
 * accountsByCategory and others) supply the raw OwnAccount lists. The option lists built from them
 * are kept in fields shared by onStart, buildFieldValues and the parsers.
 */
public class ZalsaVioInteractor extends AccountFilter
        implements ZalsaVioUseCase.ZalsaVioService<StatusCode> {

    /**
     * Each remote operation has its own task id, fixed per class by the index passed to UuidStore.
     * The id a getter passes to waitForResult is the same constant its listener posts under, so
     * changing one means changing both.
     */
    private static final UUID zalsaVioTaskId =
            UuidStore.getOrCreateUuid(1, ZalsaVioInteractor.class);
    private static final UUID generateLetterTaskId =
            UuidStore.getOrCreateUuid(3, ZalsaVioInteractor.class);
    private static final UUID lettersHistoryTaskId =
            UuidStore.getOrCreateUuid(2, ZalsaVioInteractor.class);
    private static final UUID financialInstitutionsTaskId =
            UuidStore.getOrCreateUuid(4, ZalsaVioInteractor.class);
    private static final UUID closedLoansTaskId =
            UuidStore.getOrCreateUuid(5, ZalsaVioInteractor.class);

    /**
     * Option lists for the dropdowns. Except bankBeneficiaries, they are null until onStart
     * creates them, so any method that reads them must run after onStart.
     */
    private ArrayList<KsaZalsaVioModel.EnumOption> loanAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> mortgageAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> savingAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> otherAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> cardAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> ithmarAccounts;
    private ArrayList<KsaZalsaVioModel.EnumOption> ibanAccounts;
    /**
     * Filled only by parseClosedLoansList, split by loan product. onStart resets them to empty,
     * and each later parse appends to them.
     */
    private ArrayList<KsaZalsaVioModel.EnumOption> clearanceLoanAccounts;
    /**
     * Rebuilt from the bank list each time a bankBeneficiary field is prepared.
     */
    private ArrayList<KsaZalsaVioModel.EnumOption> bankBeneficiaries;
    /**
     * Product-type options built from ibanAccounts(). They are used only for the productType field
     * of a bilingual letter.
     */
    private ArrayList<KsaZalsaVioModel.EnumOption> productTypes;
    private ArrayList<KsaZalsaVioModel.EnumOption> clearanceMortgageAccounts;


    /**
     * Customer profile. Its national ID is copied into each letter's description and decides which
     * name fields are editable.
     */
    lib.ibm.model.Customer settings;
    private String text;

    /**
     * Holds the current request while no remote call is running. Each remote call removes it
     * before waiting and adds it back afterwards.
     */
    ItemAdapter<StatusCode> stateRepository;
    /**
     * Set by onStart and null until then, so onAbort and every remote call need onStart to have
     * run first.
     */
    private StatusCode request;
    private UseCaseExecutor executor;

    private final Context appContext;

    @Inject
    public ZalsaVioInteractor(ItemAdapter<StatusCode> stateRepository,
                                     lib.ibm.model.Customer customer, AccountRegistry accounts, Context context) {
        super(accounts, context);
        this.stateRepository = stateRepository;
        this.settings = customer;
        this.appContext = context;
    }

    /**
     * Aborts through the executor stored by onStart.
     */
    @Override
    public void onAbort(StatusCode request) {
        executor.abort();
    }

    @Override
    public void onComplete(StatusCode request) {
    }

    @Override
    public void onUndo(Step request, boolean refreshing) {
    }

    /**
     * Stores the request and executor, then rebuilds every account-based option list from the
     * inherited getters. A second start therefore discards earlier options, including any
     * clearance loans parsed before it.
     */
    @Override
    public void onStart(StatusCode request, UseCaseExecutor executor) {
        this.request = request;
        this.executor = executor;


        ibanAccounts = new ArrayList<>();
        loanAccounts = new ArrayList<>();
        mortgageAccounts = new ArrayList<>();
        otherAccounts = new ArrayList<>();
        cardAccounts = new ArrayList<>();
        productTypes = new ArrayList<>();
        savingAccounts = new ArrayList<>();
        ithmarAccounts = new ArrayList<>();
        clearanceLoanAccounts = new ArrayList<>();
        clearanceMortgageAccounts = new ArrayList<>();
        // Current accounts pass the number, then the reference twice. Loan and mortgage accounts
        // below pass the id, then the number twice.
        for(int i = 0; i<currentAccounts().size(); i++){
            ibanAccounts.add(new KsaZalsaVioModel.EnumOption(currentAccounts().get(i).getNumber(), currentAccounts().get(i).getReference(), currentAccounts().get(i).getReference()));
        }
        for (int i = 0; i < loanAccounts().size(); i++) {
            loanAccounts.add(new KsaZalsaVioModel.EnumOption(loanAccounts().get(i).getId(), loanAccounts().get(i).getNumber(), loanAccounts().get(i).getNumber()));

        }
        for (int i= 0; i<mortgageAccounts().size(); i++){
            mortgageAccounts.add(new KsaZalsaVioModel.EnumOption(mortgageAccounts().get(i).getId(), mortgageAccounts().get(i).getNumber(), mortgageAccounts().get(i).getNumber()));

        }
        // Cards are first listed with an empty letter type; getCardAccounts later replaces this
        // content for a specific letter type.
        for(int i = 0; i<creditAccounts("").size(); i++){
            cardAccounts.add(new KsaZalsaVioModel.EnumOption(creditAccounts("").get(i).getId(),creditAccounts("").get(i).getNumber(),creditAccounts("").get(i).getNumber()));
        }
        for(int i = 0; i<savingsAccounts().size(); i++){
            savingAccounts.add(new KsaZalsaVioModel.EnumOption(savingsAccounts().get(i).getNumber(),savingsAccounts().get(i).getNumber(),savingsAccounts().get(i).getNumber()));
        }
        // Each option passes the display label, the reference, and the label joined with the
        // number. When accountLabel returns an owner name of Current and the number is 123, the
        // third text is Current - 123.
        for(int i = 0; i<ibanAccounts().size(); i++){

            String label2 = String.format("%s - %s", accountLabel(ibanAccounts().get(i)),
                    ibanAccounts().get(i).getNumber());
            productTypes.add(new KsaZalsaVioModel.EnumOption(accountLabel(ibanAccounts().get(i)), ibanAccounts().get(i).getReference(),label2));

        }
        for(int i = 0; i<ithmarAccounts().size(); i++){
            ithmarAccounts.add(new KsaZalsaVioModel.EnumOption(ithmarAccounts().get(i).getNumber(),ithmarAccounts().get(i).getReference(),ithmarAccounts().get(i).getReference()));
        }
    }

    /**
     * Picks the text shown for an account. Account name 1079 (compared ignoring case) gets a fixed
     * resource string. An owner name that matches the saving-account resource string gets a
     * letter-specific saving label; any other owner name is returned as is. The account name may
     * be null, but the owner name must not be, since equalsIgnoreCase is called on it.
     */
    private String accountLabel(OwnAccount acc) {
        if (acc.getAccountName() != null && acc.getAccountName().equalsIgnoreCase("1079")) {
            return appContext.getString(R.string.ithmar_account);
        }
        if(acc.getOwnerName().equalsIgnoreCase(appContext.getString(R.string.saving_account))){
            return  appContext.getString(R.string.letter_saving_account);
        }else {
            return acc.getOwnerName();
        }
    }

    /**
     * Clears and refills the shared cardAccounts list for the given letter type and returns that
     * same list, so any earlier reference to it sees the new content.
     */
    public ArrayList<KsaZalsaVioModel.EnumOption> getCardAccounts(String letterType){
        cardAccounts.clear();
        List<OwnAccount> accounts = creditAccounts(letterType);
        for(int i = 0; i<accounts.size(); i++){
            cardAccounts.add(new KsaZalsaVioModel.EnumOption(accounts.get(i).getId(),accounts.get(i).getNumber(),accounts.get(i).getNumber()));
        }
        return  cardAccounts;
    }

    /**
     * Returns a new list on each call, built from nonPositiveBalanceAccounts(), which is called
     * again for every index and field.
     */
    public ArrayList<KsaZalsaVioModel.EnumOption> getAllAccounts(){
        ArrayList<KsaZalsaVioModel.EnumOption> options = new ArrayList<>();
        for(int i = 0; i<nonPositiveBalanceAccounts().size(); i++){
            options.add(new KsaZalsaVioModel.EnumOption(nonPositiveBalanceAccounts().get(i).getId(),nonPositiveBalanceAccounts().get(i).getNumber(),nonPositiveBalanceAccounts().get(i).getNumber()));
        }
        return options;
    }

    /**
     * Other methods compare this with "en"; any other value selects the Arabic texts.
     */
    @Override
    public String getLanguage() {
        return LanguageManager.getSavedLanguage(appContext);
    }

    /**
     * Removes the request, waits for the result posted under closedLoansTaskId and restores the
     * request in finally, so the request is back even when waiting throws. A successful parse also
     * fills the clearance option lists as a side effect.
     */
    @Override
    public ArrayList<ClosedLoans> getClosedLoans() throws ZalsaVioManagerException, InterruptedException, UndoException {
        stateRepository.removeItem(request);

        // Returned as-is when the closed loans cannot be loaded.
        final ArrayList<ClosedLoans> loans = new ArrayList<>();

        try {
            return executor.waitForResult(ZalsaVioInteractor.this, closedLoansTaskId, () -> fetchClosedLoans(loans));
        } catch (ExecutionException e) {
            // ExecutionException from the executor is wrapped, so callers see only the use-case
            // exception types.
            throw new ZalsaVioManagerException(e);
        } finally {
            stateRepository.addItem(request);
        }
    }

    /**
     * fetchLettersHistory posts either the parsed model or an exception object under
     * lettersHistoryTaskId. The same remove, wait and restore sequence applies.
     */
    @Override
    public KsaZalsaVioHistoryModel getLettersHistory() throws ZalsaVioManagerException, UndoException, InterruptedException {
        stateRepository.removeItem(request);

        try {
            return executor.waitForResult(ZalsaVioInteractor.this, lettersHistoryTaskId, () -> fetchLettersHistory());
        } catch (ExecutionException e) {
            throw new ZalsaVioManagerException(e);
        } finally {
            stateRepository.addItem(request);
        }
    }

    /**
     * Same remove, wait and restore sequence, keyed by financialInstitutionsTaskId.
     */
    @Override
    public KsaFinancialInstitutionsModel getFinancialInstitutions() throws InterruptedException, UndoException, ZalsaVioManagerException {
        stateRepository.removeItem(request);

        try {
            return executor.waitForResult(ZalsaVioInteractor.this, financialInstitutionsTaskId, () -> fetchFinancialInstitutions());
        } catch (ExecutionException e) {
            throw new ZalsaVioManagerException(e);
        } finally {
            stateRepository.addItem(request);
        }

    }

    /**
     * The placeholder is stored on every returned letter, and closedLoansModel is split into loan
     * and non-loan lists for Clearance letters. Pass the list from getClosedLoans or an empty
     * list, not null, since parseZalsaVio iterates it.
     */
    @Override
    public KsaZalsaVioModel findLetters(String placeholder, ArrayList<ClosedLoans> closedLoansModel) throws ZalsaVioManagerException, UndoException, InterruptedException {

        stateRepository.removeItem(request);

        try {
            return executor.waitForResult(ZalsaVioInteractor.this, zalsaVioTaskId, () -> fetchZalsaVio(placeholder, closedLoansModel));
        } catch (ExecutionException e) {
            throw new ZalsaVioManagerException(e);
        } finally {
            stateRepository.addItem(request);
        }

    }


    /**
     * Prepares a letter for display. It writes the customer's national ID into the description,
     * turns each input field into a form field through buildFieldValues, and stores the result by
     * index.
     */
    @Override
    public void attachInstitutions(KsaZalsaVioModel.CustomerLetter letter, List<KsaFinancialInstitutionsModel.Bank> banks) {

        letter.setDescription(settings.getNationalId());

        // getBilingual returns a Boolean that may be null; null is treated as not bilingual.
        if(letter.getBilingual() != null && letter.getBilingual()){
            List<KsaZalsaVioModel.LanguageFieldSet> fieldSet = letter.getInputFieldsBilingual();
            for (int i = 0 ; i < fieldSet.size() ; i ++){
                for(int j=0; j < fieldSet.get(i).getFields().size(); j++){
                    // The listOfAccounts flag passed here is true, so productType fields in
                    // bilingual letters get productTypes.
                    ContactCard field = buildFieldValues("en", fieldSet.get(i).getFields().get(j), banks, letter.getBilingual(), letter.getLetterType());
                    // The first field set fills the main options. Every later set goes to the
                    // bilingual options at the same index j, so with three sets the third
                    // overwrites the second at each index.
                    if(i == 0){
                        letter.putOptionByIndex(j, field);
                    }else{
                        letter.putBilingualOptionByIndex(j, field);
                    }
                }
            }
        }else {
            // Single-language letters pass false, so a productType field keeps the enum values it
            // arrived with.
            List<KsaZalsaVioModel.InputField> list = letter.getInputFields();
            for (int i = 0; i < list.size(); i++) {
                ContactCard field = buildFieldValues("en", list.get(i), banks, false, letter.getLetterType());
                letter.putOptionByIndex(i, field);
            }
        }
    }

    /**
     * Submits the letter under generateLetterTaskId. A 409 status comes back as a
     * LoadDataException carrying the conflict text, not as a CodedLabel.
     */
    @Override
    public CodedLabel createLetter(KsaZalsaVioModel.CustomerLetter customerLetter) throws InterruptedException, UndoException, ZalsaVioManagerException {
        stateRepository.removeItem(request);

        try {
            return executor.waitForResult(ZalsaVioInteractor.this, generateLetterTaskId, () -> generateLetter(customerLetter));
        } catch (ExecutionException e) {
            throw new ZalsaVioManagerException(e);
        } finally {
            stateRepository.addItem(request);
        }

    }

    /**
     * Builds a form field for one input field. For dropdowns it first replaces the enum values
     * with an option list chosen by field name, and for loan and mortgage fields also by whether
     * the letter type is Clearance; it then turns the enum values into options. The language
     * argument is not read; the display language comes from getLanguage().
     */
    private ContactCard buildFieldValues(String language, KsaZalsaVioModel.InputField inputField, List<KsaFinancialInstitutionsModel.Bank> banks, boolean listOfAccounts, String letterType) {
        ContactCard field = createInputField(inputField);

        if (field instanceof DropdownField) {
            if (inputField.getName().equals("loanNumber")) {
                // Clearance letters offer the closed loans and mortgages filled by
                // parseClosedLoansList; other letters offer the accounts listed in onStart. Loan
                // fields also get the matching mortgage list as optional values.
                if (letterType.equalsIgnoreCase("Clearance")) {
                    inputField.setEnumValues(clearanceLoanAccounts);
                    inputField.setOptionalEnumValues(clearanceMortgageAccounts);
                } else {
                    inputField.setEnumValues(loanAccounts);
                    inputField.setOptionalEnumValues(mortgageAccounts);
                }
            } else if (inputField.getName().equals("mortgage")) {
                if (letterType.equalsIgnoreCase("Clearance")) {
                    inputField.setEnumValues(clearanceMortgageAccounts);
                } else {
                    inputField.setEnumValues(mortgageAccounts);
                }

            } else if (inputField.getName().equals("cardAccountNumber")) {
                // Card options depend on the letter type, so they are rebuilt here instead of
                // being reused from onStart.
                inputField.setEnumValues(getCardAccounts(letterType));
            } else if (inputField.getName().equals("IBAN")) {
                inputField.setEnumValues(ibanAccounts);
            } else if (inputField.getName().equals("bankBeneficiary")) {
                bankBeneficiaries = new ArrayList<>();
                for(int i = 0; i<banks.size(); i++){
                    // Each bank becomes an option with its code, its Arabic name, and its name in
                    // the current language; the English name is used only when getLanguage() is
                    // "en".
                    bankBeneficiaries.add(new KsaZalsaVioModel.EnumOption(banks.get(i).getBankCode(),banks.get(i).getBankNameAR(),  "en".equals(getLanguage()) ? banks.get(i).getBankNameEN() :  banks.get(i).getBankNameAR()));
                }
                inputField.setEnumValues(bankBeneficiaries);
            } else if (inputField.getName().equalsIgnoreCase("SavingAccountNumber")) {
                inputField.setEnumValues(savingAccounts);
            } else if (inputField.getName().equals("IthmarAccountNumber")) {
                inputField.setEnumValues(ithmarAccounts);
            }
       // A field name that matches no branch above keeps the enum values it arrived with, and
       // these become its options.
       ArrayList<ContactCard.ContactRef> options = new ArrayList<>();
        // For bilingual productType fields the option text is the value whatever the language. For
        // all other dropdowns, non-English sessions show the Arabic value instead.
        if(inputField.getName().equals("productType")&& listOfAccounts){
            inputField.setEnumValues(productTypes);
            for(int i = 0; i<inputField.getEnumValues().size(); i++){
                options.add(new ContactCard.ContactRef(inputField.getEnumValues().get(i).getId(),inputField.getEnumValues().get(i).getArabicValue(),inputField.getEnumValues().get(i).getValue()));
            }
        }else {
            for (int i = 0; i < inputField.getEnumValues().size(); i++) {
                if ("en".equals(getLanguage())) {
                    options.add(new ContactCard.ContactRef(inputField.getEnumValues().get(i).getId(), inputField.getEnumValues().get(i).getArabicValue(), inputField.getEnumValues().get(i).getValue()));
                } else {
                    options.add(new ContactCard.ContactRef(inputField.getEnumValues().get(i).getId(), inputField.getEnumValues().get(i).getArabicValue(), inputField.getEnumValues().get(i).getArabicValue()));
                }
            }
        }

            ((DropdownField) field).setOptions(options);
        }
        // Shared attributes: the type becomes the id, the index becomes the priority and the name
        // becomes the code. A field without a product key is marked archived.
        field.setId(inputField.getType());
        field.setPriority(inputField.getIndex());
        field.setCode(inputField.getName());
        if (inputField.getProductKey() == null) {
            field.setArchived(true);
        }
        // Second and third names are editable only when the national ID starts with "1".
        field.setEnabled(!settings.getNationalId().substring(0,1).equals("1") && (inputField.getName().equals("secondName")
                || inputField.getName().equals("thirdName")) ? false : true);
        return field;
    }

    /**
     * Maps the server type to a field. lov gives a dropdown named after the input. Every other
     * type, listed or not, gives a text field built with 1 and a size of 100, numeric only for N.
     * A null type would throw NullPointerException at the String switch.
     */
    private ContactCard createInputField(KsaZalsaVioModel.InputField inputField) {
        ContactCard card = null;

        int size;
        String type = inputField.getType() ;

        switch (type) {
            case "lov":
                card = new DropdownField(inputField.getName());
                break;
            case "String":
            case "T":
            case "N":
            default:
                size = 100;
                KsaTextField.Digits digits = "N".equals(type) ? KsaTextField.Digits.NUMERIC : KsaTextField.Digits.TEXT;
                card = new KsaTextField(1, size, digits);
                break;
        }
        return card;
    }

    /**
     * Reads the array under the key array, using an empty array when the key is absent, and maps
     * each element to a ClosedLoans.
     */
    private ArrayList<ClosedLoans> parseClosedLoansList(JSONObject json)
            throws JSONException {
        ArrayList<ClosedLoans> loans = new ArrayList<>();

        JSONArray responseArray = JsonOpt.optValue(json, "array", new JSONArray());

        for (int i = 0; i < responseArray.length(); i++) {
            ClosedLoans loanModel = new ClosedLoans();

            JSONObject jsonObject = responseArray.getJSONObject(i);

            // Each field reads a fixed key with an empty-string default, so a missing key never
            // throws; an array element that is not an object does throw, in getJSONObject.
            loanModel.loanNumber = JsonOpt.optValue(jsonObject, "customerId", "");
            loanModel.loanType = JsonOpt.optValue(jsonObject, "typeValue", "");
            loanModel.loanStatus = JsonOpt.optValue(jsonObject, "recordId", "");
            loanModel.loanAmount = JsonOpt.optValue(jsonObject, "descriptionValue", "");
            loanModel.closeDate = JsonOpt.optValue(jsonObject, "currencyValue", "");
            loanModel.openDate = JsonOpt.optValue(jsonObject, "amountValue", "");
            loanModel.maturityDate = JsonOpt.optValue(jsonObject, "finmatDate", "");
            loanModel.loanType = JsonOpt.optValue(jsonObject, "loanType", "");
            loanModel.interestRate = JsonOpt.optValue(jsonObject, "companyCode", "");
            loanModel.loanProduct = JsonOpt.optValue(jsonObject, "accountType", "");

            loans.add(loanModel);
        }

        // Splits the parsed loans into the shared clearance lists. Product LOAN, in any case, goes
        // to clearanceLoanAccounts; any other value goes to clearanceMortgageAccounts. The options
        // use the loan number and the value read into loanStatus.
        for(int i = 0; i<loans.size(); i++){
            if(loans.get(i).getLoanProduct().equalsIgnoreCase("LOAN")){
                clearanceLoanAccounts.add(new KsaZalsaVioModel.EnumOption(loans.get(i).getLoanNumber(),loans.get(i).getLoanStatus(),loans.get(i).getLoanStatus()));
            }else {
                clearanceMortgageAccounts.add(new KsaZalsaVioModel.EnumOption(loans.get(i).getLoanNumber(),loans.get(i).getLoanStatus(),loans.get(i).getLoanStatus()));
            }
        }

        return loans;
    }

    /**
     * Builds the letters model, splitting loans into LOAN and other products as
     * parseClosedLoansList does, but into fresh lists of ClosedLoans. Unlike that parser, a
     * missing array key throws JSONException here, which fetchZalsaVio posts as a
     * LoadDataException.
     */
    private KsaZalsaVioModel parseZalsaVio(JSONObject json, String name, ArrayList<ClosedLoans> loans) throws JSONException {

        ArrayList<ClosedLoans> clearanceLoans = new ArrayList<>();
        ArrayList<ClosedLoans> clearanceMortgage = new ArrayList<>();



        for(int i = 0; i<loans.size(); i++){
            if(loans.get(i).getLoanProduct().equalsIgnoreCase("LOAN")){
                clearanceLoans.add(loans.get(i));
            }else {
                clearanceMortgage.add(loans.get(i));
            }
        }
        KsaZalsaVioModel model = new KsaZalsaVioModel();

        JSONArray responseArray = json.getJSONArray("array");

        Gson gson = new Gson();

        // The TypeToken keeps the generic element type, so Gson builds CustomerLetter objects; the
        // JSONArray is passed in its string form.
        Type lettersType = new TypeToken<List<KsaZalsaVioModel.CustomerLetter>>() {
        }.getType();
        model.letters = gson.fromJson(String.valueOf(responseArray), lettersType);

        // Only Clearance letters (type compared ignoring case) get the two loan lists. Every
        // letter gets the placeholder and the inherited accounts for its type. A letter with a
        // null type would throw here.
        for (int i = 0; i < model.letters.size(); i++) {
            if (model.letters.get(i).getLetterType().equalsIgnoreCase("Clearance")) {
                model.letters.get(i).setClosedLoans(clearanceLoans);
                model.letters.get(i).setPendingClosedLoans(clearanceMortgage);
            }
            model.letters.get(i).setPlaceholder(name);
            model.letters.get(i).setAccountsByType(accountsByCategory(model.letters.get(i).getLetterType()));
        }

        return model;
    }

    /**
     * Both failure paths post the caller's list instead of an exception, so a JSON or network
     * error yields that list as the result.
     */
    private void fetchClosedLoans(ArrayList<ClosedLoans> array) {
        new GetClosedLoansRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    ArrayList<ClosedLoans> model = parseClosedLoansList(jsonObject);
                    executor.postResult(closedLoansTaskId, model);
            }catch (JSONException e){
                    executor.postResult(closedLoansTaskId,array);
                    }
               }

            @Override
            public void onError(Exception e) {
                executor.postResult(closedLoansTaskId,array);
            }
        }).execute();
    }

    /**
     * Deserializes the whole response object with Gson into the history model, then stamps it with
     * the current language through setReference.
     */
    private KsaZalsaVioHistoryModel parseLettersHistory(JSONObject json) throws JSONException {
        KsaZalsaVioHistoryModel model = new Gson().fromJson(String.valueOf(json), KsaZalsaVioHistoryModel.class);
        model.setReference(getLanguage());
        return model;
    }

    /**
     * Plain Gson mapping of the whole response.
     */
    private KsaFinancialInstitutionsModel parseFinancialInstitutions(JSONObject json) throws JSONException {
        KsaFinancialInstitutionsModel model = new Gson().fromJson(String.valueOf(json), KsaFinancialInstitutionsModel.class);

        return model;
    }

    /**
     * Unlike closed loans, failures here are posted as exceptions. JSON errors are wrapped in
     * LoadDataException, and network errors are wrapped too unless they are already an
     * UndoException, which passes through unchanged.
     */
    private void fetchZalsaVio(String name, ArrayList<ClosedLoans> array) {
        new GetZalsaVioRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    KsaZalsaVioModel model = parseZalsaVio(jsonObject, name,array);
                    executor.postResult(zalsaVioTaskId, model);
                } catch (JSONException e) {
                    executor.postResult(zalsaVioTaskId,new LoadDataException(e));
                }
            }

            @Override
            public void onError(Exception e) {
                executor.postResult(zalsaVioTaskId,e instanceof UndoException? e : new LoadDataException(e));
            }
        }).execute();
    }

    /**
     * Catches any Exception from parsing, not only JSONException, so Gson's runtime parse errors
     * are also posted as LoadDataException.
     */
    private void fetchFinancialInstitutions() {
        new GetFinancialInstitutionsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    KsaFinancialInstitutionsModel model = parseFinancialInstitutions(jsonObject);
                    executor.postResult(financialInstitutionsTaskId, model);
                } catch (Exception e) {
                    executor.postResult(financialInstitutionsTaskId, new LoadDataException(e));
                }
            }

            @Override
            public void onError(Exception e) {
                executor.postResult(financialInstitutionsTaskId, e instanceof UndoException ? e : new LoadDataException(e));
            }
        }).execute();

    }

    /**
     * Same pattern as fetchFinancialInstitutions, posting under lettersHistoryTaskId.
     */
    private void fetchLettersHistory() {
        new GetZalsaVioHistoryRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    KsaZalsaVioHistoryModel model = parseLettersHistory(jsonObject);
                    executor.postResult(lettersHistoryTaskId, model);
                } catch (Exception e) {

                    executor.postResult(lettersHistoryTaskId, new LoadDataException(e));
                }

            }

            @Override
            public void onError(Exception e) {
                executor.postResult(lettersHistoryTaskId, e instanceof UndoException ? e : new LoadDataException(e));
            }
        }).execute();
    }

    /**
     * Sends the filled letter and posts either a CodedLabel or an exception under
     * generateLetterTaskId.
     */
    private void generateLetter(KsaZalsaVioModel.CustomerLetter customerLetter) {
        new GenerateCustomerSoltaVel(customerLetter, new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {

                    // The status is read as text with an empty default, so a response without
                    // statusCode goes down the success branch.
                    String status = JsonOpt.optValue(jsonObject, "statusCode", "");

                    // 409: a letter of this kind is already being processed.
                    if(status.equalsIgnoreCase("409")){
                        executor.postResult(generateLetterTaskId, new LoadDataException(appContext.getString(R.string.letter_conflict)));
                    }else {
                        // The result's code is the letter's English name when the language is en,
                        // and its Arabic name otherwise.
                        CodedLabel model = parseLetterResponse(jsonObject, "en".equals(getLanguage()) ? customerLetter.getLabelEnglishName() : customerLetter.getLabelArabicName());
                        executor.postResult(generateLetterTaskId, model);
                    }
                } catch (JSONException e) {
                   executor.postResult(generateLetterTaskId, new LoadDataException(e));
                }
            }

            @Override
            public void onError(Exception e) {
                // For a non-undo error the wrapped exception carries only the message. The request
                // is also added back to the repository here, in addition to the finally block in
                // createLetter.
                executor.postResult(generateLetterTaskId, e instanceof UndoException ? e : new LoadDataException(e.getMessage()));
                stateRepository.addItem(request);
            }
        }).execute();
    }

    /**
     * Returns the size of the option list named by type, compared exactly and case-sensitively;
     * any other type, such as SAVING, gives 1. CARD counts the list last filled by onStart or
     * getCardAccounts.
     */
    private int getAccountCount(String type) {
        int count = 1;

       if(type.equals("LOAN")){
           count =  loanAccounts.size();
       }else if(type.equals("MORTGAGE")){
           count =  mortgageAccounts.size();
       }else if (type.equals("CARD")){
           count = cardAccounts.size();
       }else if(type.equals("IBAN")){
           count =  ibanAccounts.size();
       }

        return count;
    }

    /**
     * Copies three response keys, each defaulting to an empty string, into label, value and title,
     * with the given display name as code.
     */
    private CodedLabel parseLetterResponse(JSONObject json, String label) throws JSONException {
        CodedLabel model = new CodedLabel();
        model.code = label;
        model.label = JsonOpt.optValue(json, "serviceRequestNo", "");
        model.value = JsonOpt.optValue(json, "tAT", "");
        model.title = JsonOpt.optValue(json, "statusCode", "");

        return model;
    }

    /**
     * The static members from here on expose a given instance's task ids, request, executor and
     * private parsers to code outside the class, adding no behaviour of their own.
     */
    public static UUID getGenerateLetterTaskId() {
        return generateLetterTaskId;
    }

    public static CodedLabel parseLetterResponseOf(ZalsaVioInteractor zalsaVioInteractor, JSONObject json, String label) throws JSONException {
        return zalsaVioInteractor.parseLetterResponse(json, label);
    }

    /**
     * Returns null before onStart has run on that instance.
     */
    public static StatusCode getRequest(ZalsaVioInteractor zalsaVioInteractor) {
        return zalsaVioInteractor.request;
    }

    public static UUID getZalsaVioTaskId() {
        return zalsaVioTaskId;
    }

    public static UUID getClosedLoansTaskId() {
        return closedLoansTaskId;
    }

    /**
     * Delegates to parseZalsaVio, so the same rules hold: the array key is required and the loans
     * list must not be null.
     */
    public static KsaZalsaVioModel buildZalsaVioModel(ZalsaVioInteractor zalsaVioInteractor, JSONObject json, String s, ArrayList<ClosedLoans> loansArrayList) throws JSONException {
        return zalsaVioInteractor.parseZalsaVio(json, s, loansArrayList);
    }

    /**
     * Delegates to parseClosedLoansList, so calling it also appends to that instance's clearance
     * lists, which must already exist.
     */
    public static ArrayList<ClosedLoans> parseClosedLoansOf(ZalsaVioInteractor zalsaVioInteractor, JSONObject json) throws JSONException {
        return zalsaVioInteractor.parseClosedLoansList(json);
    }

    /**
     * Returns null before onStart has run on that instance.
     */
    public static UseCaseExecutor getExecutor(ZalsaVioInteractor zalsaVioInteractor) {
        return zalsaVioInteractor.executor;
    }

    public static UUID getInstitutionsTaskId() {
        return financialInstitutionsTaskId;
    }

    public static KsaFinancialInstitutionsModel parseInstitutionsFrom(ZalsaVioInteractor zalsaVioInteractor, JSONObject json) throws JSONException {
        return zalsaVioInteractor.parseFinancialInstitutions(json);
    }

    public static UUID getLettersHistoryTaskId() {
        return lettersHistoryTaskId;
    }

    public static KsaZalsaVioHistoryModel parseLettersHistoryFrom(ZalsaVioInteractor zalsaVioInteractor, JSONObject json) throws JSONException {
        return zalsaVioInteractor.parseLettersHistory(json);
    }
}
