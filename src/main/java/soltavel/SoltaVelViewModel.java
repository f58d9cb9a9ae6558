/*
 * Drives a letter form built from a letter's input fields. showCompletedLetter stores the letter
 * and publishes it, and renderFields then adds views for fields with no product key.
 * onProductTypeChanged swaps in the dropdowns that belong to the chosen product type.
 * validateFields copies the view values into the letter's option cards and passes the letter to
 * the completion listener, and onResultCode turns a bit-coded result into per-field error
 * messages. Field views sit at container position index minus one, which is where collectValues
 * reads them back, so the two orders have to agree.
 */
package soltavel;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.DropdownField;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.model2.ContactCard;
import app.component.ComponentHolder;
import app.callbacks.LetterContracts;
import app.util2.CardFormatter;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLetterLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.morkim.tectonic.usecase.UseCase;
import com.morkim.tectonic.usecase.ResultActor;

import lib.ibm.model.Customer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class SoltaVelViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, LetterContracts.LetterCompletionView{
    public MutableLiveData<KsaZalsaVioModel.CustomerLetter> letterLiveData;
    public MutableLiveData<SparseArray<List<String>>> optionsLiveData;
    public MutableLiveData<SparseArray<String>> errorsLiveData;
    public MutableLiveData<List<KsaZalsaVioModel.InputField>> stringFieldsLiveData;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<String> languageLiveData;
    public MutableLiveData<String> directionLiveData;
    /**
     * Product type options that pass hasVisibleChildren; a dropdown position indexes this list
     * directly.
     */
    public List<KsaZalsaVioModel.EnumOption> productTypes;
    public LetterContracts.LetterCompletionView.LetterCompletionListener listener;
    /**
     * Error messages keyed by field priority; validateFields recreates the map and onResultCode
     * fills it.
     */
    public SparseArray<String> errorsByPosition;
    public KsaZalsaVioModel.CustomerLetter letter;
    /**
     * The empty start value means the first product change matches no field and removes no view.
     */
    public String currentProductType = "";
    /**
     * Card built for the most recently added product dropdown; collectValues puts it into the
     * letter's option map in place of the card with the same code.
     */
    public ContactCard currentField;
    public ArrayList<List<KsaZalsaVioModel.InputField>> fieldGroups;
    public static final String TAG = "SoltaVelViewModel";

    @Inject
    public Customer customer;

    @Inject
    public UseCase<StatusCode> useCase;

    @Inject
    public AccountRegistry fetchUseCase;

    public SoltaVelViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The chosen id is saved as the letter footer before any renaming, and "MORTGAGE" then reuses
     * the "LOAN" fields with their optional enum values. Example: going from "MORTGAGE" to
     * "CREDIT" first renames the old type to "LOAN" and removes the LOAN views. It then adds the
     * views for fields keyed "CREDIT" and sets currentProductType to "CREDIT".
     */
    public void onProductTypeChanged(LinearLayout container, LayoutInflater inflater, String stringRes, int position) {

        KsaZalsaVioModel.EnumOption value = productTypes.get(position);
        String productKey = value.getId();
        letter.setFooter(productKey);
        boolean isReset = false;
        if (productKey.equals("MORTGAGE")) {
            productKey = "LOAN";
            isReset = true;
        }
        // currentProductType keeps the raw id, so a previous "MORTGAGE" is renamed here to find
        // the LOAN fields that were added for it.
        if (currentProductType.equals("MORTGAGE")) {
            currentProductType = "LOAN";
        }

        List<KsaZalsaVioModel.InputField> customFields = new ArrayList<>(letter.getInputFields());
        Map<Integer, ContactCard> customAdditions = new HashMap<>(letter.getOptionsByIndex());

        // Option cards are looked up by the field's list position, so the option map must use the
        // same positions as the input field list. Walking backwards removes higher positions
        // first; when fields are ordered by index, the positions still to be removed stay valid.
        for (int i = customFields.size() - 1; i >= 0; i--) {
            KsaZalsaVioModel.InputField field = customFields.get(i);
            ContactCard letterField = letterLiveData.getValue().getOptionsByIndex().get(i);

            if (field.getProductKey() != null && field.getProductKey().equals(currentProductType)) {
                // An unarchived card is skipped by collectValues and onResultCode.
                letterField.setArchived(false);
                customAdditions.remove(i);

                container.removeViewAt(field.getIndex() - 1);
            }
        }

        for (int i = 0; i < customFields.size(); i++) {
            ContactCard letterField = letterLiveData.getValue().getOptionsByIndex().get(i);
            KsaZalsaVioModel.InputField field = customFields.get(i);

            if (field.getProductKey() != null && field.getProductKey().equals(productKey)) {
                letterField.setArchived(true);
                // Stores the raw id, such as "MORTGAGE", not the renamed key.
                currentProductType = value.getId();


                currentField = createField(field, isReset);
                // The view goes in at index minus one, the position collectValues later reads for
                // this card's priority.
                container.addView(createFieldView(container, inflater, field, true, stringRes), field.getIndex() - 1);
            }
        }

        // Uses the renamed key and the mortgage flag so the labels match the values createField
        // chose.
        loadOptionsFor(letter, productKey, isReset);
        container.invalidate();
    }

    /**
     * Builds the card for a product dropdown. It uses the optional enum values when isReset is set
     * and the regular ones otherwise, and each option carries the value text in two places. Type,
     * index and name become the card's id, priority and code, and archived marks it active.
     */
    public final ContactCard createField(KsaZalsaVioModel.InputField field, boolean isReset) {
        DropdownField contactCard = new DropdownField(field.getName());
        List<ContactCard.ContactRef> options = new ArrayList<>();
        if (isReset) {
            for (int i = 0; i < field.getOptionalEnumValues().size(); i++) {
                options.add(new ContactCard.ContactRef(field.getOptionalEnumValues().get(i).getId(), field.getOptionalEnumValues().get(i).getValue(), field.getOptionalEnumValues().get(i).getValue()));
            }
        } else {
            for (int i = 0; i < field.getEnumValues().size(); i++) {
                options.add(new ContactCard.ContactRef(field.getEnumValues().get(i).getId(), field.getEnumValues().get(i).getValue(), field.getEnumValues().get(i).getValue()));
            }
        }
        contactCard.setOptions(options);
        contactCard.id = field.getType();
        contactCard.priority = field.getIndex();
        contactCard.code = field.getName();
        contactCard.archived = true;
        contactCard.enabled = true;
        return contactCard;
    }

    /**
     * Position 1 selects "en"; any other position, including 0 or a negative one, selects "ar".
     * postValue delivers the change to observers later, on the main thread.
     */
    public void setLanguage(int position) {
        if (position == 1) {
            getLanguageLiveData().postValue("en");
            letter.setHint("en");
        } else {
            getLanguageLiveData().postValue("ar");
            letter.setHint("ar");
        }
    }

    /**
     * Only "lov" fields whose product key equals type get labels, keyed by index minus one. The
     * posted array replaces the previous value and holds no options for fields without a product
     * key.
     */
    public void loadOptionsFor(KsaZalsaVioModel.CustomerLetter letter, String type, boolean isMortgage) {
        SparseArray<List<String>> optionsByIndex = new SparseArray<>();

        for (KsaZalsaVioModel.InputField field : letter.getInputFields()) {
            if (field.getProductKey() != null) {
                if (field.getType().equals("lov") && field.getProductKey().equals(type)) {
                    if (isMortgage) {
                        optionsByIndex.put(field.getIndex() - 1, optionLabels(field.getOptionalEnumValues(), field.getProductKey()));
                    } else {
                        optionsByIndex.put(field.getIndex() - 1, optionLabels(field.getEnumValues(), field.getProductKey()));
                    }
                }
            }
        }

        getOptionsLiveData().postValue(optionsByIndex);
    }

    /**
     * Options are built only for dropdowns with no product key, while text fields are collected
     * whatever their product key. optionLabels applies the same hasVisibleChildren filter as
     * filterOptions, so label n in the productType dropdown matches productTypes.get(n).
     */
    public void loadFields(KsaZalsaVioModel.CustomerLetter letter) {
        SparseArray<List<String>> options = new SparseArray<>();
        List<KsaZalsaVioModel.InputField> stringFields = new ArrayList<>();

        for (KsaZalsaVioModel.InputField field : letter.getInputFields()) {
            if (field.getType().equals("lov") && field.getProductKey() == null) {

                if (field.getName().equals("productType")) {
                    productTypes = filterOptions(field.getEnumValues());
                }

                options.put(field.getIndex() - 1, optionLabels(field.getEnumValues(), field.getProductKey()));
            }
            if (field.getType().equals("string")) {
                stringFields.add(field);
            }
        }
        getOptionsLiveData().postValue(options);
        getStringFieldsLiveData().postValue(stringFields);
    }


    /**
     * Returns null for any field type other than "string" or "lov".
     */
    public final View createFieldView(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field, boolean isLast, String stringRes) {
        switch (field.getType()) {
            case "string":
                return createTextInput(container, inflater, field, isLast, stringRes);
            case "lov":
                return createDropDown(container, inflater, field);
        }
        return null;
    }

    @NonNull
    public final DropDownLetterLayout createDropDown(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field) {
        DropDownLetterLayout dropDown = (DropDownLetterLayout) inflater.inflate(R.layout.item_letter_dropdown, container, false);
        // Uses the English label when the letter placeholder is "en" and the Arabic label in every
        // other case.
        dropDown.setHint("en".equals(letter.getPlaceholder()) ? field.getLabelEnglishName() : field.getLabelArabicName());
        return dropDown;
    }


    @NonNull
    public final ActionableLetterTextInputLayout createTextInput(LinearLayout container, LayoutInflater inflater, KsaZalsaVioModel.InputField field, boolean isLast, String stringRes) {
        ActionableLetterTextInputLayout textInput = (ActionableLetterTextInputLayout) inflater.inflate(R.layout.item_letter_text_input, container, false);

        // For these two name fields, the optional labels are chosen when the customer's national
        // ID does not start with "1".
        if (!customer.getNationalId().substring(0, 1).equals("1") && (field.getName().equals("secondName") || field.getName().equals("thirdName"))) {
            textInput.setHint("en".equals(letter.getPlaceholder()) ? field.getLabelEnglishOptionalName() : field.getLabelArabicOptionalName());
        } else {
            textInput.setHint("en".equals(letter.getPlaceholder()) ? field.getLabelEnglishName() : field.getLabelArabicName());
        }

        if (field.getName().equals("firstName")) {
            textInput.setInfo(getAppContext().getString(R.string.please_enter_your_legal_name));
        }
        // The national ID field shows the injected customer's value and cannot be edited.
        if (field.getName().equals("nationalId")) {
            textInput.setText(customer.getNationalId());
            textInput.setEnabled(false);
        }
        String language = stringRes;


        // The clear action is shown only while the edit text has focus. Tapping it empties the
        // text and its error, and any edit also clears the error.
        textInput.setEditTextOnFocusChangeListener((v, hasFocus) -> {
            onFocusChanged(textInput, v, hasFocus);
        });
        textInput.setOnActionClickListener((v) -> {
            onActionClick(textInput, v);
        });
        textInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                textInput.setError(null);
            }
        });
        textInput.setActionIconVisible(false);
        // Limits input to 100 characters of plain text.
        textInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        textInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // Both callers in this class pass true, so every view they create gets the Done action.
        if (isLast) {
            textInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            textInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // stringRes is used as a language tag, for example "ar", to hint which keyboard language
        // to offer.
        textInput.getEditText().setImeHintLocales(new LocaleList(new Locale(language)));
        textInput.invalidate();

        return textInput;
    }

    private static void onFocusChanged(ActionableLetterTextInputLayout textInput, View v, boolean hasFocus) {
        textInput.setActionIconVisible(textInput.getEditText().isFocused());
    }

    private static void onActionClick(ActionableLetterTextInputLayout textInput, View v) {
        textInput.getEditText().setText("");
        textInput.setError(null);
    }

    /**
     * Each LiveData getter makes its holder on first use. renderFields and onProductTypeChanged
     * read letterLiveData's value directly, so that value only exists once the letter posted by
     * showCompletedLetter has been delivered on the main thread.
     */
    public MutableLiveData<KsaZalsaVioModel.CustomerLetter> getLetterLiveData() {
        if (letterLiveData == null) {
            letterLiveData = new MutableLiveData<>();
        }
        return letterLiveData;
    }

    public MutableLiveData<SparseArray<List<String>>> getOptionsLiveData() {
        if (optionsLiveData == null) {
            optionsLiveData = new MutableLiveData<>();
        }
        return optionsLiveData;
    }

    public MutableLiveData<SparseArray<String>> getErrorsLiveData() {
        if (errorsLiveData == null) {
            errorsLiveData = new MutableLiveData<>();
        }
        return errorsLiveData;
    }

    public MutableLiveData<List<KsaZalsaVioModel.InputField>> getStringFieldsLiveData() {
        if (stringFieldsLiveData == null) {
            stringFieldsLiveData = new MutableLiveData<>();
        }
        return stringFieldsLiveData;
    }

    public MutableLiveData<String> getLanguageLiveData() {
        if (languageLiveData == null) {
            languageLiveData = new MutableLiveData<>();
        }
        return languageLiveData;
    }

    public MutableLiveData<Boolean> getSubmitEnabledLiveData() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }


    /**
     * Dispatches this model to the navigator, then registers the completion listener held in the
     * listener field.
     */
    @Override
    public void handleTitleIntent(Object host, Intent intent) {
        super.handleTitleIntent(host, intent);
        navigator.dispatch(host, this);
        withCompletionListener(listener);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object host, Intent intent) {
        // Every received intent hands this model to the navigator again.
        navigator.dispatch(host, this);
    }

    @Override
    public void onUseCaseComplete(StatusCode card, Void result) {

    }

    @Override
    public void onUseCaseCancel(StatusCode result) {

    }

    /**
     * Creates a new error map before reading values, so onResultCode must not run before the first
     * call to this method.
     */
    public void validateFields(LinearLayout container, String stringRes) {
        errorsByPosition = new SparseArray<>();
        collectValues(container, stringRes);
        listener.onCompletion(letter);
    }

    /**
     * An option with no dependent dropdown stays in the list, because hasVisibleChildren starts
     * from true.
     */
    public final List<KsaZalsaVioModel.EnumOption> filterOptions(List<KsaZalsaVioModel.EnumOption> values) {
        List<KsaZalsaVioModel.EnumOption> validTypes = new ArrayList<>();
        for (KsaZalsaVioModel.EnumOption value : values) {
            if (hasVisibleChildren(value.getId())) {
                validTypes.add(value);
            }
        }

        return validTypes;
    }


    /**
     * Returns false when a dependent dropdown for this product has no enum values. Example: for
     * "CREDIT", a "lov" field keyed "CREDIT" with 0 enum values gives false. For "MORTGAGE",
     * dependent fields keyed differently are judged by their optional values instead.
     */
    public final boolean hasVisibleChildren(String productType) {
        boolean hasVisibleChildren = true;

        List<KsaZalsaVioModel.InputField> fields = letter.getInputFields();

        // The last matching dependent dropdown decides the result.
        for (int i = 0; i < fields.size(); i++) {
            KsaZalsaVioModel.InputField field = fields.get(i);

            if (field.getType().equals("lov") && field.getProductKey() != null) {
                if (field.getProductKey().equals(productType) && field.getEnumValues() != null) {
                    hasVisibleChildren = field.getEnumValues().size() > 0;
                } else if ("MORTGAGE".equals(productType) && field.getOptionalEnumValues() != null) {
                    hasVisibleChildren = field.getOptionalEnumValues().size() > 0;
                }
            }
        }

        return hasVisibleChildren;
    }

    /**
     * The productType passed in is the field's product key. Labels for "SAVINGS" or "CREDIT"
     * dropdowns go through CardFormatter.maskLastFour, and options failing hasVisibleChildren are
     * left out.
     */
    public final List<String> optionLabels(List<KsaZalsaVioModel.EnumOption> options, String productType) {
        List<String> optionLabels = new ArrayList<>();

        for (KsaZalsaVioModel.EnumOption option : options) {
            if (hasVisibleChildren(option.getId())) {
                if (productType != null && (productType.equalsIgnoreCase("SAVINGS") || productType.equalsIgnoreCase("CREDIT"))) {
                    optionLabels.add(CardFormatter.maskLastFour("en".equals(letter.getPlaceholder()) ? option.getValue() : option.getArabicValue()));
                } else {
                    optionLabels.add("en".equals(letter.getPlaceholder()) ? option.getValue() : option.getArabicValue());
                }
            }
        }


        return optionLabels;
    }

    /**
     * Expects the option map's keys to run from 0 to size minus one. Each active card reads the
     * view at priority minus one. Example: a "lov" card with priority 3 reads child 2, and when
     * that dropdown's position is 1 its phone value becomes the id of option 1. A dropdown with no
     * selection, at a negative position, leaves its card unchanged.
     */
    public final void collectValues(LinearLayout container, String stringRes) {
        if (currentField != null) {
            for (int i = 0; i < letter.getOptionsByIndex().size(); i++) {
                if (letter.getOptionsByIndex().get(i).getCode().equals(currentField.getCode())) {
                    letter.getOptionsByIndex().put(i, currentField);
                }
            }
        }
        for (ContactCard value : letter.getOptionsByIndex().values()) {
            if (value.isArchived()) {
                String letterFieldType = value.getId();
                int position = value.getPriority() - 1;
                if (letterFieldType.equals("string")) {
                    ActionableLetterTextInputLayout input = (ActionableLetterTextInputLayout) container.getChildAt(position);
                    value.setPayload(input.getText());
                } else if (letterFieldType.equals("lov")) {

                    DropDownLetterLayout dropDown = (DropDownLetterLayout) container.getChildAt(position);
                    if (dropDown != null && dropDown.getPosition() >= 0) {
                        // For "Non_Objection" letters the selected option id is also stored as the
                        // card's email.
                        if(letter.getLetterType().equals("Non_Objection")) {
                            value.setEmail(((DropdownField) value).getOptions().get(dropDown.getPosition()).getId());
                        }

                        // The productType card takes its id and label from productTypes, which
                        // matches the dropdown positions because both lists are filtered the same
                        // way.
                        if (value.getCode().equalsIgnoreCase("productType")) {
                            value.setPhone(productTypes.get(dropDown.getPosition()).getId());
                            value.setPayload("en".equals(letter.getPlaceholder()) ? productTypes.get(dropDown.getPosition()).getValue() : productTypes.get(dropDown.getPosition()).getArabicValue());

                            if(letter.getLetterType().equalsIgnoreCase("Balance_Certificate")) {
                                value.setEmail(productTypes.get(dropDown.getPosition()).getId());
                            }

                        } else {
                            value.setPhone(((DropdownField) value).getOptions().get(dropDown.getPosition()).getId());
                            value.setPayload(((DropdownField) value).getOptions().get(dropDown.getPosition()).getCode());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    @Override
    public LetterContracts.LetterCompletionView withCompletionListener(LetterContracts.LetterCompletionView.LetterCompletionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void showCompletedLetter(KsaZalsaVioModel.CustomerLetter letter) {
        // Entry point for form data: clears the product list and field groups and sets the letter
        // hint to the saved language before the letter is published.
        this.letter = letter;
        this.productTypes = new ArrayList<>();
        this.fieldGroups = new ArrayList<>();
        this.letter.setHint(LanguageManager.getSavedLanguage(getAppContext()));
        getLetterLiveData().postValue(letter);
        fieldGroups.add(letter.getInputFields());
    }

    @Override
    public void onResultCode(int resultCode) {
        // Each field owns two bits of the code: 2 * priority for empty, the next one for too short.
        for (ContactCard value : letter.getOptionsByIndex().values()) {

            if (value.isArchived()) {
                // Because + binds tighter than <<, this is 1 << (2p + 1). For priority 2, an empty
                // field is 16 and a too-short one is 32. The code must equal a single bit, so each
                // call sets at most one error. Errors from earlier calls remain until
                // validateFields recreates the map, and the map is posted again for each active
                // card.
                if ((1 << (value.getPriority() * 2) + 1) == resultCode) {
                    errorsByPosition.put(value.getPriority(), getAppContext().getString(R.string.field_can_not_be_lesser_than, 10));
                } else if ((1 << value.getPriority() * 2) == resultCode) {
                    errorsByPosition.put(value.getPriority(), getAppContext().getString(R.string.field_can_not_empty));
                }
                getErrorsLiveData().postValue(errorsByPosition);
            }
        }
    }

    /**
     * Views are appended in list order, and collectValues reads them at priority minus one. This
     * holds only if these fields' indices follow the same order starting at 1.
     */
    public void renderFields(LinearLayout container, LayoutInflater inflater, String stringRes) {
        currentProductType = "";
        loadFields(letter);
        List<KsaZalsaVioModel.InputField> customFields = new ArrayList<>(letterLiveData.getValue().getInputFields());
        for (int i = 0; i < customFields.size(); i++) {
            KsaZalsaVioModel.InputField field = customFields.get(i);
            if (field.getProductKey() == null) {
                View view = createFieldView(container, inflater, field, true, stringRes);
                container.addView(view);
            }
        }
    }

    // Returns the last of "ar", "en" and "" that no enabled keyboard offers.
    public String findOtherKeyboardLanguage(){
        // Each keyboard subtype counts by its primary subtag, so "en-US" is treated as "en". With
        // no enabled keyboard subtype the outer loop never runs and the starting value is
        // returned.
        InputMethodManager imm = (InputMethodManager) getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();

        List<String> array = new ArrayList<>();
        List<String> languageTags = new ArrayList<>();

        languageTags.add("ar");
        languageTags.add("en");
        languageTags.add("");

        for (InputMethodInfo method: inputMethods) {
            List<InputMethodSubtype> subtypes = imm.getEnabledInputMethodSubtypeList(method, true);

            for (InputMethodSubtype subtype: subtypes) {
                if (subtype.getMode().equals("keyboard")) {
                    array.add(subtype.getLanguageTag().split("-")[0]);
                }
            }
        }

        String missing = "";

        for (int i = 0; i < array.size(); i++) {
            for (int j = 0; j < languageTags.size(); j++) {
                if(!array.contains(languageTags.get(j))) {
                    missing = languageTags.get(j);
                }
            }
        }
        return missing;
    }

    /**
     * Created on first request, like the other LiveData getters.
     */
    public MutableLiveData<String> getDirectionLiveData() {
        if (directionLiveData == null) {
            directionLiveData = new MutableLiveData<>();
        }
        return directionLiveData;
    }
}
