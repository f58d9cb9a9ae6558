/*
 * Drives a form-based request screen built from a topic (CmsTopic). showComplaintDetails stores
 * the topic and its code, then publishes the fields, title, topic label and icon, and dropdown
 * options through lazily created LiveData. populateFields inflates one view per field, applying
 * per-type input rules, and collectFieldValues later reads each view back by the container index
 * order - 1, so it works only when every field's order equals its 1-based position in the list.
 * Attachments are held in the shared attachments list, capped at 3 MB in total, and adding stays
 * enabled below five entries. submit gathers values and checks mandatory attachments before
 * signalling the error listener; showError and onResultCode turn failures into screen or per-field
 * messages.
 */
package ae.selmelor.digitalksa.ui.cmsrequest;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.model.cms.DailyLimitsModel;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;
import ae.selmelor.digitalksa.ui.util.CmsTopicUtil;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.cards.TextBuilder;
import app.callbacks.ComplaintContracts;
import app.component.ComponentHolder;
import app.config2.ViewUtils;
import app.model5.FormField;
import app.model5.ValueItem;
import app.ui.list.Attachment;
import app.ui.list.ChoiceItem;
import app.ui.list.FileUtils;
import app.util2.CurrencyFormatter;
import app.util2.PhoneUtil;
import app.util3.DecimalInputFilter;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLetterLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import lib.ibm.model.Customer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import text.numeric.NumberFormats;

/**
 * Serves both as the use-case result actor and as the complaint error view, so request data and
 * errors reach it through showComplaintDetails, showError and onResultCode.
 */
public class CmsRequestViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>,
        ComplaintContracts.ComplaintErrorView {



    /**
     * createDateView binds this to setInputText, so a value picked in the month picker sheet is
     * written into the field and also remembered in selectedValue.
     */
    public interface ValueCallback{
        void setValue(String value);
    }
    public static final int REQUEST_CODE_FILE = 966;
    @Inject
    public UseCaseRunner<StatusCode> useCase;
    /**
     * Filled by the component injection in onEnter, and it must be set before handleTitleIntent
     * reads its street, name, email, phone and ID number.
     */
    @Inject
    public Customer customer;
    public MutableLiveData<List<FormField>> fieldsLiveData;
    public MutableLiveData<ArrayList<Attachment>> attachmentsLiveData;
    public MutableLiveData<Attachment> selectedAttachmentLiveData;
    public MutableLiveData<Boolean> submitEnabledLiveData;
    public MutableLiveData<String> errorMessageLiveData;
    public MutableLiveData<Integer> remainingCharsLiveData;
    public MutableLiveData<SparseArray<String>> fieldErrorsLiveData;
    public MutableLiveData<SparseArray<List<String>>> dropdownOptionsLiveData;
    public MutableLiveData<List<String>> optionsLiveData;
    public MutableLiveData<List<FormField>> filteredFieldsLiveData;
    /**
     * submit creates a fresh map on each run and onResultCode writes into it, so submit must have
     * run before any result code arrives; keys are field orders, not order - 1.
     */
    public SparseArray<String> fieldErrors;
    public MutableLiveData<Boolean> inputEnabledLiveData;
    public MutableLiveData<Long> fileSizeLiveData;
    public MutableLiveData<Float> fileSizeMbLiveData;

    public MutableLiveData<String> generalErrorLiveData;
    public MutableLiveData<String> titleLiveData;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<Integer> topicIdLiveData;
    public MutableLiveData<Integer> topicNameLiveData;
    public MutableLiveData<Boolean> dailyLimitVisibleLiveData;
    public MutableLiveData<String> duplicateErrorLiveData;
    public MutableLiveData<Boolean> addAttachmentEnabledLiveData;
    public MutableLiveData<Boolean> attachmentRequiredLiveData;
    public MutableLiveData<Boolean> missingOptionsLiveData;

    /**
     * handleTitleIntent creates it, so it must run before any attachment method. The same list
     * object is passed to attachmentsLiveData on every change, so observers hold the live list.
     */
    public ArrayList<Attachment> attachments;
    /**
     * handleTitleIntent sets an empty placeholder and showComplaintDetails replaces it with the
     * topic's limit; createLimitCurrencyView shows its total and onResultCode checks amounts
     * against its min and max.
     */
    public DailyLimitsModel.DailyLimit dailyLimits;

    /**
     * Whole megabytes from readFileSize's long division: 2,621,440 bytes becomes 2560 KB and then
     * 2 MB, with the fraction dropped.
     */
    public long fileSizeMb = 0;
    public CmsTopic cmsRequest;
    /**
     * withErrorListener sets it; submit calls onErrorDismissed on it, so it must be set before
     * submit.
     */
    public ComplaintContracts.ComplaintErrorView.ComplaintErrorListener callback;
    /**
     * True when the injected customer has a street. It decides whether the name, email and phone
     * fields are prefilled from the customer and hidden or locked.
     */
    public boolean hasUserProfile;
    /**
     * Holds the text of the last currency field read by collectFieldValues, including any " SAR"
     * suffix added on focus loss.
     */
    public String currencyText;
    public String defaultAmount = "0.0";
    /**
     * Passed into each new MonthPickerBottomSheet and updated by setInputText whenever that sheet
     * returns a value.
     */
    public String selectedValue="";
    /**
     * Topic id text, set in showComplaintDetails. Every view builder and error handler compares
     * against it, so calling them before showComplaintDetails throws a NullPointerException.
     */
    public String cmsCode;

    @Override
    public void onEnter() {
        // Injection fills useCase and customer; nothing else in this class sets them.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object fragment, Intent intent) {
        navigator.navigate(fragment, this);
    }


    @Override
    public void onUseCaseCancel(StatusCode value) {
    }

    @Override
    public void onUseCaseComplete(StatusCode value, Void metaData) {
    }

    public CmsRequestViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void handleTitleIntent(Object fragment, Intent intent) {
        // Order matters: the super call and navigation run first, and only then is the injected
        // customer read and the per-screen state reset.
        super.handleTitleIntent(fragment, intent);

        navigator.navigate(fragment, this);
        hasUserProfile = customer.getStreet() != null;
        attachments = new ArrayList<>();
        dailyLimits = new DailyLimitsModel.DailyLimit();
        // Passes the field's own current value back in, so the listener stays whatever was set
        // before this call.
        withErrorListener(callback);

    }

    @Override
    public void showComplaintDetails(CmsTopic cmsRequest) {
        this.cmsRequest = cmsRequest;
        // postValue delivers later on the main thread, so populateFields and collectFieldValues
        // see these fields through getValue() only after that dispatch.
        getFieldsLiveData().postValue(cmsRequest.getFields());
        // A description equal to "en" (any case) selects the English topic name; any other value
        // selects the Arabic one. The same test picks labels throughout this class.
        getTitleLiveData().postValue(cmsRequest.getDescription().equalsIgnoreCase("en")?cmsRequest.getTopicNameEn():cmsRequest.getTopicNameAr());

        getAttachmentRequiredLiveData().postValue(cmsRequest.getAttachmentAllowed());
        // Both LiveData values come from the same CmsTopicUtil lookup of the topic id: the label
        // resource goes to topicNameLiveData and the icon resource to topicIdLiveData.
        getTopicNameLiveData().postValue(CmsTopicUtil.fromCode(cmsRequest.getTopicId()).labelRes);
        getTopicIdLiveData().postValue(CmsTopicUtil.fromCode(cmsRequest.getTopicId()).iconRes);
        // The daily limit is visible unless the numeric id lies in 87 through 92 inclusive: "86"
        // and "93" give true, "90" gives false. A non-numeric id makes parseInt throw.
        getDailyLimitVisibleLiveData().postValue(Integer.parseInt(cmsRequest.getTopicId())<87 || Integer.parseInt(cmsRequest.getTopicId())>92);
        cmsCode=cmsRequest.getTopicId();
        dailyLimits=cmsRequest.getDailyLimit();
        loadDropdownOptions(cmsRequest.getFields());
    }

    @Override
    public void showError(ComplaintManagementException e) {
        // A message containing "409" takes the duplicate path. For codes 87 to 92 an empty string
        // is posted; every other code gets the duplicate text filled with the localized topic
        // name. Any other failure posts one of two general messages, chosen by whether attachments
        // are held.
        if (e.getMessage().contains("409")) {
            if (cmsCode.equalsIgnoreCase("87") || cmsCode.equalsIgnoreCase("88")
                    || cmsCode.equalsIgnoreCase("89")|| cmsCode.equalsIgnoreCase("90")
                    || cmsCode.equalsIgnoreCase("91")|| cmsCode.equalsIgnoreCase("92")) {
                getDuplicateErrorLiveData().postValue("");
            }else{
            getDuplicateErrorLiveData().postValue(getAppContext()
                    .getString(R.string.cms_general_error_duplicate_moredetail,
                            (cmsRequest.getDescription().equalsIgnoreCase("en") ? cmsRequest.getTopicNameEn(): cmsRequest.getTopicNameAr())));
            }}
        else{
            if(attachments.size()>0){
                getGeneralErrorLiveData().postValue(getAppContext().getString(R.string.cms_generalerror));
            }else{

                getGeneralErrorLiveData().postValue(getAppContext().getString(R.string.cms_something_went_wrong));

            }
        }

    }

    /**
     * Builds a map from each field's order - 1, the field's container index, to its localized
     * option labels. A field with a non-empty lov but null or empty options sets
     * missingOptionsLiveData to true; nothing here sets it back to false. Fields without a lov are
     * skipped, and the map is posted even when empty.
     */
    public void loadDropdownOptions(List<FormField> fields) {
        SparseArray<List<String>> optionsMap = new SparseArray<>();
        for (FormField field : fields) {
                if (field.getLov() != null && !field.getLov().equals("")) {
                    if(field.getOptions() != null && field.getOptions().size() > 0) {
                        optionsMap.put(field.getOrder() - 1, getLocalizedNames(field.getOptions()));
                    }else{
                        getMissingOptionsLiveData().postValue(true);

                }
            }

            }

        getDropdownOptionsLiveData().postValue(optionsMap);

    }

    /**
     * Returns one label per option in the same order, so a dropdown position maps straight back to
     * the option index used in collectFieldValues and onDropdownItemSelected.
     */
    public final List<String> getLocalizedNames(List<ValueItem> options) {

        List<String> result = new ArrayList<>();

        for (ValueItem item : options) {
            result.add(cmsRequest.getDescription().equalsIgnoreCase("en") ? item.getLabelEn() : item.getLabelAr());
        }

        return result;
    }

    public void populateFields(LinearLayout container, LayoutInflater inflater, String locale) {
        // setValue updates the title at once, so this method must run on the main thread.
        getTitleData().setValue(cmsRequest.getDescription().equalsIgnoreCase("en")?cmsRequest.getTopicNameEn():cmsRequest.getTopicNameAr());
        // Copies the published list, so fieldsLiveData must already hold a value; new
        // ArrayList(null) throws.
        List<FormField> fieldList = new ArrayList<>(getFieldsLiveData().getValue());

        for (int i = 0; i < fieldList.size(); i++) {
            // Every field is built with hint true, so every text field here gets the DONE IME
            // action instead of NEXT.
            View field = createFieldView(container, inflater, fieldList.get(i), true, locale);
            container.addView(field);
        }
    }

    public final View createFieldView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {
        // "date_time" and "date" share one view, as do "text", "number" and "email". Any other
        // type falls back to a text input, which collectFieldValues does not read back.
        switch (field.getFieldType()) {
            case "date_time":
            case "date":
                return createDateView(container, inflater, field);
            case "free_text":
                return createFreeTextView(container, inflater, field, hint, locale);

            case "label":
                return createLabelView(container, inflater, field, hint, locale);
            case "dropdown":
                return createDropdownView(container, inflater, field);
            case "text":
            case "number":
            case "email":
                return createTextInputView(container, inflater, field, hint, locale);
            case "currency":
                return createCurrencyView(container, inflater, field, hint, locale);
            case "limit_currency":
                return createLimitCurrencyView(container, inflater, field, hint, locale);
            case "phonenumber":
                return createPhoneNumberView(container, inflater, field, hint, locale);


            default:
                return createTextInputView(container, inflater, field, hint, locale);
        }
    }

    public final AmountInputLayout createAmountView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {
        // Returns the inflated root without attaching it to the container; the child looked up on
        // the next line is not returned.
        AmountInputLayout amountInput = (AmountInputLayout) inflater.inflate(R.layout.layout_amount_input, container, false);
        AmountInputLayout mobileNumber = amountInput.findViewById(R.id.cnt_input);
        return amountInput;
    }

    @NonNull
    public final View createDateView(LinearLayout container, LayoutInflater inflater, FormField field) {
        // The layout holds a tap target (v_date) and the text view (ti_date) that
        // collectFieldValues reads back.
        View view = inflater.inflate(R.layout.item_biller_date, container, false);
        View input = view.findViewById(R.id.v_date);
        ActionableTextInputLayout textView = view.findViewById(R.id.ti_date);

        ValueCallback valueCallback=(value) ->setInputText(textView,value);
        // One Calendar belongs to each date view. onDatePicked writes into it and showDatePicker
        // reads it, so the dialog reopens on the last date picked.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = (view1, year, month, day) -> onDatePicked(calendar, textView, view1, year,
                month, day);

        // Codes 52 and 69 open the month picker sheet instead of a date dialog, and its result
        // comes back through valueCallback.
        if (cmsCode.equals("52") || cmsCode.equals("69")){
            ViewUtils.setClickListener(input, view12 -> showSelectionDialog(valueCallback, field, view12));
        }else {
            ViewUtils.setClickListener(input, view12 -> showDatePicker(container, date, calendar,field,view12));
        }
        // Here the label language follows the field's placeholder, compared to "en"
        // case-sensitively, not the topic description.
        textView.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        return view;
    }

    /**
     * The bounds depend on the code: 7 allows only now or later; 58, 24, 17, 29 and 53 allow only
     * now or earlier. For 57, the dob field ends 18 years before now and nationalIdExpiryDate
     * starts now. Every other code and field is left unbounded.
     */
    private void showDatePicker(LinearLayout container, DatePickerDialog.OnDateSetListener date, Calendar calendar, FormField field, View view) {
        final DatePickerDialog dialog = new DatePickerDialog(container.getContext(),
                date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (cmsCode.equals("7"))
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        else if (cmsCode.equals("58") || cmsCode.equals("24")|| cmsCode.equals("17")|| cmsCode.equals("29")
        || cmsCode.equals("53"))
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() );
        else if (cmsCode.equals("57") && field.getApiKey().equalsIgnoreCase("dob") ){
            dialog.getDatePicker().setMaxDate(getMaxBirthDate());
        }else if(cmsCode.equals("57") && field.getApiKey().equalsIgnoreCase("nationalIdExpiryDate")){
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        dialog.show();
    }
    private void showSelectionDialog(ValueCallback valueCallback, FormField apiKey, View view12) {
        // The sheet receives the field's apiKey and the previous selection, and it is not
        // cancelable, so it closes only through its own actions.
        final MonthPickerBottomSheet selectionDialog = new MonthPickerBottomSheet(valueCallback, apiKey.getApiKey(),selectedValue);
        selectionDialog.setCancelable(false);
        // Shown through the static RequestCmsActivity.instance, so that activity must exist when
        // the field is tapped.
        selectionDialog.show(RequestCmsActivity.instance.getSupportFragmentManager(), selectionDialog.getTag());
    }



    /**
     * The latest allowed birth date is 18 years before now, at the current time of day. Example:
     * from day D of year Y it yields day D of year Y - 18.
     */
    public  long getMaxBirthDate() {
        Calendar mincal = Calendar.getInstance();
        mincal.add(Calendar.YEAR, -18);
        long MIN_BIRTH_DATE = mincal.getTime().getTime();

        return MIN_BIRTH_DATE;
    }

    private void setInputText(ActionableTextInputLayout textView, String value) {
        textView.setText(value);
        // Remembered so the next sheet opened from any date field of codes 52 and 69 starts from
        // it.
        selectedValue=value;
    }

    /**
     * DatePicker months are zero-based, as Calendar's are, so the month is stored without
     * adjustment.
     */
    private static void onDatePicked(Calendar calendar, ActionableTextInputLayout textView, DatePicker view1, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        String myFormat  = "dd/MM/yyyy";
        // Locale.ENGLISH keeps the digits ASCII in dd/MM/yyyy whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        textView.setText(sdf.format(calendar.getTime()));
    }

    @NonNull
    public final DropDownLetterLayout createDropdownView(LinearLayout container, LayoutInflater inflater, FormField field) {
        DropDownLetterLayout view = (DropDownLetterLayout) inflater.inflate(R.layout.item_letter_dropdown, container, false);
        view.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        // For code 4 the branchId dropdown is hidden but still added, so the container indexes of
        // later fields do not shift.
        if (cmsCode.equals("4") && field.getApiKey().equalsIgnoreCase("branchId") ){
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @NonNull
    public final RelativeLayout createLabelView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {

     RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.cms_lable_view, container, false);
     TextView label = view.findViewById(R.id.tv_header);
     TextView sub_header = view.findViewById(R.id.tv_sub_header);

     label.setText(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
     if(cmsCode.equals("52") || cmsCode.equals("69")) {
          sub_header.setVisibility(View.VISIBLE);
          sub_header.setText(getAppContext().getString(R.string.statements_sub_title_52));
     }else if(cmsCode.equals("71")) {
      sub_header.setVisibility(View.VISIBLE);
      sub_header.setText(getAppContext().getString(R.string.sales_sub_title_71));}
     else if(cmsCode.equalsIgnoreCase("87") || cmsCode.equalsIgnoreCase("88")
             || cmsCode.equalsIgnoreCase("89") || cmsCode.equalsIgnoreCase("90") ||
             cmsCode.equalsIgnoreCase("91") ||cmsCode.equalsIgnoreCase("92")){
      sub_header.setVisibility(View.VISIBLE);
      sub_header.setText(getAppContext().getString(R.string.statements_sub_title_daily_limit));
     } else {
          sub_header.setVisibility(View.GONE);
      }
     return view;

    }

    @NonNull
    public final ActionableLetterTextInputLayout createFreeTextView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {

        ActionableLetterTextInputLayout freeText = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_free_text_input, container, false);
        freeText.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        freeText.setEditTextOnFocusChangeListener((view, hasFocus) -> onFreeTextFocusChanged(freeText, view, hasFocus));
        freeText.setOnActionClickListener(view -> clearField(freeText,field, view));
        freeText.setActionIconVisible(false);
        // Input enabled and remaining chars are single LiveData values shared by all free-text
        // fields, so with several such fields the latest edit or build wins.
        getInputEnabledLiveData().postValue(true);
        getRemainingCharsLiveData().postValue(field.getMaxLength());
        freeText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is the maximum minus the current length; for example, a
                // maximum of 250 with 40 characters typed gives 210.
                getRemainingCharsLiveData().postValue(field.getMaxLength() - freeText.getEditText().length());
             }

            @Override
            public void afterTextChanged(Editable editable) {
                freeText.setError(null);

            }
        });
        freeText.getEditText().setFilters(new InputFilter[]{(new InputFilter.LengthFilter(field.getMaxLength()))});
        freeText.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        // This array replaces the one set two lines above. An empty source passes unchanged. Any
        // other inserted chunk is kept only if every character is an Arabic letter (U+0621 to
        // U+064A), a Latin letter, a digit, a space or a dot; otherwise the whole chunk is
        // dropped, so a paste with one bad character inserts nothing.
        freeText.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(field.getMaxLength()),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) {
                            return source;
                        }
                        if (source.toString().matches("[\\u0621-\\u064Aa-zA-Z 0-9.]+")) {
                            return source;
                        }
                        return "";
                    }
                }
        });


        // hint true gives DONE, false gives NEXT.
        freeText.getEditText().setImeOptions(hint ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // The locale argument becomes the only IME hint locale, for example "ar" or "en".
        freeText.getEditText().setImeHintLocales(new LocaleList(new Locale(locale)));


        freeText.invalidate();
        return freeText;
    }
    @NonNull
    public final ActionableLetterTextInputLayout createTextInputView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {

        ActionableLetterTextInputLayout textInput = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_letter_text_input, container, false);
        textInput.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        textInput.setEditTextOnFocusChangeListener((view, hasFocus) -> onTextFocusChanged(textInput, view, hasFocus));
        textInput.setOnActionClickListener(view -> onClearClick(textInput, view));
        textInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                textInput.setError(null);
            }
        });
        textInput.setActionIconVisible(false);
        // A max length of 0 means no length was set and falls back to 100 characters.
        textInput.getEditText().setFilters(new InputFilter[]{(new InputFilter.LengthFilter(field.getMaxLength()==0? 100 :field.getMaxLength()))});

        // With a profile, a field keyed customername (any case) is hidden and filled with the
        // customer's full name, and a field keyed email is hidden and filled with the customer's
        // email. The hidden views stay in the container, so collectFieldValues still reads these
        // values.
        if (hasUserProfile){
                    if (field.getApiKey().equalsIgnoreCase("customername")){
                        textInput.setVisibility(View.GONE);
                        textInput.setText(customer.getFullName());

                }else if (field.getApiKey().equalsIgnoreCase("email")){
                        if (field.getApiKey().equalsIgnoreCase("newEmail")){
                            textInput.setVisibility(View.VISIBLE);
                        }else {
                            textInput.setVisibility(View.GONE);
                            textInput.setText(customer.getEmail());
                        }
                    }
                }

        if(field.getFieldType().equals("number")) {
            textInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(field.getFieldType().equals("currency")){
            textInput.getEditText().setInputType( InputType.TYPE_NUMBER_FLAG_DECIMAL| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_CLASS_NUMBER);
        }
        else if(field.getFieldType().equals("email")) {

            textInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else if(field.getFieldType().equals("text") ){

            // "text" fields keep the inflated input type and get a character filter instead. A
            // disabled field keyed exactly "customerName" also accepts Arabic letters; every other
            // text field accepts only Latin letters, digits and spaces. A chunk that fails its
            // test is dropped whole.
            textInput.getEditText().setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(field.getMaxLength()==0? 100 :field.getMaxLength()),
                    new InputFilter() {
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if(source.equals("")){
                                return source;
                            }
                            if(!(field.isEnabled()) && field.getApiKey().equals("customerName")){
                                if(source.toString().matches("[\\u0621-\\u064Aa-zA-Z 0-9 ]+")){
                                    return source;
                                }}
                           else if(source.toString().matches("[a-zA-Z 0-9 ]+")){
                                return source;
                            }
                            return "";
                        }
                    }
            });
        } else {
            // Unknown field types fall back to plain text input without a character filter.
            textInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
        textInput.getEditText().setImeOptions(hint ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        textInput.getEditText().setImeHintLocales(new LocaleList(new Locale(locale)));

        textInput.invalidate();
        return textInput;
    }

    @NonNull
    public final ActionableLetterTextInputLayout createPhoneNumberView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {
        ActionableLetterTextInputLayout phoneNumber = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.layout_mobile_input, container, false);
        ActionableLetterTextInputLayout mobileNumber = phoneNumber.findViewById(R.id.cnt_input);
        MobileNumberInputLayout mInput = mobileNumber.findViewById(R.id.ti_mobile_number);
        mInput.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        mInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                mInput.setError(null);
            }
        });
        // With a profile: newMobileNumber stays visible and editable. An empty apiKey shows the
        // masked subscriber number, locked. Any other key is hidden, locked and filled with the
        // raw subscriber number and the area code as the default country code, so parseInt throws
        // if the area code is not numeric. Without a profile nothing is prefilled.
        if(hasUserProfile){
                    if (field.getApiKey().equalsIgnoreCase("newMobileNumber")) {
                        phoneNumber.setVisibility(View.VISIBLE);
                    } else if (field.getApiKey().equalsIgnoreCase("")) {
                        phoneNumber.setVisibility(View.VISIBLE);
                        mInput.setText(PhoneUtil.maskString(customer.getPhoneNumber().getSubscriberNumber()));
                        mInput.setEnabled(false);
                    } else {
                        phoneNumber.setVisibility(View.GONE);
                        mInput.setDefaultCountryCode(Integer.parseInt(customer.getPhoneNumber().getAreaCode()));
                        mInput.setText(customer.getPhoneNumber().getSubscriberNumber());
                        mInput.setEnabled(false);
                    }

            }
        // The top padding is 20 pixels, not density-independent units.
        phoneNumber.setPaddingRelative(0, 20, 0, 0);
        phoneNumber.invalidate();
        return phoneNumber;
    }

    @NonNull
    public final ActionableLetterTextInputLayout createCurrencyView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {
        ActionableLetterTextInputLayout mobileNumber = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_letter_text_input, container, false);
        mobileNumber.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
       mobileNumber.setEditTextOnFocusChangeListener((view, hasFocus) -> onCurrencyFocusChanged(mobileNumber, view, hasFocus));
        mobileNumber.setOnActionClickListener(view -> onCurrencyClear(mobileNumber, view));
        mobileNumber.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                mobileNumber.setError(null);
            }
        });
       mobileNumber.setActionIconVisible(false);
        // The length cap uses the same 0-means-100 rule as text inputs, followed by the project's
        // DecimalInputFilter.
        mobileNumber.getEditText().setFilters(new InputFilter[]{(new InputFilter.LengthFilter(field.getMaxLength()==0? 100 :field.getMaxLength())),new DecimalInputFilter(50,2)});
       mobileNumber.getEditText().setInputType( InputType.TYPE_NUMBER_FLAG_DECIMAL| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_CLASS_NUMBER);
        mobileNumber.getEditText().setImeHintLocales(new LocaleList(new Locale(locale)));

        mobileNumber.invalidate();
        return mobileNumber;
    }



    /**
     * Builds a card showing the topic name, a sub-title and the topic's total daily limit in SAR,
     * above a decimal amount input. Pressing DONE clears focus, which triggers the SAR formatting.
     */
    public final ConstraintLayout createLimitCurrencyView(LinearLayout container, LayoutInflater inflater, FormField field, boolean hint, String locale) {
        ConstraintLayout amountCMSView = (ConstraintLayout ) inflater.inflate(R.layout.item_cms_limit_currency, container, false);
        // Makes the parent container focusable in touch mode, so it is a view that can hold focus
        // when the amount input clears its own on DONE.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setClickable(true);
        LinearLayout linearView = amountCMSView.findViewById(R.id.liner_view);
        TextView title = linearView.findViewById(R.id.tv_header);
        TextView subTitle = linearView.findViewById(R.id.tv_sub_header);
        TextView amount = linearView.findViewById(R.id.tv_amount);
        ActionableLetterTextInputLayout cnt_input = linearView.findViewById(R.id.cnt_input);
        cnt_input.setHint(field.getPlaceholder().equals("en") ? field.getLabelEn() : field.getLabelAr());
        title.setText(cmsRequest.getDescription().equalsIgnoreCase("en")?cmsRequest.getTopicNameEn():cmsRequest.getTopicNameAr());
        subTitle.setText(R.string.cms_daily_limit_sub_title);
        Currency currency = Currency.getInstance("SAR");
        // The limit amount is formatted with NumberFormats, followed by the SAR currency text from
        // CurrencyFormatter, and it is read from dailyLimits at build time.
        amount.setText(NumberFormats.formatAmount(dailyLimits.getTotalLimit())+" "+ CurrencyFormatter.format(getAppContext(),currency));
        cnt_input.setEditTextOnFocusChangeListener((view, hasFocus) -> onLimitFocusChanged(cnt_input, view, hasFocus));
        cnt_input.setOnActionClickListener(view -> onLimitClear(cnt_input, view));
        cnt_input.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                cnt_input.setError(null);
            }
        });
        // onEditorAction clears focus on DONE, which runs onLimitFocusChanged and formats the
        // amount.
        cnt_input.getEditText().setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(cnt_input, view, actionId, keyEvent));
        cnt_input.setActionIconVisible(false);
        cnt_input.getEditText().setFilters(new InputFilter[]{(new InputFilter.LengthFilter(field.getMaxLength()== 0? 100 :field.getMaxLength())),new DecimalInputFilter(50,2)});
        cnt_input.getEditText().setInputType( InputType.TYPE_NUMBER_FLAG_DECIMAL| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_CLASS_NUMBER);
        cnt_input.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        cnt_input.getEditText().setImeHintLocales(new LocaleList(new Locale(locale)));
        cnt_input.invalidate();
        return amountCMSView;
    }

    /**
     * Each getter creates its LiveData on first call. Callers go through these getters because the
     * public fields stay null until then.
     */
    public MutableLiveData<List<FormField>> getFilteredFieldsLiveData() {
        if (filteredFieldsLiveData == null) {
            filteredFieldsLiveData = new MutableLiveData<>();
        }
        return filteredFieldsLiveData;
    }

    public MutableLiveData<List<FormField>> getFieldsLiveData() {
        if (fieldsLiveData == null) {
            fieldsLiveData = new MutableLiveData<>();
        }
        return fieldsLiveData;
    }

    public MutableLiveData<List<String>> getOptionsLiveData() {
        if (optionsLiveData == null) {
            optionsLiveData = new MutableLiveData<>();
        }
        return optionsLiveData;
    }

    public MutableLiveData<Boolean> getAttachmentRequiredLiveData() {
        if (attachmentRequiredLiveData == null) {
            attachmentRequiredLiveData = new MutableLiveData<>();
        }
        return attachmentRequiredLiveData;
    }

    public MutableLiveData<Boolean> getMissingOptionsLiveData() {
        if (missingOptionsLiveData == null) {
            missingOptionsLiveData = new MutableLiveData<>();
        }
        return missingOptionsLiveData;
    }

    public MutableLiveData<Boolean> getDailyLimitVisibleLiveData() {
        if (dailyLimitVisibleLiveData == null) {
            dailyLimitVisibleLiveData = new MutableLiveData<>();
        }
        return dailyLimitVisibleLiveData;
    }

    public MutableLiveData<Boolean> getAddAttachmentEnabledLiveData() {
        if (addAttachmentEnabledLiveData == null) {
            addAttachmentEnabledLiveData = new MutableLiveData<>();
        }
        return addAttachmentEnabledLiveData;
    }

    /**
     * Keys are container indexes (order - 1), unlike fieldErrorsLiveData, whose keys are orders.
     */
    public MutableLiveData<SparseArray<List<String>>> getDropdownOptionsLiveData() {
        if (dropdownOptionsLiveData == null) {
            dropdownOptionsLiveData = new MutableLiveData<>();
        }
        return dropdownOptionsLiveData;
    }

    /**
     * Keys are field orders as written by onResultCode, one higher than the container index of the
     * same field.
     */
    public MutableLiveData<SparseArray<String>> getFieldErrorsLiveData() {
        if (fieldErrorsLiveData == null) {
            fieldErrorsLiveData = new MutableLiveData<>();
        }
        return fieldErrorsLiveData;
    }

    public MutableLiveData<String> getGeneralErrorLiveData() {
        if (generalErrorLiveData == null) {
            generalErrorLiveData = new MutableLiveData<>();
        }
        return generalErrorLiveData;
    }

    public MutableLiveData<String> getErrorMessageLiveData() {
        if (errorMessageLiveData == null) {
            errorMessageLiveData = new MutableLiveData<>();
        }
        return errorMessageLiveData;
    }

    public MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<>();
        }
        return titleLiveData;
    }

    public MutableLiveData<Integer> getTopicNameLiveData() {
        if (topicNameLiveData == null) {
            topicNameLiveData = new MutableLiveData<>();
        }
        return topicNameLiveData;
    }

    public MutableLiveData<Integer> getTopicIdLiveData() {
        if (topicIdLiveData == null) {
            topicIdLiveData = new MutableLiveData<>();
        }
        return topicIdLiveData;
    }

    public MutableLiveData<String> getDuplicateErrorLiveData() {
        if (duplicateErrorLiveData == null) {
            duplicateErrorLiveData = new MutableLiveData<>();
        }
        return duplicateErrorLiveData;
    }

    public MutableLiveData<Boolean> getInputEnabledLiveData() {
        if (inputEnabledLiveData == null) {
            inputEnabledLiveData = new MutableLiveData<>();
        }
        return inputEnabledLiveData;
    }

    /**
     * Set to a field's max length when a free-text view is built or cleared, and updated on every
     * keystroke.
     */
    public MutableLiveData<Integer> getRemainingCharsLiveData() {
        if (remainingCharsLiveData == null) {
            remainingCharsLiveData = new MutableLiveData<>();
        }
        return remainingCharsLiveData;
    }

    public MutableLiveData<Long> getFileSizeLiveData() {
        if (fileSizeLiveData == null) {
            fileSizeLiveData = new MutableLiveData<>();
        }
        return fileSizeLiveData;
    }

    public MutableLiveData<Float> getFileSizeMbLiveData() {
        if (fileSizeMbLiveData == null) {
            fileSizeMbLiveData = new MutableLiveData<>();
        }
        return fileSizeMbLiveData;
    }

    public MutableLiveData<Boolean> getSubmitEnabledLiveData() {
        if (submitEnabledLiveData == null) {
            submitEnabledLiveData = new MutableLiveData<>();
        }
        return submitEnabledLiveData;
    }

    /**
     * Always holds the attachments list object itself, so its value changes with every add or
     * remove.
     */
    public MutableLiveData<ArrayList<Attachment>> getAttachmentsLiveData() {
        if (attachmentsLiveData == null) {
            attachmentsLiveData = new MutableLiveData<>();
        }
        return attachmentsLiveData;
    }

    private static void onClearClick(ActionableLetterTextInputLayout textInput, View view) {
        textInput.getEditText().setText("");
        textInput.setError(null);
    }

    /**
     * The clear icon shows only while the edit text itself has focus, read directly from the view
     * rather than from hasFocus.
     */
    private static void onTextFocusChanged(ActionableLetterTextInputLayout textInput, View view, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());
    }

    private static void onFreeTextFocusChanged(ActionableLetterTextInputLayout textInput, View view, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());}

    /**
     * Besides clearing the text, resets the shared remaining count to the field's full maximum.
     */
    private void clearField(ActionableLetterTextInputLayout textInput, FormField field, View view) {
        textInput.getEditText().setText("");
        getRemainingCharsLiveData().postValue(field.getMaxLength());
        textInput.setError(null);
    }

    /**
     * On focus loss, an empty field is left alone. Otherwise "150" becomes "150.00 SAR" and "150."
     * becomes "150.00 SAR", while "150.5" is not padded and becomes "150.5 SAR". On focus gain, a
     * " SAR" suffix found after position 0 is cut off, so "150.00 SAR" becomes "150.00" again.
     */
    private static void onCurrencyFocusChanged(ActionableLetterTextInputLayout textInput, View view, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());
        if(!hasFocus) {
            String amount =textInput.getEditText().getText().toString();

            if (amount == null || amount.isEmpty())
                return;

            String dotZeros = "";
            if (!amount.contains(".")) {
                dotZeros += ".00";
            }else if (amount.endsWith(".")){
                dotZeros += "00";
            }
            String myAmount = amount + dotZeros;

            myAmount = myAmount.concat(" ").concat("SAR");
            textInput.getEditText().setText(myAmount);
        }else{
            String amount = textInput.getEditText().getText().toString();
            if(amount.indexOf(" SAR") > 0)
                textInput.getEditText().setText(amount.substring(0, amount.indexOf(" SAR")));
        }

    }

    /**
     * Same formatting as onCurrencyFocusChanged, applied to the limit amount input.
     */
    private static void onLimitFocusChanged(ActionableLetterTextInputLayout textInput, View view, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());
        if(!hasFocus) {
            String amount =textInput.getEditText().getText().toString();

            if (amount == null || amount.isEmpty())
                return;

            String dotZeros = "";
            if (!amount.contains(".")) {
                dotZeros += ".00";
            }else if (amount.endsWith(".")){
                dotZeros += "00";
            }
            String myAmount = amount + dotZeros;

            myAmount = myAmount.concat(" ").concat("SAR");
            textInput.getEditText().setText(myAmount);
        }else{
            String amount = textInput.getEditText().getText().toString();
            if(amount.indexOf(" SAR") > 0)
                textInput.getEditText().setText(amount.substring(0, amount.indexOf(" SAR")));
        }

    }

    private static void onLimitClear(ActionableLetterTextInputLayout textInput, View view) {
        textInput.getEditText().setText("");
        textInput.setError(null);
    }

    private static void onCurrencyClear(ActionableLetterTextInputLayout textInput, View view) {
        textInput.getEditText().setText("");
        textInput.setError(null);
    }

    /**
     * Returns false for DONE, so the default DONE handling still runs after focus is cleared; any
     * other action returns true and is consumed here.
     */
    private static boolean onEditorAction(ActionableLetterTextInputLayout textInput, TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            textInput.clearFocus();
            return false;
        }

        return true;
    }

    /**
     * Reads a picked document's display name, size and full bytes, stores them as a single-line
     * Base64 attachment and adds it if the 3 MB total allows.
     */
    public void readAttachment(Uri uri) {
        String filename = "";
        String extension = "";
        float sizeInMB = 0;

        if(uri != null && getAppContext() != null){
            Cursor cursor = getAppContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // If either column is missing, the name and extension stay empty and the size
                // stays 0, which always passes the size check.
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                if (nameIndex >= 0 && sizeIndex >= 0) {
                    long size = cursor.getLong(sizeIndex);
                    // The size in megabytes keeps its fraction: 2,621,440 bytes gives 2560 KB,
                    // then 2.5 MB.
                    sizeInMB = size/1024f;
                    filename = cursor.getString(nameIndex);
                    // The extension is everything after the last dot, so "scan.pdf" gives "pdf". A
                    // name with no dot gives the whole name, because lastIndexOf returns -1 and
                    // the substring starts at 0.
                    extension = filename.substring(filename.lastIndexOf(".") + 1);
                    sizeInMB = sizeInMB/1024;
                }
                cursor.close();
            }
        }

        String encoded = "";
        // If reading fails, an error message is posted and no attachment is added.
        try (InputStream inputStream = getAppContext().getContentResolver().openInputStream(uri)) {
            // The stream is copied in 8192-byte chunks until read returns -1, so the whole file is
            // held in memory before encoding.
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);

            }
            byte[] b = output.toByteArray();
            // Base64.DEFAULT breaks lines every 76 characters; the replaceAll("\n", "") below
            // joins them so the stored value is one line.
            encoded = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (IOException e) {
            e.getMessage();
            getErrorMessageLiveData().postValue(getAppContext().getString(R.string.cms_something_went_wrong));
            return;
        }


        Attachment attachment = new Attachment(filename, encoded.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim(), sizeInMB, extension);
        // checkLimit true means the new size is added to the current total before comparing with 3
        // MB; on failure an error is posted and nothing is stored.
        if(validateAttachmentSize(attachment.progress, true)) {
            attachments.add(attachment);
            getAttachmentsLiveData().setValue(attachments);
            // The add action stays enabled while fewer than five attachments are held, so it is
            // disabled after the fifth.
            getAddAttachmentEnabledLiveData().postValue(attachments.size() < 5 ? true : false);
        }
    }

    /**
     * For mandatory attachments, codes 63, 61 and 53 get the national ID label, 57 gets the
     * supplementary card label, and all others get the general mandatory label, in upper case.
     * Otherwise lbl_attachment is split on dots: the part before the first dot is upper-cased and
     * joined to the part after it, which drops that dot. That string must contain at least one
     * dot, or index 1 throws.
     */
    public String getAttachmentLabel() {
        String label;
        if (cmsRequest.getAttachmentMandatory()){
            if (cmsCode.equals("63") || cmsCode.equals("61") || cmsCode.equals("53")){
                label =  getAppContext().getString(R.string.lbl_attachment_national_id).toUpperCase();
            }else if (cmsCode.equals("57")){
                label =  getAppContext().getString(R.string.supplementary_card_attachment).toUpperCase();
            } else {
                label =  getAppContext().getString(R.string.lbl_attachment_mandatory).toUpperCase();
            }
        }else {
            String[] attachment = getAppContext().getString(R.string.lbl_attachment).split("\\.");
            label = attachment[0].toUpperCase() + attachment[1];
        }
        return label;
    }



    public void addAttachmentWithSize(String name, Bitmap bitmap, String description, String mimeType, long size) {
        String encoded = FileUtils.encodeBitmap(bitmap);
        Attachment attachment = new Attachment();
        attachment.title = name;
        attachment.path = encoded.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();

        // The caller's size is stored unchanged and compared with the 3 MB limit, so it must
        // already be in megabytes.
        attachment.progress = size;
        attachment.description = description;
        attachment.mimeType = mimeType;
        if(validateAttachmentSize(attachment.progress, true)) {
            attachments.add(attachment);
            getAttachmentsLiveData().setValue(attachments);
            getAddAttachmentEnabledLiveData().postValue(attachments.size() < 5 ? true : false);
        }
    }
    public void addBitmapAttachment(String name, Bitmap bitmap, String description, String mimeType, long size) {
        String encoded = FileUtils.encodeBitmap(bitmap);
        Attachment attachment = new Attachment();
        attachment.title = name;
        attachment.path = encoded.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();

        // The size here is measured from a PNG re-encoding of the stored image, not from the
        // Base64 text or the original file.
        attachment.progress = decodeSizeMb(attachment.path);
        attachment.description = description;
        attachment.mimeType = mimeType;
        if(validateAttachmentSize(attachment.progress, true)) {
        attachments.add(attachment);
        getAttachmentsLiveData().setValue(attachments);
        getAddAttachmentEnabledLiveData().postValue(attachments.size() < 5 ? true : false);
    }
    }

    /**
     * Decodes the Base64 text to a bitmap, re-encodes it as PNG and returns the byte count in MB;
     * 1,048,576 bytes gives 1.0. PNG ignores the quality value 100. Text that does not decode to
     * an image returns 0.
     */
    public final float decodeSizeMb(String path) {
        byte[] decodedString = Base64.decode(path, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if(null!=bitmap) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG ,100, stream);
                int bitmapsize = stream.toByteArray().length;
                return  (bitmapsize/1024f)/1024f ;
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return 0;
    }


    // All attachments together may take at most 3 MB.
    public boolean validateAttachmentSize(Float size, boolean checkLimit) {
        // With no attachments held, only a file being added is checked; a removal passes.
        if(!attachments.isEmpty() || checkLimit) {
            // Sums the held attachments. During a removal, the removed one is already gone from
            // the list.
            float size1 = 0;
            for(Attachment attachment : attachments){
                size1 += attachment.getProgress();
            }

            boolean valid;
            if(checkLimit){
                // Adding passes while the new size plus the held total is at most 3 MB: 1.2 held
                // plus 2.0 new is 3.2, so it is rejected.
                valid = size + size1 <= 3;
            }else {
                // Removal recomputes the add action state; its size test compares the remaining
                // total minus the removed size.
                valid = size1-size <= 3;
                getAddAttachmentEnabledLiveData().postValue(attachments.size() < 5 ? true : false);
            }

            if(!valid)
                getErrorMessageLiveData().postValue(getAppContext().getString(R.string.cms_filesize_exceed, "3", ""+(3-size1)));
            return valid;
        }else {
            return true;
        }
    }

    public void removeAttachment(int index) {
        // The entry is read before removal so its size can go to the removal check. An index
        // outside the list throws.
        Attachment att = attachments.get(index);
        attachments.remove(index);
        // checkLimit false makes validateAttachmentSize refresh the add action's enabled state for
        // the shorter list.
        validateAttachmentSize(att.progress, false);
        getAttachmentsLiveData().setValue(attachments);
    }

    /**
     * Writes each field's current on-screen value into its FormField, finding the view at
     * container index order - 1. A view of the wrong class at that index causes a
     * ClassCastException.
     */
    public final void collectFieldValues(LinearLayout container) {
        List<FormField> fields = getFieldsLiveData().getValue();
        // Attachments are set on the request only when some are held; otherwise the request keeps
        // whatever attachments it had.
        if(attachments.size()>0){
            cmsRequest.setAttachments(attachments);
        }
        new ChoiceItem<>();
        for (FormField field: fields) {
            if(field.getFieldType().equals("text") ||
                    field.getFieldType().equals("number") ||
                    field.getFieldType().equals("email")){
                ActionableLetterTextInputLayout letterLayout =
                        (ActionableLetterTextInputLayout) container.getChildAt(field.getOrder() - 1);
                field.setValue(letterLayout.getText());
            }else if(field.getFieldType().equals("free_text")){
                ActionableLetterTextInputLayout letterLayout =
                        (ActionableLetterTextInputLayout) container.getChildAt(field.getOrder() - 1);
                field.setValue(letterLayout.getText());
            }else if(field.getFieldType().equals("dropdown")){
                DropDownLetterLayout dropDownLetterLayout = (DropDownLetterLayout) container.getChildAt(field.getOrder() - 1);
                // A position below 0 means nothing is selected, so the field keeps its previous
                // value; otherwise the ValueItem at that position is stored, not its label.
                if (dropDownLetterLayout.getPosition() >=0)
                field.setValue(field.getOptions().get(dropDownLetterLayout.getPosition()));
            }else if(field.getFieldType().equals("currency")){
                ActionableLetterTextInputLayout textInput =
                        (ActionableLetterTextInputLayout) container.getChildAt(field.getOrder() -1);
                currencyText = textInput.getText();
                field.setValue(textInput.getText());
            }else if(field.getFieldType().equals("limit_currency")){
                ConstraintLayout layout = (ConstraintLayout) container.getChildAt(field.getOrder() - 1);
                LinearLayout linearLayout = layout.findViewById(R.id.liner_view);
                ActionableLetterTextInputLayout textInput = linearLayout.findViewById(R.id.cnt_input);
                field.setValue(textInput.getText());

            } else if(field.getFieldType().equals("date_time") || field.getFieldType().equals("date")){
                View view = container.getChildAt(field.getOrder() - 1);
                view.findViewById(R.id.v_date);
                ActionableTextInputLayout textInput = view.findViewById(R.id.ti_date);
                field.setValue(textInput.getText());
            }else if(field.getFieldType().equals("phonenumber")){
                View phoneNumberLayout = container.getChildAt(field.getOrder() - 1);

                ActionableLetterTextInputLayout mobileNumberLayout = phoneNumberLayout.findViewById(R.id.cnt_input);
                MobileNumberInputLayout mInput = mobileNumberLayout.findViewById(R.id.ti_mobile_number);
                field.setValue(mInput.getText());
                } else if(field.getFieldType().equals("label")){
                // Label fields store their own type string "label" as their value.
                field.setValue(field.getFieldType());
            }
        }
    }

    /**
     * Only codes 57 and 54 react to a selection. For 57 the label view and the supplementary card
     * holder ID input are located by apiKey first; both lookups must succeed for the branches that
     * use them, or a NullPointerException follows.
     */
    public void onDropdownItemSelected(int fieldIndex, int optionIndex, LinearLayout container) {
        if (cmsCode.equals("57")) {
            FormField<?> field = cmsRequest.getFields().get(fieldIndex);
            View labelView = null;
            ActionableLetterTextInputLayout cardHolderIdInput = null;
            for (FormField item : cmsRequest.getFields()) {
                if (item.getApiKey().equalsIgnoreCase("label")) {
                    labelView = (RelativeLayout) container.getChildAt(item.getOrder() - 1);
                } else if (item.getApiKey().equalsIgnoreCase("supplementaryCardHolderID")) {
                    cardHolderIdInput = (ActionableLetterTextInputLayout) container.getChildAt(item.getOrder() - 1);
                }
            }
            if (field.getApiKey().equalsIgnoreCase("cardId") || field.getApiKey().equalsIgnoreCase("limitOption")) {
                ValueItem option = field.getOptions().get(optionIndex);
                // An option with a parent code sets the maximum amount and writes it into the
                // label header. Every digit run in the header is replaced by the maximum, so "up
                // to 5000" with a maximum printing as 8000 becomes "up to 8000"; a header without
                // digits gets the maximum appended.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(option.getParentCode())) {
                    cmsRequest.setMaximumAmount(option.getMaxValue());
                    TextView header = labelView.findViewById(R.id.tv_header);
                    String headerText = header.getText().toString();
                    if (headerText.matches(".*\\d+.*")) {
                        headerText = headerText.replaceAll("\\d+", option.getMaxValue().toString());
                    } else {
                        headerText = TextBuilder.start(headerText).append(option.getMaxValue().toString()).toString();
                    }
                    header.setText(headerText);
                    container.invalidate();
                } else {
                    // The field after the dropdown is shown for option "2" and hidden for option "1".
                    ActionableLetterTextInputLayout nextInput = (ActionableLetterTextInputLayout) container.getChildAt(field.getOrder());
                    if (option.getValueCode().equalsIgnoreCase("1")) {
                        nextInput.setVisibility(View.GONE);
                        labelView.setVisibility(View.GONE);
                        nextInput.setText("");
                        nextInput.setError(null);
                        cmsRequest.getFields().get(field.getOrder()).setOptional(Boolean.TRUE);
                        container.invalidate();
                    } else if (option.getValueCode().equalsIgnoreCase("2")) {
                        nextInput.setVisibility(View.VISIBLE);
                        labelView.setVisibility(View.VISIBLE);
                        cmsRequest.getFields().get(field.getOrder()).setOptional(Boolean.FALSE);
                        container.invalidate();
                    }
                }
            } else if (field.getApiKey().equalsIgnoreCase("relationshipWithPrimaryApplicant")) {
                // "Self" fills the holder ID with the customer's ID number and blocks editing and
                // the cursor. Any other relationship unlocks the input, switches it to digits and
                // clears it.
                if (field.getOptions().get(optionIndex).getValueCode().equalsIgnoreCase("Self")) {
                    cardHolderIdInput.setText(customer.getIdNumber());
                    cardHolderIdInput.setError(null);
                    cardHolderIdInput.getEditText().setFocusable(false);
                    cardHolderIdInput.getEditText().setClickable(false);
                    cardHolderIdInput.getEditText().setLongClickable(false);
                    cardHolderIdInput.getEditText().setCursorVisible(false);
                    container.invalidate();
                } else {
                    cardHolderIdInput.setError(null);
                    cardHolderIdInput.getEditText().setFocusable(true);
                    cardHolderIdInput.getEditText().setClickable(true);
                    cardHolderIdInput.getEditText().setLongClickable(true);
                    cardHolderIdInput.getEditText().setCursorVisible(true);
                    cardHolderIdInput.getEditText().setFocusableInTouchMode(true);
                    cardHolderIdInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    cardHolderIdInput.setText("");
                    container.invalidate();
                }
            }
        } else if (cmsCode.equals("54")) {
            ValueItem option = (ValueItem) cmsRequest.getFields().get(fieldIndex).getOptions().get(optionIndex);
            // The option's minimum is stored on the request, and onResultCode compares code 54
            // transaction amounts against it.
            cmsRequest.setMinimumAmount(option.getMinValue());
        }
    }

    /**
     * Order matters: fieldErrors is reset before anything else, so later result codes land in a
     * fresh map, and values are collected before the attachment check. A mandatory request with no
     * attachments posts the title and message pair and skips the listener; every other case calls
     * onErrorDismissed.
     */
    public void submit(LinearLayout container) {
        fieldErrors = new SparseArray<>();
        collectFieldValues(container);
        if (cmsRequest.getAttachmentMandatory()){
            if (cmsRequest.getAttachments().size()==0){
                postPair(getAppContext().getString(R.string.sorry), getAppContext().getString(R.string.cms_attachment_is_missing));
            }else {
                callback.onErrorDismissed();
            }
         }else {
            callback.onErrorDismissed();
        }
    }

    public void onAttachmentCleared(int pos) {
    }

    /**
     * The cursor only checks that the URI can be queried; the size comes from FileUtils, divided
     * into whole megabytes. When the query returns null, the previous fileSizeMb is returned
     * unchanged.
     */
    public long readFileSize(Uri uri, String[] projection) {
        Cursor cursor = getAppContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            fileSizeMb = FileUtils.getFileSize(uri, getAppContext()) / 1024L / 1024L;
            cursor.close();
        }
        return fileSizeMb;
    }

    public void loadFileSize(Uri uri, String[] projection, RequestCmsActivity.Callback<Long> resultCallback) {
        // Posting to the main looper runs the size read and the callback on the main thread,
        // later, even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> notifyFileSize(uri, projection, resultCallback));
    }

    private void notifyFileSize(Uri uri, String[] projection, RequestCmsActivity.Callback<Long> resultCallback) {
        readFileSize(uri, projection);
        resultCallback.onResult(fileSizeMb);
    }

    public final boolean isFormReady() {
        return true;
    }

    // Each field owns two bits of the error code: order * 2 when empty, order * 2 + 1 when invalid.
    @Override
    public void onResultCode(int errorCode) {
        List<FormField> fields = getFieldsLiveData().getValue();
        for (FormField field : fields) {
            // Within one field the branches are tried in order and the first match wins, so the
            // empty test runs before any type-specific check.
            if (1 << (field.getOrder() * 2) == errorCode) {
                fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.field_can_not_empty));
            } else if (field.getFieldType().equalsIgnoreCase("phonenumber") &&  1 << (field.getOrder() * 2 + 1) == errorCode) {
                fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.error_incorrect_mobile));
            }else if (field.getFieldType().equalsIgnoreCase("email") && 1 << (field.getOrder() * 2 + 1) == errorCode) {
                fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.invalid_email));
            }else if (field.getApiKey().equalsIgnoreCase("last4Digits") && 1 << (field.getOrder() * 2 + 1) == errorCode) {
                fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_debit_card_four_digits));
            }else if (field.getFieldType().equalsIgnoreCase("number") && 1 << (field.getOrder() * 2 + 1) == errorCode ) {
                // A number field gets the length message only when minLength is positive and the
                // value is shorter; minLength 10 with "12345" reports 10. Otherwise the invalid
                // bit leaves no message.
                if (field.getMinLength()>0){
                    if(field.getMinLength() > (field.getValue().toString().length())){
                        fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.field_can_not_be_lesser_than,field.getMinLength()));
                }}
            }else if(cmsCode.equalsIgnoreCase("56") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")
                    && 1 << (field.getOrder() * 2 + 1) == errorCode){
                String amount = field.getValue().toString();
                final float amountAsInt;
                if(amount.indexOf(" SAR") > 0)
                    amountAsInt= Float.parseFloat(amount.substring(0, amount.indexOf(" SAR")));
                else
                    amountAsInt  =  Float.parseFloat(amount);
                if (amountAsInt < 3000.0f) {
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_cc_limit_error));
                } else if (amountAsInt > 200000.0f) {
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_cc_limit_max_error));
                }
            }else if(field.getFieldType().equalsIgnoreCase("limit_currency") && 1 << (field.getOrder() * 2 + 1) == errorCode){
                String amount = field.getValue().toString();
                final double amountAsInt;
                if(amount.indexOf(" SAR") > 0)
                    amountAsInt= Double.parseDouble(amount.substring(0, amount.indexOf(" SAR")));
                else
                    amountAsInt  =  Double.parseDouble(amount);
                if ((amountAsInt < dailyLimits.getLimitMin())) {
                        String minLimit =NumberFormats.formatAmount(dailyLimits.getLimitMin());
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_daily_limit_min_error,minLimit));
                } else if (amountAsInt > dailyLimits.getLimitMax()) {String maxLimit =NumberFormats.formatAmount(dailyLimits.getLimitMax());
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_daily_limit_max_error,maxLimit));
                }
            }else if (cmsCode.equalsIgnoreCase("54") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")
                    && 1 << (field.getOrder() * 2 + 1) == errorCode){
                String amount = field.getValue().toString();
                final float amountAsInt;
                if(amount.indexOf(" SAR") > 0)
                    amountAsInt= Float.parseFloat(amount.substring(0, amount.indexOf(" SAR")));
                else
                    amountAsInt  =  Float.parseFloat(amount);
                if (amountAsInt < 100.0f) {
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_cc_redeem_error));
                }else if (amountAsInt  > cmsRequest.getMinimumAmount() || amountAsInt % 50 !=0){
                    Double minRedeem = cmsRequest.getMinimumAmount();
                    long minRedeemAmount = Math.round(minRedeem);
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_cc_redeem_multiples_error,String.valueOf(minRedeemAmount)));
                }
            }else if(cmsCode.equalsIgnoreCase("57") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")
                    && 1 << (field.getOrder() * 2 + 1) == errorCode){
                String amount = field.getValue().toString();
                final float amountAsInt;
                if(amount.indexOf(" SAR") > 0)
                    amountAsInt= Float.parseFloat(amount.substring(0, amount.indexOf(" SAR")));
                else
                    amountAsInt  =  Float.parseFloat(amount);
                if (amountAsInt > cmsRequest.getMaximumAmount()) {
                    fieldErrors.put(field.getOrder(), getAppContext().getString(R.string.cms_cc_sup_limit));
                }
            }
        }
        // Posted even when empty, so the observer also receives a run that matched no field.
        getFieldErrorsLiveData().postValue(fieldErrors);
    }


    /**
     * Stores the listener that submit signals and returns this view, so the call can be chained.
     */
    @Override
    public ComplaintContracts.ComplaintErrorView withErrorListener(ComplaintContracts.ComplaintErrorView.ComplaintErrorListener callback) {
        this.callback = callback;
        return this;
    }

}
