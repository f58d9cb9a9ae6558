/*
 * Holds one customer letter with its bilingual field sets and drives both language fragments
 * through lazily created LiveData. showLetter stores the letter and posts it, and each fragment
 * then asks addEnglishInputs or addArabicInputs to inflate views for one set into its LinearLayout
 * and publish what that set needs. startValidation checks the layout it is given against the
 * letter's options, keeps that layout and writes the answers into the options. submitEnglish
 * re-checks that layout when needed, copies the submitting layout into the bilingual options and
 * hands the letter to the history listener. Errors collect in a shared SparseArray keyed by
 * 1-based field priority and are posted for the fragments to show.
 */
package app.letter2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.model.DropdownField;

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

import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.component.ComponentHolder;
import app.model2.ContactCard;
import app.util2.CardFormatter;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import lib.ibm.model.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class SoltaVelViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>,
        LetterContracts.LettersHistoryView {
    @Inject
    public Customer user;
    public static final String TAG = "SoltaVelViewModel";

    /**
     * Replaced by a new empty list on every showLetter call.
     */
    public ArrayList tempList;
    public androidx.lifecycle.MutableLiveData<List<KsaZalsaVioModel.InputField>> stringFieldsLiveData;
    public androidx.lifecycle.MutableLiveData<List<KsaZalsaVioModel.InputField>> lovFieldsLiveData;
    public androidx.lifecycle.MutableLiveData<SparseArray<List<String>>> optionsLiveData;
    public androidx.lifecycle.MutableLiveData<Map<Integer, ContactCard>> mapLiveData;
    public androidx.lifecycle.MutableLiveData<SparseArray<String>> errorsLiveData;
    public androidx.lifecycle.MutableLiveData<String> messageLiveData;
    public androidx.lifecycle.MutableLiveData<Integer> pageLiveData;
    public androidx.lifecycle.MutableLiveData<Boolean> submitLiveData;
    public androidx.lifecycle.MutableLiveData<KsaZalsaVioModel.CustomerLetter> letterLiveData;
    public androidx.lifecycle.MutableLiveData<String> titleLiveData;
    public androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData;
    public KsaZalsaVioModel.CustomerLetter previousLetter;
    /**
     * Set by showLetter; validation, answer filling and the label language all read it.
     */
    public KsaZalsaVioModel.CustomerLetter letter;


    /**
     * Created fresh by startValidation and submitEnglish; setFieldError and onResultCode add to
     * it, so one of those must run first.
     */
    public SparseArray<String> errors;
    /**
     * Receives the finished letter from submitEnglish; set through withHistoryListener.
     */
    public LettersHistoryListener callback;


    /**
     * The layout last passed to startValidation; submitEnglish validates this one rather than its
     * own container argument.
     */
    public LinearLayout container;

    public SoltaVelViewModel(@NonNull Application application) {
        super(application);
    }

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    @Override
    public void onUseCaseCancel(StatusCode result) {

    }

    @Override
    public void onUseCaseComplete(StatusCode earlyResult, Void aVoid) {

    }

    /**
     * Splits one set's fields for the fragments. Lov fields without a product key get option
     * labels keyed by index-1, and string fields go out for text watchers. Example: a lov named
     * productType with index 2 is stored under key 1 with masked labels, while other lov fields
     * keep their plain option values.
     */
    public void publishFields(List<KsaZalsaVioModel.InputField> list) {
        SparseArray<List<String>> options = new SparseArray<>();
        List<KsaZalsaVioModel.InputField> stringFields = new ArrayList<>();
        for (KsaZalsaVioModel.InputField model : list) {
            if (model.getType().equals("lov") && model.getProductKey() == null) {
                if (model.getName().equals("productType")) {
                    options.put(model.getIndex() - 1, toFormattedOptions(model.getEnumValues()));
                } else
                    options.put(model.getIndex() - 1, toOptionNames(model.getEnumValues()));
            }
            if (model.getType().equals("string")) {
                stringFields.add(model);
            }
        }
        getOptionsLiveData().postValue(options);
        getStringFieldsLiveData().postValue(stringFields);
    }

    /**
     * Posts the string-type fields on the lov feed, which the Arabic fragment observes to add its
     * watchers.
     */
    public void publishStringFields(List<KsaZalsaVioModel.InputField> list) {
        List<KsaZalsaVioModel.InputField> stringFields = new ArrayList<>();
        for (KsaZalsaVioModel.InputField model : list) {
            if (model.getType().equals("string")) {
                stringFields.add(model);
            }
        }
        getLovFieldsLiveData().postValue(stringFields);
    }

    /**
     * Reads letterLiveData directly, so a letter must already be posted; fields with a product key
     * get no view. Every input is built with isLast true, so each keyboard shows the done action.
     */
    public void addEnglishInputs(LinearLayout linearLayout, LayoutInflater inflater, String language, int index) {
        getTitleLiveData().postValue(letterLiveData.getValue().getInputFieldsBilingual().get(index).getLanguage());
        List<KsaZalsaVioModel.InputField> fields = new ArrayList<>(letterLiveData.getValue().getInputFieldsBilingual().get(index).getFields());
        for (int i = 0; i < fields.size(); i++) {
            KsaZalsaVioModel.InputField inputField = fields.get(i);
            if (inputField.getProductKey() == null) {
                linearLayout.addView(createItemView(linearLayout, inflater, inputField, true, language));
            }
        }
        publishFields(letterLiveData.getValue().getInputFieldsBilingual().get(index).getFields());
    }

    /**
     * Same building steps as addEnglishInputs, but only string fields are published afterwards, so
     * no dropdown options reach the Arabic form.
     */
    public void addArabicInputs(LinearLayout linearLayout, LayoutInflater inflater, String language, int index) {
        getTitleLiveData().postValue(letterLiveData.getValue().getInputFieldsBilingual().get(index).getLanguage());
        final List<KsaZalsaVioModel.InputField> fields = new ArrayList<>(letterLiveData.getValue().getInputFieldsBilingual().get(index).getFields());
        for (int i = 0; i < fields.size(); i++) {
            KsaZalsaVioModel.InputField inputField = fields.get(i);
            if (inputField.getProductKey() == null) {
                linearLayout.addView(createItemView(linearLayout, inflater, inputField, true, language));
            }
        }
        publishStringFields(letterLiveData.getValue().getInputFieldsBilingual().get(index).getFields());
    }

    /**
     * Validation re-runs on the stored layout with "en" only when the option under key 0 has no
     * payload. A failed check returns before answers are filled or the callback runs; otherwise
     * the given layout fills the bilingual options and the callback receives the letter.
     */
    public void submitEnglish(LinearLayout container, LayoutInflater inflater, String language) {
        errors = new SparseArray<>();
        if (letter.getOptionsByIndex().get(0).getPayload() == null) {
            if (validateFields(this.container, "en", 0)) {
                return;
            }
        }
        fillAnswers(container, language, 0);
        callback.onLetterSelected(letter);
    }


    public boolean startValidation(LinearLayout container, LayoutInflater inflater, String language) {
        // Resetting errors drops messages from any earlier run before the new check.
        errors = new SparseArray<>();
        // Kept for submitEnglish, which validates this same layout later.
        this.container = container;
        return validateFields(container, language, 0);
    }


    /**
     * Walks the letter's options, where getId holds the field type and getPriority the 1-based
     * position, so priority 4 maps to child 3. The first empty text or unselected dropdown records
     * an error and stops the loop, so at most one error is reported per call. Returns true when a
     * field failed, and the option map is posted either way.
     */
    public final boolean validateFields(LinearLayout container, String language, int index) {
        boolean error = false;
        List<ContactCard> field = new ArrayList<>(letter.getOptionsByIndex().values());
        for (int i = 0; i < field.size(); i++) {
            ContactCard field1 = field.get(i);
            String type = field1.getId();
            int k = field1.getPriority() - 1;
            if (type.equals("string")) {
                ActionableLetterTextInputLayout input = (ActionableLetterTextInputLayout) container.getChildAt(k);
                if (!(input.getText().isEmpty()) && input.getText() != null) {
                    field1.setPayload(input.getText());
                } else {
                    setFieldError(1, field1.getPriority());
                    error = true;
                    break;
                }
            } else if (type.equals("lov")) {
                DropDownLayout drop = (DropDownLayout) container.getChildAt(k);
                if (drop != null && drop.getPosition() >= 0) {
                    DropdownField model = (DropdownField) field1;
                    // A chosen dropdown stores the option's code as payload and its id through
                    // setPhone; for productType the option name is also kept through setEmail.
                    field1.setPayload(model.getOptions().get(drop.getPosition()).getCode());
                    field1.setPhone(model.getOptions().get(drop.getPosition()).getId());
                    if (field1.getCode().equals("productType")) {
                        field1.setEmail(model.getOptions().get(drop.getPosition()).getName());
                    }
                } else {
                    setFieldError(1, field1.getPriority());
                    error = true;
                    break;
                }
            }
        }
        getMapLiveData().postValue(letter.getOptionsByIndex());
        return error;
    }

    /**
     * Copies the layout's values into the bilingual options with no checks. Text fields always
     * take the current text, and dropdowns are written only when one is selected, so an unselected
     * one keeps its earlier payload.
     */
    public final void fillAnswers(LinearLayout container, String language, int index) {
        Map<Integer, ContactCard> answers = getMapLiveData().getValue();

        List<ContactCard> field = new ArrayList<>(letter.getBilingualOptionsByIndex().values());
        for (int i = 0; i < field.size(); i++) {
            ContactCard field1 = field.get(i);
            String type = field1.getId();
            int k = field1.getPriority() - 1;
            if (type.equals("string")) {
                ActionableLetterTextInputLayout input = (ActionableLetterTextInputLayout) container.getChildAt(k);
                field1.setPayload(input.getText());
            } else if (type.equals("lov")) {
                DropDownLayout drop = (DropDownLayout) container.getChildAt(k);
                if (drop != null && drop.getPosition() >= 0) {
                    DropdownField model = (DropdownField) field1;
                    field1.setPayload(model.getOptions().get(drop.getPosition()).getCode());
                }
            }
        }
    }

    /**
     * Only code 1 adds a message, stored under the given 1-based position; the whole error set is
     * posted on each call, so earlier entries are shown again.
     */
    public void setFieldError(int error, int position) {
        if (1 == error) {
            errors.put(position, getAppContext().getString(R.string.field_can_not_empty));
        }
        getErrorsLiveData().postValue(errors);
    }

    /**
     * Returns null for types other than lov, string and label.
     */
    public final View createItemView(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField model, boolean isLast, String language) {
        View view = null;
        switch (model.getType()) {
            case "lov":
                view = createDropDown(container, inflater, model);
                break;
            case "string":
                view = createTextInput(container, inflater, model, isLast, language);
                break;
            case "label":
                view = createTextView(container, inflater, model, isLast, language);
                break;
        }

        return view;
    }

    @NonNull
    public final DropDownLayout createDropDown(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField model) {
        DropDownLayout layout = (DropDownLayout) inflater.inflate(R.layout.item_biller_dropdown, container, false);
        // The label language follows the letter's placeholder: "en" picks the English label,
        // anything else the Arabic one.
        layout.setHint( "en".equals(letter.getPlaceholder()) ? model.getLabelEnglishName() : model.getLabelArabicName());
        return layout;
    }

    @NonNull
    public final TextLayout createTextView(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField model, boolean isLast, String language) {
        TextLayout input = (TextLayout) inflater.inflate(R.layout.item_letter_text, container, false);
        input.setText("en".equals(letter.getPlaceholder()) ? model.getLabelEnglishName() : model.getLabelArabicName());
        return input;
    }

    @NonNull
    public final ActionableLetterTextInputLayout createTextInput(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField model, boolean isLast, String language) {
        ActionableLetterTextInputLayout input = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_letter_text_input, container, false);
        // Second and third names get the optional label unless the national id starts with 1
        if (!user.getNationalId().substring(0, 1).equals("1") && (model.getName().equals("secondName") || model.getName().equals("thirdName"))) {
            input.setHint("en".equals(letter.getPlaceholder()) ? model.getLabelEnglishOptionalName() : model.getLabelArabicOptionalName());
        } else {
            input.setHint("en".equals(letter.getPlaceholder()) ? model.getLabelEnglishName() : model.getLabelArabicName());
        }
        // The national id field is filled from the injected user and disabled, so it cannot be
        // typed in.
        if (model.getName().equals("nationalId")) {
            input.setText(user.getNationalId());
            input.setEnabled(false);
        }
        // The clear action shows only while the text box has focus, and it starts hidden below.
        input.setEditTextOnFocusChangeListener((v, hasFocus) -> onFocusChanged(input, v, hasFocus));
        input.setOnActionClickListener(v -> onClearClicked(input, v));
        // Typing removes a stale error as soon as the text changes.
        input.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                input.setError(null);
            }
        });
        input.setActionIconVisible(false);
        // Caps entry at 100 characters.
        input.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        input.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        input.getEditText().setImeOptions(isLast ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // Hints the keyboard locale from the language passed in, such as "AR" from the Arabic
        // fragment.
        input.getEditText().setImeHintLocales(new LocaleList(new Locale(language)));
        input.invalidate();
        return input;
    }

    public final List<String> toOptionNames(List<KsaZalsaVioModel.EnumOption> enumValues) {
        List<String> list = new ArrayList<>();
        for (KsaZalsaVioModel.EnumOption option : enumValues) {
            list.add(option.getValue());
        }
        return list;
    }

    public static void onFocusChanged(ActionableLetterTextInputLayout layout, View view, boolean hasFocus) {
        layout.setActionIconVisible(layout.getEditText().isFocused());
    }

    public static void onClearClicked(ActionableLetterTextInputLayout layout, View view) {
        layout.getEditText().setText("");
        layout.setError(null);
    }

    @Override
    public void onEnter() {
        // Fills user and useCase; must run before createTextInput reads user.
        ComponentHolder.component.inject(this);
    }

    /**
     * Example: in "Savings-1234" the last dash is at position 7, so "-1234" goes to
     * CardFormatter.maskLastFour, and the result is "Savings-" plus a space plus the masked part.
     * Values without a dash are kept as they are.
     */
    public final List<String> toFormattedOptions(List<KsaZalsaVioModel.EnumOption> enumValues) {
        List<String> list = new ArrayList<>();
        for (KsaZalsaVioModel.EnumOption option : enumValues) {
            String input = option.getValue();
            // Mask the number that follows the last dash
            int p = input.lastIndexOf('-');
            if (p != -1) {
                String last = input.substring(p).trim();
                String maskNumber = CardFormatter.maskLastFour(last);
                String result = input.substring(0, p + 1) + " " + maskNumber;
                list.add(result);
            } else list.add(input);
        }
        return list;
    }

    @Override
    public void onIntentReceived(Object intent, Intent intent1) {
        navigator.bind(intent, this);
    }

    @Override
    public void handleTitleIntent(Object titleBarView, Intent intent) {
        super.handleTitleIntent(titleBarView, intent);
        navigator.bind(titleBarView, this);
        // Re-registers the current callback once the title bar is bound.
        withHistoryListener(callback);
    }


    /**
     * Codes are compared by equality, so only a code with a single bit set hits a field. Example:
     * priority 2 owns bit 5 (32) for a too short value, with 10 passed into the message, and bit 4
     * (16) for an empty one; a code of 48 matches neither. errors must already have been created
     * by startValidation or submitEnglish.
     */
    @Override
    public void onResultCode(int codes) {
        // Each field index owns two bits: the higher one flags a too short value, the lower one an empty value
        List<ContactCard> field = new ArrayList<>(letter.getBilingualOptionsByIndex().values());
        for (int i = 0; i < field.size(); i++) {
            ContactCard field1 = field.get(i);
            if (1 << (field1.getPriority() * 2 + 1) == codes) {
                errors.put(field1.getPriority(), getAppContext().getString(R.string.field_can_not_be_lesser_than, 10));
            } else if (1 << (field1.getPriority() * 2) == codes) {
                errors.put(field1.getPriority(), getAppContext().getString(R.string.field_can_not_empty));
            }
        }

        getErrorsLiveData().postValue(errors);
    }

    @Override
    public void showLetter(KsaZalsaVioModel.CustomerLetter letter) {
        // postValue delivers to observers later on the main thread, where the fragments'
        // renderLetter builds the inputs from this stored letter.
        this.letter = letter;
        tempList = new ArrayList<>();
        getPageLiveData().postValue(0);
        getLetterLiveData().postValue(letter);
    }


    /**
     * Each getter creates its LiveData on first call, so a fragment observing and the view model
     * posting share one instance whichever comes first.
     */
    public androidx.lifecycle.MutableLiveData<String> getMessageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return messageLiveData;
    }

    public androidx.lifecycle.MutableLiveData<KsaZalsaVioModel.CustomerLetter> getLetterLiveData() {
        if (letterLiveData == null) {
            letterLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return letterLiveData;
    }

    public androidx.lifecycle.MutableLiveData<SparseArray<List<String>>> getOptionsLiveData() {
        if (optionsLiveData == null) {
            optionsLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return optionsLiveData;
    }

    public androidx.lifecycle.MutableLiveData<SparseArray<String>> getErrorsLiveData() {
        if (errorsLiveData == null) {
            errorsLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return errorsLiveData;
    }

    public androidx.lifecycle.MutableLiveData<List<KsaZalsaVioModel.InputField>> getLovFieldsLiveData() {
        if (lovFieldsLiveData == null) {
            lovFieldsLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return lovFieldsLiveData;
    }

    public androidx.lifecycle.MutableLiveData<List<KsaZalsaVioModel.InputField>> getStringFieldsLiveData() {
        if (stringFieldsLiveData == null) {
            stringFieldsLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return stringFieldsLiveData;
    }


    public androidx.lifecycle.MutableLiveData<Map<Integer, ContactCard>> getMapLiveData() {
        if (mapLiveData == null) {
            mapLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return mapLiveData;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getSubmitLiveData() {
        if (submitLiveData == null) {
            submitLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return submitLiveData;
    }

    @Override
    public LetterContracts.LettersHistoryView withHistoryListener(LettersHistoryListener callback) {
        this.callback = callback;
        return this;
    }

    public androidx.lifecycle.MutableLiveData<Integer> getPageLiveData() {
        if (pageLiveData == null) {
            pageLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return pageLiveData;
    }

    public androidx.lifecycle.MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null) {
            titleLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return titleLiveData;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {
            loadingLiveData = new androidx.lifecycle.MutableLiveData<>();
        }
        return loadingLiveData;
    }

}
