/*
 * Holds the state behind a screen with two tabs: the letters that can be requested and the history
 * of past letter requests. Each piece of state is exposed as LiveData that is created on first
 * access. Requestable letters are fetched by launching a use case through the injected runner and
 * are posted to the screen when loadLetters is called. History and PDF downloads use network
 * requests whose listeners call activity.onSuccess before the request and onCancel once it returns
 * either way, then post results or error text. onEnter must run before handleTitleIntent or any
 * fetch, since both use the injected useCase field.
 */
package z1;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.mfp.zalsavio.DownloadZalsaVioRequest;
import ae.selmelor.digitalksa.mfp.zalsavio.GetZalsaVioHistoryRequest;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.component.ComponentHolder;
import app.json.JsonOpt;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfFiles;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalsaVioViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, LetterContracts.LettersPresenter {

    /**
     * Tab indexes used by selectTab. Any other index is still stored in selectedTab but leaves
     * both tab flags untouched.
     */
    public static final int TAB_REQUESTS = 0;
    public static final int TAB_HISTORY = 1;

    /**
     * Filled by injection after construction, so it is null until onEnter has run.
     */
    @Inject
    public UseCaseRunner<StatusCode> useCase;
    /**
     * Receives the chosen letter in requestLetter and must be set through withPresenterListener
     * before a letter is requested.
     */
    public LetterContracts.LettersPresenter.LettersPresenterListener callback;
    public MutableLiveData<Boolean> requestTabSelected;
    public MutableLiveData<Boolean> historyTabSelected;
    public int selectedTab;
    public MutableLiveData<KsaZalsaVioHistoryModel> historyModel;
    public MutableLiveData<KsaZalsaVioHistoryModel.HistoryLetter> selectedHistoryLetter;
    public MutableLiveData<String> downloadedFileName;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<List<KsaZalsaVioModel.CustomerLetter>> requestLetters;

    public ZalsaVioViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first access and reused afterwards, so everything that observes or posts to this
     * data shares one instance; the other getters below follow the same pattern.
     */
    public MutableLiveData<String> getDownloadedFileName() {
        if (downloadedFileName == null) {
            downloadedFileName = new MutableLiveData<>();
        }

        return downloadedFileName;
    }

    public MutableLiveData<KsaZalsaVioHistoryModel> getHistoryModel() {
        if (historyModel == null) {
            historyModel = new MutableLiveData<>();
        }

        return historyModel;
    }

    public MutableLiveData<List<KsaZalsaVioModel.CustomerLetter>> getRequestLetters() {
        if (requestLetters == null) {
            requestLetters = new MutableLiveData<>();
        }
        return requestLetters;
    }

    public MutableLiveData<Boolean> getHistoryTabSelected() {
        if (historyTabSelected == null) {
            historyTabSelected = new MutableLiveData<>();
        }
        return historyTabSelected;
    }

    public MutableLiveData<KsaZalsaVioHistoryModel.HistoryLetter> getSelectedHistoryLetter() {
        if (selectedHistoryLetter == null) {
            selectedHistoryLetter = new MutableLiveData<>();
        }
        return selectedHistoryLetter;
    }

    // Maps a letter type code to its display name from the letter_type array; unknown codes pass through
    public final String localizeLetterType(String letterType, BaseActivity activity) {
        // The switch reads indexes 0 to 6, so the letter_type array must have at least seven
        // entries in this order.
        String[] keys = activity.getResources().getStringArray(R.array.letter_type);
        String finalLocalizedType=letterType;
        // Null or empty codes become an empty string instead of passing through.
        if (letterType != null&&!letterType.isEmpty()) {
            switch (letterType) {
                case "Customer_Account_Details":
                    finalLocalizedType = keys[2];
                    break;
                case "Liability":
                    finalLocalizedType = keys[5];
                    break;
                case "Non_Objection":
                    finalLocalizedType = keys[1];
                    break;
                case "Clearance":
                    finalLocalizedType = keys[0];
                    break;
                case "Buyout":
                    finalLocalizedType = keys[3];
                    break;
                case "Early_Settlement":
                    finalLocalizedType = keys[4];
                    break;
                case "Balance_Certificate":
                    finalLocalizedType = keys[6];
                    break;
                default:
            }
        }else{
            finalLocalizedType="";
        }
        return finalLocalizedType;
    }

    public MutableLiveData<Boolean> getRequestTabSelected() {
        if (requestTabSelected == null) {
            requestTabSelected = new MutableLiveData<>();
        }
        return requestTabSelected;
    }

    /**
     * For a non-bilingual letter, each productType field is checked one option at a time. Each
     * known option recomputes the flag from its own product list, and an unrecognised option id
     * leaves the flag unchanged. Example: with CREDIT having no accounts and then LOAN having one,
     * the flag goes true and then false, so that field counts as available. For Clearance letters,
     * LOAN reads closed loans and MORTGAGE reads pending closed loans instead of accounts by type.
     */
    public boolean isProductUnavailable(KsaZalsaVioModel.CustomerLetter customerLetter) {
        boolean returnValue = false;
        List<KsaZalsaVioModel.InputField> inputFields =  customerLetter.getInputFields();

        List<KsaZalsaVioModel.LanguageFieldSet> inputFieldsBilingual =customerLetter.getInputFieldsBilingual();
        boolean bilingual=customerLetter.getBilingual();


        if (!bilingual) {
            for (KsaZalsaVioModel.InputField inputField : inputFields) {
                if (inputField.getName().equals("productType")) {
                    // unavailable as soon as one product type field has no matching product for any option
                    returnValue = true;
                    List<KsaZalsaVioModel.EnumOption> enumOptions = inputField.getEnumValues();
                    for (KsaZalsaVioModel.EnumOption enumOption : enumOptions) {
                        if (enumOption.getId().equals("CREDIT")) {
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                        } else if (enumOption.getId().equals("LOAN")) {
                            if (!customerLetter.getLetterType().equalsIgnoreCase("Clearance"))
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                            else
                                returnValue = customerLetter.getClosedLoans().isEmpty();
                        } else if (enumOption.getId().equals("MORTGAGE")) {
                            if (!customerLetter.getLetterType().equalsIgnoreCase("Clearance"))
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                            else {
                                returnValue = customerLetter.getPendingClosedLoans().isEmpty();

                            }
                        } else if (enumOption.getId().equals("CURRENT")) {
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                        } else if (enumOption.getId().equals("SAVINGS")) {
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                        } else if (enumOption.getId().equals("ITHMAR")) {
                            returnValue = customerLetter.getAccountsByType().get(enumOption.getId()).isEmpty();
                        }
                        // Stops at the first option that has products; if none has products, the
                        // last recognised option sets the result.
                        if (!returnValue) {
                            break;
                        }
                    }
                    // A single productType field with no products makes the whole letter
                    // unavailable, so later fields are not checked.
                    if (returnValue) {
                        return true;
                    }
                }
            }
        } else {

            // A bilingual letter is judged only by the first field of the first language set
            // against the IBAN accounts; an empty list throws here.
            KsaZalsaVioModel.LanguageFieldSet field = inputFieldsBilingual.get(0);
            if (field.getFields().get(0).getName().equals("productType")) {
                returnValue = customerLetter.getAccountsByType().get("IBAN").isEmpty();
            }

        }
        return returnValue;

    }

    public void loadLetterHistory(BaseActivity activity) {
        activity.onSuccess();
        GetZalsaVioHistoryRequest zalsaVioHistoryRequest = new GetZalsaVioHistoryRequest(new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) throws JSONException {
                activity.onCancel();
                // postValue lets this listener run off the main thread, and observers receive the
                // parsed model on the main thread.
                getHistoryModel().postValue(parseHistoryResponse(response, activity));
            }

            @Override
            public void onError(final Exception e) {
                // On failure the previous history value stays in place and no error message is
                // posted.
                activity.onCancel();
            }
        });
        zalsaVioHistoryRequest.execute();

    }

    @Override
    public void onUseCaseComplete(StatusCode key, Void response) {
        fetchRequestLetters();
    }

    @Override
    public void onUseCaseCancel(StatusCode key) {

    }

    public void selectHistoryLetter(int position) {
        // position indexes the history model's list, which is the list the history adapter shows.
        // Both the field and its value are read directly, so a history model must already have
        // been posted. setValue must run on the main thread, as click handlers do.
        getSelectedHistoryLetter().setValue(historyModel.getValue().getLetters().get(position));
    }

    @Override
    public void handleTitleIntent(Object metadata, Intent intent) {
        super.handleTitleIntent(metadata, intent);
        navigator.register(metadata, this);
        fetchRequestLetters();
        selectedTab = TAB_REQUESTS;
        withPresenterListener(callback);
    }

    /**
     * Stamps the letter with its list position as its sequence before the product check. Request
     * letters must already be loaded, because the list's value is read by index.
     */
    public void requestLetter(int position) {
        getRequestLetters().getValue().get(position).setSequence(position);
        KsaZalsaVioModel.CustomerLetter letter = getRequestLetters().getValue().get(position);
        if (!isProductUnavailable(letter))
            callback.onLetterLoaded(letter);
        else
            getErrorMessage().postValue(getAppContext().getString(R.string.product_not_available));
    }

    /**
     * Sets both flags with setValue, so this must be called on the main thread. Each switch
     * fetches the data for the chosen tab again.
     */
    public void selectTab(int position, BaseActivity activity) {
        selectedTab = position;
        if (position == TAB_REQUESTS) {
            getRequestTabSelected().setValue(true);
            getHistoryTabSelected().setValue(false);
            fetchRequestLetters();
        } else if (TAB_HISTORY == position) {
            getRequestTabSelected().setValue(false);
            getHistoryTabSelected().setValue(true);
            loadLetterHistory(activity);
        }
    }

    /**
     * Each array element is re-read through its string form into a new JSONObject, and any field
     * that is missing gets an empty default.
     */
    public final KsaZalsaVioHistoryModel parseHistoryResponse(JSONObject response, BaseActivity activity) throws JSONException {
        KsaZalsaVioHistoryModel historyModel = new KsaZalsaVioHistoryModel();
        List<KsaZalsaVioHistoryModel.HistoryLetter> historyLetterList = new ArrayList<>();
        try {
            // If "array" is missing, or an element fails to parse, the catch below runs. The
            // model then keeps only the letters parsed before that point.
            JSONArray letterHistoryArray = response.getJSONArray("array");
            for (int index = 0; index < letterHistoryArray.length(); index++) {
                JSONObject letterHistoryChild = new JSONObject(letterHistoryArray.get(index).toString());
                KsaZalsaVioHistoryModel.HistoryLetter historyLetter = new KsaZalsaVioHistoryModel.HistoryLetter();
                historyLetter.crmId = JsonOpt.optValue(letterHistoryChild, "cRMID", "");
                historyLetter.fileName = JsonOpt.optValue(letterHistoryChild, "fileName", "");
                // Stores the localized display name instead of the raw type code, so letterCode
                // holds the text that the history rows show.
                historyLetter.letterCode = localizeLetterType(JsonOpt.optValue(letterHistoryChild, "letterType", ""), activity);
                historyLetter.expiryDate = JsonOpt.optValue(letterHistoryChild, "expiryDate", "");
                historyLetter.issuanceDate = JsonOpt.optValue(letterHistoryChild, "issuanceDate", "");
                historyLetter.letterId = JsonOpt.optValue(letterHistoryChild, "letterId", "");
                historyLetter.status = JsonOpt.optValue(letterHistoryChild, "status", "");
                historyLetter.familyNameAR = JsonOpt.optValue(letterHistoryChild, "familyNameAR", "");
                historyLetter.familyNameEN = JsonOpt.optValue(letterHistoryChild, "familyNameEN", "");
                historyLetter.firstNameAR = JsonOpt.optValue(letterHistoryChild, "firstNameAR", "");
                historyLetter.firstNameEN = JsonOpt.optValue(letterHistoryChild, "firstNameEN", "");
                historyLetter.thirdNameAR = JsonOpt.optValue(letterHistoryChild, "thirdNameAR", "");
                historyLetter.thirdNameEN = JsonOpt.optValue(letterHistoryChild, "thirdNameEN", "");
                historyLetter.language = JsonOpt.optValue(letterHistoryChild, "language", "");
                historyLetter.referenceNumber = JsonOpt.optValue(letterHistoryChild, "referenceNumber", "");
                historyLetter.requestDate = JsonOpt.optValue(letterHistoryChild, "requestDate", "");
                // completed letters are only listed when a file is attached
                if (historyLetter.status.equalsIgnoreCase("Completed")) {
                    if (historyLetter.fileName != null && !historyLetter.fileName.isEmpty()) {
                        historyLetterList.add(historyLetter);
                    }
                } else {
                    historyLetterList.add(historyLetter);
                }
                // Sorting inside the loop means that a partial list kept after a parse failure is
                // already in the comparator's order.
                Collections.sort(historyLetterList, new KsaZalsaVioHistoryModel.HistoryLetter.RequestDateComparator());
            }
            historyModel.letters = historyLetterList;
        } catch (JSONException ex) {
            ex.getMessage();
            historyModel.letters = historyLetterList;
        }
        return historyModel;
    }


    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    /**
     * Each call passes a new random UUID string and this view model as the result actor, whose
     * onUseCaseComplete hook is called when the run finishes.
     */
    public final void fetchRequestLetters() {
        useCase.launch(StatusCode.of(1008), UUID.randomUUID().toString(), this, StatusCode.of(-1));
    }

    @Override
    public void onEnter() {
        // Fills the fields marked for injection, useCase among them, from the application
        // component.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object intent, Intent data) {
        navigator.register(intent, this);
    }

    @Override
    public LetterContracts.LettersPresenter withPresenterListener(LetterContracts.LettersPresenter.LettersPresenterListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * On success, the base64 field binaryStatement is decoded and saved as a PDF named fileName,
     * and then fileName is posted to observers. An empty payload and a request error both post the
     * same letter_download_available text.
     */
    public void downloadLetter(BaseActivity activity, String fileName, String letterId) {
        activity.onSuccess();
        DownloadZalsaVioRequest downloadZalsaVioRequest = new DownloadZalsaVioRequest(fileName, letterId, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) throws JSONException {
                activity.onCancel();

                String base64Str = JsonOpt.optValue(response, "binaryStatement", "");
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(base64Str)) {

                    PdfFiles.savePdf(activity, fileName, Base64.decode(base64Str, Base64.DEFAULT));
                    getDownloadedFileName().postValue(fileName);
                } else {
                    getErrorMessage().postValue(getAppContext().getString(R.string.letter_download_available));
                }
            }

            @Override
            public void onError(final Exception e) {
                activity.onCancel();
                getErrorMessage().postValue(getAppContext().getString(R.string.letter_download_available));
            }
        });
        downloadZalsaVioRequest.execute();

    }

    @Override
    public void loadLetters(KsaZalsaVioModel letters) {
        // Posts the value, so it can be called off the main thread; requestLetter later reads this
        // list by index.
        getRequestLetters().postValue(letters.getLetters());
    }
}
