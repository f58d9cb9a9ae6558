/*
 * Drives a two-page letter form whose pages are the letter's first and second bilingual
 * input-field groups. showLetter stores the letter and posts it together with Next as the button
 * text and page 0's language as the label; buildFields then inflates a view for each field of a
 * page, and createFieldView picks a text input, dropdown or label by field type. On page 0,
 * onNextClicked validates the views and, when nothing is missing, swaps in page 1 and the submit
 * text; on page 1 it copies the values into the letter and hands the letter to the history
 * listener. Field errors gather in errorMap, keyed by field priority, and reach observers through
 * the errors LiveData.
 */
package app.letter2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.DropdownField;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.app.Application;
import android.content.Intent;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.component.ComponentHolder;
import app.model2.ContactCard;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Customer;

public class SoltaVelViewModel2 extends BaseViewModel implements ResultActor<StatusCode, Void>, LetterContracts.LettersHistoryView {
    public static final String TAG = "SoltaVelViewModel";

    /**
     * Filled by onEnter's injection; createTextInput reads its national ID, so onEnter must run
     * before any text field is built.
     */
    @Inject
    public Customer customer;
    @Inject
    public UseCaseRunner<StatusCode> useCase;
    /**
     * Current letter set by showLetter; validation, value collection, page switching and
     * onResultCode all read its options and pages.
     */
    public KsaZalsaVioModel.CustomerLetter letters;
    public MutableLiveData<KsaZalsaVioModel.CustomerLetter> lettersLiveData;
    public MutableLiveData<SparseArray<List<String>>> options;
    public androidx.lifecycle.MutableLiveData<android.util.SparseArray<java.lang.String>> errors;
    public androidx.lifecycle.MutableLiveData<java.util.List<ae.selmelor.digitalksa.model.KsaZalsaVioModel.InputField>> fields;
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> valid;
    public androidx.lifecycle.MutableLiveData<java.lang.String> label;
    public androidx.lifecycle.MutableLiveData<java.lang.String> buttonText;
    /**
     * Replaced with an empty map on each onNextClicked, which clears earlier errors; setFieldError
     * and onResultCode write into it, so that replacement must have happened first.
     */
    public android.util.SparseArray<java.lang.String> errorMap;
    public java.util.ArrayList items;
    /**
     * Set by withHistoryListener; receives the filled letter on submit.
     */
    public LetterContracts.LettersHistoryView.LettersHistoryListener callback;


    public SoltaVelViewModel2(@NonNull Application application) {
        super(application);

    }

    /**
     * Lov fields without a product key have their option lists keyed by index minus one, so an lov
     * field with index 3 lands at key 2; lov fields with a product key are left out, and only
     * string fields go into the fields list. Both results are posted and reach observers later on
     * the main thread.
     */
    public void populateFields(List<KsaZalsaVioModel.InputField> letterFields) {
        SparseArray<List<String>> options = new SparseArray<>();
        List<KsaZalsaVioModel.InputField> inputFields = new ArrayList<>();
        for (KsaZalsaVioModel.InputField field : letterFields){
            if(field.getType().equals("lov")&&field.getProductKey()==null){
                options.put(field.getIndex()-1,toOptionLabels(field.getEnumValues()));
            }
            if(field.getType().equals("string")){
                inputFields.add(field);
            }
        }
        getOptions().postValue(options);
        getFields().postValue(inputFields);
    }

    /**
     * Returns null for any type other than string, lov or label.
     */
    public final View createFieldView(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field, boolean nextEnabled, String language) {
        switch (field.getType()) {
            case "string":
                return createTextInput(container, inflater, field, nextEnabled,language);
            case "lov":
                return createDropDown(container, inflater, field);
            case "label":
                return createLabel(container, inflater, field, nextEnabled,language);
            default:
                return null;
        }
    }

    @NonNull
    public final DropDownLayout createDropDown(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field) {
        // No choices are set on the dropdown here; populateFields publishes them separately
        // through getOptions().
        DropDownLayout dropDownLayout = (DropDownLayout) inflater.inflate(R.layout.item_biller_dropdown, container, false);
        dropDownLayout.setHint(field.getLabelEnglishName());
        return dropDownLayout;
    }

    // True when any text field is empty or any list has no entry chosen; each such field gets
    // its error.
    public final boolean validateFields(LinearLayout container, String language, int index) {
        boolean result = false;
        for (ContactCard input : letters.getOptionsByIndex().values()) {
            String type = input.getId();
            // Priority is 1-based and child positions are 0-based, so a field with priority 3 must
            // be the third view that buildFields added.
            int position = input.getPriority() - 1;
            if (type.equals("string")) {
                ActionableLetterTextInputLayout textInput = (ActionableLetterTextInputLayout) container.getChildAt(position);
                if (!textInput.getText().equals("")) {
                    input.setPayload(textInput.getText());
                } else {
                    // The error key is the priority itself, not the child position; the loop keeps
                    // going, so every missing field is flagged in one pass.
                    setFieldError(1, input.getPriority());
                    result = true;
                }
            } else if (type.equals("lov")) {
                DropDownLayout dropDown = (DropDownLayout) container.getChildAt(position);
                // A negative position means nothing is picked. Lov entries must be DropdownFields,
                // and position 2 takes the third option's code as payload and its id as phone.
                if (dropDown != null && dropDown.getPosition() >= 0) {
                    input.setPayload(((DropdownField) input).getOptions().get(dropDown.getPosition()).getCode());
                    input.setPhone(((DropdownField) input).getOptions().get(dropDown.getPosition()).getId());
                } else {
                    setFieldError(1, input.getPriority());
                    result = true;
                }
            }
        }
        return result;
    }

    public final void collectValues(LinearLayout container, String language, int index) {
        // Walks the bilingual options and checks nothing: empty text is stored as it is, and a
        // dropdown with no choice keeps its old payload.
        for (ContactCard input : letters.getBilingualOptionsByIndex().values()) {
            String type = input.getId();
            int position = input.getPriority() - 1;
            if (type.equals("string")) {
                ActionableLetterTextInputLayout textInput = (ActionableLetterTextInputLayout) container.getChildAt(position);
                input.setPayload(textInput.getText());
            } else if (type.equals("lov")) {
                DropDownLayout dropDown = (DropDownLayout) container.getChildAt(position);
                if (dropDown != null && dropDown.getPosition() >= 0) {
                    input.setPayload(((DropdownField) input).getOptions().get(dropDown.getPosition()).getCode());
                }
            }
        }
    }

    /**
     * Each LiveData getter creates its holder on first call; code that reads a field directly, as
     * buildFields does with lettersLiveData, depends on the getter having run, which showLetter
     * does.
     */
    public MutableLiveData<java.lang.String> getButtonText() {
        if (buttonText == null) {
            buttonText = new MutableLiveData<>();
        }
        return buttonText;
    }

    public MutableLiveData<KsaZalsaVioModel.CustomerLetter> getLetters() {
        if (lettersLiveData == null) {
            lettersLiveData = new MutableLiveData<>();
        }
        return lettersLiveData;
    }

    public MutableLiveData<SparseArray<List<String>>> getOptions() {
        if (options == null) {
            options = new MutableLiveData<>();
        }
        return options;
    }

    public MutableLiveData<SparseArray<String>> getErrors() {
        if (errors == null) {
            errors = new MutableLiveData<>();
        }
        return errors;
    }

    public MutableLiveData<List<KsaZalsaVioModel.InputField>> getFields() {
        if (fields == null) {
            fields = new MutableLiveData<>();
        }
        return fields;
    }

    public MutableLiveData<String> getLabel() {
        if (label == null) {
            label = new MutableLiveData<>();
        }
        return label;
    }

    public MutableLiveData<Boolean> getValid() {
        if (valid == null) {
            valid = new MutableLiveData<>();
        }
        return valid;
    }

    /**
     * Registers the view and this view model with the navigator, so the navigator must be set
     * before this call.
     */
    @Override
    public void handleTitleIntent(Object view, Intent intent) {
        super.handleTitleIntent(view, intent);
        navigator.register(view, this);
        withHistoryListener(callback);
    }

    @NonNull
    public final ActionableLetterTextInputLayout createTextInput(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field, boolean nextEnabled, String language) {
        ActionableLetterTextInputLayout textInput = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_letter_text_input, container, false);
        // Reads as: first ID character is 1, or the field is neither secondName nor thirdName. So
        // for an ID starting with 2, secondName and thirdName get the optional-name hint and every
        // other field gets the plain English hint.
        if (customer.getNationalId().substring( 0, 1).equals("1") || !field.getName().equals("secondName") && !field.getName().equals("thirdName")) {
            textInput.setHint(field.getLabelEnglishName());
        } else {
            textInput.setHint(field.getLabelEnglishOptionalName());
        }
        if (field.getName().equals("nationalId")) {
            textInput.setText(this.customer.getNationalId());
            textInput.setEnabled(false);
        }
        // The clear icon shows only while the edit text has focus; tapping it, or any typing,
        // removes the shown error.
        textInput.setEditTextOnFocusChangeListener((v, hasFocus) -> {
            textInput.setActionIconVisible(textInput.getEditText().isFocused());
        });
        textInput.setOnActionClickListener(v -> {
            textInput.getEditText().setText("");
            textInput.setError(null);
        });
        textInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                textInput.setError(null);
            }
        });
        textInput.setActionIconVisible(false);
        textInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        textInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // true gives the Done key and false gives Next; buildFields passes true for every field.
        textInput.getEditText().setImeOptions(nextEnabled ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // The keyboard is hinted toward the language tag passed in, which for page 1 is that
        // page's language.
        textInput.getEditText().setImeHintLocales(new LocaleList(new Locale(language)));
        textInput.invalidate();
        return textInput;
    }

    /**
     * Keeps the enum options' order; an empty list gives an empty list.
     */
    public final List<String> toOptionLabels(List<KsaZalsaVioModel.EnumOption> enumOptions) {
        List<String> labels = new ArrayList<>();
        for (KsaZalsaVioModel.EnumOption enumOption : enumOptions) {
            labels.add(enumOption.getValue());
        }
        return labels;
    }

    public void buildFields(LinearLayout fieldsContainer, LayoutInflater inflater, String language, int index){
        // Posts the page's options and string fields first, then adds a view for each field
        // without a product key in list order, so child positions follow that order. The letter
        // must already be in lettersLiveData.
        populateFields(lettersLiveData.getValue().getInputFieldsBilingual().get(index).getFields());
        ArrayList temp = new ArrayList<>(lettersLiveData.getValue().getInputFieldsBilingual().get(index).getFields());

        for (int i = 0; i < temp.size(); i++) {
            KsaZalsaVioModel.InputField field = (KsaZalsaVioModel.InputField) temp.get(i);
            if (field.getProductKey() == null) {
                fieldsContainer.addView(createFieldView(fieldsContainer, inflater, field, true, language));
            }
        }
    }
    /**
     * The submit branch runs only when the current button text is the literal Submit; after
     * showLetter posts Next, a click validates page 0 instead, and any missing value keeps the
     * user on that page.
     */
    public void onNextClicked(LinearLayout fieldsContainer, LayoutInflater inflater, String language) {
        if(getButtonText().getValue().equals("Submit")){
            errorMap = new SparseArray<>();
            // Values are read from whatever page is in the container and written into letters
            // before the listener receives it.
            collectValues(fieldsContainer, language, 0);
            callback.onLetterSelected(letters);
        }else {
            errorMap = new SparseArray<>();
            boolean stayOnPage = validateFields(fieldsContainer, language, 0);
            if (stayOnPage) return;

            // Page 1 replaces page 0 in the same container and is built in page 1's language; the
            // label and button then switch to match.
            fieldsContainer.removeAllViews();
            buildFields(fieldsContainer,inflater,letters.getInputFieldsBilingual().get(1).getLanguage(),1);
            getLabel().postValue(letters.getInputFieldsBilingual().get(1).getLanguage());
            getButtonText().postValue(getAppContext().getString(R.string.submit));

        }
    }

    /**
     * Only code 1 adds a message, stored under the given index; any code still reposts the whole
     * map, so observers see every error gathered so far.
     */
    public void setFieldError(int code, int index) {
        if (1 == code) {
            errorMap.put(index, getAppContext().getString(R.string.field_can_not_empty));
        }
        getErrors().postValue(errorMap);
    }

    /**
     * Fills the injected fields; createTextInput depends on customer being set by this call.
     */
    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    /**
     * Always shows the English label; nextEnabled and language do not change the result.
     */
    @NonNull
    public final TextLayout createLabel(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field, boolean nextEnabled, String language) {
        TextLayout labelTxt = (TextLayout) inflater.inflate(R.layout.item_letter_text, container, false);
        labelTxt.setText(field.getLabelEnglishName());
        return labelTxt;
    }

    /**
     * Same registration as handleTitleIntent, but the listener is left unchanged.
     */
    @Override
    public void onIntentReceived(Object view, Intent intent) {
        navigator.register(view, this);
    }

    @Override
    public LetterContracts.LettersHistoryView withHistoryListener(LetterContracts.LettersHistoryView.LettersHistoryListener listener) {
        // Returns this so the call can be chained.
        this.callback = listener;
        return this;
    }

    @Override
    public void onResultCode(int code) {
        for (ContactCard input : letters.getBilingualOptionsByIndex().values()) {
            // Shift binds more loosely than * and +, so priority p matches 1 << (2p+1) for the
            // minimum-length message (formatted with 10) and 1 << 2p for the empty message;
            // priority 2 gives codes 32 and 16. A code with several bits set matches no field.
            if(1<<input.getPriority()*2+1==code) {
                errorMap.put(input.getPriority(), getAppContext().getString(R.string.field_can_not_be_lesser_than,10));
            } else if(1<<input.getPriority()*2==code) {
                errorMap.put(input.getPriority(), getAppContext().getString(R.string.field_can_not_empty));
            }
        }
        getErrors().postValue(errorMap);
    }

    @Override
    public void showLetter(KsaZalsaVioModel.CustomerLetter letter) {
        // Starts again at page 0: items is emptied, the button reads Next and the label takes page
        // 0's language, so onNextClicked needs the letter to have a second page.
        this.letters = letter;
        items = new ArrayList();
        getButtonText().postValue("Next");
        getLetters().postValue(letter);
        getLabel().postValue(letter.getInputFieldsBilingual().get(0).getLanguage());
    }



    /**
     * Static forms of the clear and focus listeners that createTextInput attaches.
     */
    public static void clearOnAction(ActionableLetterTextInputLayout textInput, View view){
        textInput.getEditText().setText("");
        textInput.setError(null);
    }

   public static void onFocusChanged(ActionableLetterTextInputLayout textInput,View v, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());
    }

    @Override
    public void onUseCaseCancel(StatusCode error) {

    }

    @Override
    public void onUseCaseComplete(StatusCode from, Void response) {

    }
}
