/*
 * Drives the new-biller form. onBillSelected stores the bill and its services and posts labels,
 * the group code and a flag; selectService inflates one view per slot of the chosen service by
 * slot class; submit resets the error map, copies each view's value into its slot and calls the
 * error callback's onSubmit; onResultCode then turns a returned code into per-field messages, and
 * onBillError posts drop-down options. A slot's count minus one is its child index in the fields
 * container. Order matters: selectService needs services, and submit and onResultCode need
 * selectedService, the latter also the map submit creates.
 */
package com.bridenix.ui.billernew;

import androidx.annotation.NonNull;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.loanform.InputFocusBinder;
import app.model2.Slot;
import app.billing.flow.BillScreenContract;
import app.config2.ViewUtils;
import app.util2.BillUtils;

import com.bridenix.R;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import fonts.FontLoader;

import fields.CheckBoxField;
import fields.DateField;
import fields.DropDownField;

import app.core.AppState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.ibm.model.Bill;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

public class NewBillerDetailsViewModel extends BaseViewModel implements BillScreenContract.BillEditor {

    public MutableLiveData<String> serviceNamesData;
    public MutableLiveData<List<String>> serviceLabelsData;
    public MutableLiveData<SparseArray<List<String>>> dropDownOptionsData;
    public MutableLiveData<Boolean> validityData;
    public MutableLiveData<Boolean> selectionData;
    public MutableLiveData<SparseArray<String>> fieldErrorsData;
    /**
     * Services of the selected bill's group, in the same order as the labels in the biller
     * drop-down, so a drop-down position indexes this list directly.
     */
    public List<Bill.Service> services;
    public Bill.Service selectedService;
    /**
     * Field errors keyed by slot count; replaced on each submit and filled by onResultCode.
     */
    public SparseArray<String> errorMessages;
    /**
     * Set through withCallback; told which service was chosen once its views exist.
     */
    public BillScreenContract.BillEditor.EditCallback actionCallback;
    /**
     * Set through withAccount; receives the service with its filled slots on submit.
     */
    public BillScreenContract.BillEditor.EditErrorCallback billCallback;
    public Bill bill;

    public NewBillerDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        // Fills the injected members, including the navigator that the intent handlers register
        // with.
        AppState.getComponent().injectNewBillerDetails(this);
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        // The base class handles the intent first, then this editor is registered with the
        // navigator for the given source.
        navigator.register(source, this);
    }

    @Override
    public void onIntentReceived(Object source, Intent intent) {
        navigator.register(source, this);
    }

    @Override
    public void onBillError(Bill.Service service) {
        // Keys are child positions (slot count minus one), as the activity's setDropDownAdapters
        // expects; only DropDownField slots get an entry, and postValue lets this run off the main
        // thread.
        SparseArray<List<String>> dropDownLabels = new SparseArray<>();
        for (Slot slot : service.getAmounts().values()) {
            if (slot instanceof DropDownField) {
                dropDownLabels.put(slot.getCount() - 1, buildOptionLabels((DropDownField) slot));
            }
        }
        getDropDownOptionsData().postValue(dropDownLabels);
    }

    @Override
    public void onBillSelected(Bill bill) {
        this.bill = bill;
        Bill.BillGroup blr = bill.getGroup();
        services = blr.getServices();
        // bill and services are assigned first because buildServiceNames reads both.
        getServiceLabelsData().postValue(buildServiceNames());
        getServiceNamesData().postValue(blr.getCode());
        // True only when the group subtitle equals Y ignoring case; the activity then shows its
        // content and footer texts instead of the title.
        getValidityData().postValue(blr.getSubtitle().equalsIgnoreCase("Y"));
    }

    @Override
    public void onResultCode(int code) {
        // Each field owns two flag bits in the code: the upper one reports a length error, the lower one a generic error.
        for (Slot slot : selectedService.getAmounts().values()) {
            // Precedence makes this 1 << (count * 2 + 1), so for count 3 the length flag is 128
            // and the generic flag 64. The code is compared for equality, so a code matches at
            // most one flag of one field. A length match casts the slot to TextField to read its
            // minimum length.
            if (1 << slot.getCount() * 2 + 1 == code) {
                errorMessages.put(slot.getCount(), getAppContext().getString(R.string.error_min_length, ((TextField) slot).getMinLength()));
            } else if (1 << slot.getCount() * 2 == code) {
                errorMessages.put(slot.getCount(), getAppContext().getString(R.string.error_invalid_field));
            }
        }
        // Posts the map created in submit, so submit must run first; keys stay slot counts and the
        // activity subtracts one when placing them.
        getFieldErrorsData().postValue(errorMessages);
    }

    @Override
    public Bill getBill() {
        return bill;
    }

    @Override
    public BillScreenContract.BillEditor withCallback(EditCallback billCallback) {
        this.actionCallback = billCallback;
        return this;
    }

    @Override
    public BillScreenContract.BillEditor withAccount(BillScreenContract.BillEditor.EditErrorCallback accountCallback) {
        this.billCallback = accountCallback;
        return this;
    }

    /**
     * Each of these getters creates its LiveData on first use, so observers and posters share one
     * instance whichever reaches it first.
     */
    MutableLiveData<List<String>> getServiceLabelsData() {
        if (serviceLabelsData == null) {
            serviceLabelsData = new MutableLiveData<>();
        }
        return serviceLabelsData;
    }

    MutableLiveData<SparseArray<List<String>>> getDropDownOptionsData() {
        if (dropDownOptionsData == null) {
            dropDownOptionsData = new MutableLiveData<>();
        }
        return dropDownOptionsData;
    }

    MutableLiveData<Boolean> getValidityData() {
        if (validityData == null) {
            validityData = new MutableLiveData<>();
        }
        return validityData;
    }

    public MutableLiveData<Boolean> getSelectionData() {
        if (selectionData == null) {
            selectionData = new MutableLiveData<>();
        }
        return selectionData;
    }

    MutableLiveData<SparseArray<String>> getFieldErrorsData() {
        if (fieldErrorsData == null) {
            fieldErrorsData = new MutableLiveData<>();
        }
        return fieldErrorsData;
    }

    MutableLiveData<String> getServiceNamesData() {
        if (serviceNamesData == null) {
            serviceNamesData = new MutableLiveData<>();
        }
        return serviceNamesData;
    }

    /**
     * One label per service, in services order: Moi bills show the service description, others a
     * payment-type label built from the service reference.
     */
    public final List<String> buildServiceNames() {
        List<String> nameList = new ArrayList<>();
        for (Bill.Service service : services) {
            if (bill instanceof Moi) {
                nameList.add(service.getDescription());
            } else {
                nameList.add(BillUtils.getPaymentTypeLabel(getAppContext(), bill, service.getReference()));
            }
        }
        return nameList;
    }

    /**
     * Shows the second element of each option pair; collectFieldValues stores the first element
     * found at the selected index, so labels and options must keep one order.
     */
    public final List<String> buildOptionLabels(DropDownField dropDown) {
        List<String> labels = new ArrayList<>();
        for (Slot.NamePair pair : dropDown.getOptions()) {
            labels.add(pair.getSecond());
        }
        return labels;
    }

    public void submit(LinearLayout fieldsContainer) {
        // A fresh map per submit keeps errors from an earlier attempt out of the next result.
        errorMessages = new SparseArray<>();
        collectFieldValues(fieldsContainer);
        // The slots now hold the entered values, and the callback receives the service carrying
        // them.
        billCallback.onSubmit(selectedService);
    }

    public final void collectFieldValues(LinearLayout container) {
        for (Slot slot : selectedService.getAmounts().values()) {
            // Slot counts are 1-based positions, so a slot with count 1 reads child 0.
            int workingView = slot.getCount() - 1;
            if (slot instanceof TextField) {
                slot.setValue(((ActionableTextInputLayout) container.getChildAt(workingView)).getText());
            } else if (slot instanceof DropDownField) {
                DropDownLayout dropDownLayout = ((DropDownLayout) container.getChildAt(workingView));
                // A negative position means nothing is chosen; the slot then keeps its former
                // value.
                if (dropDownLayout.getPosition() >= 0) {
                    slot.setValue(((DropDownField) slot).getOptions().get(dropDownLayout.getPosition()).getFirst());
                }
            } else if (slot instanceof CheckBoxField) {
                slot.setValue(((CheckBox) container.getChildAt(workingView)).isChecked());
            } else if (slot instanceof DateField) {
                ActionableTextInputLayout textInputLayout = container.getChildAt(workingView).findViewById(R.id.input_layout);
                try {
                    // Same day/month/year pattern the pickers write, with a fixed locale so
                    // parsing does not vary with the device locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    // Hijri fields hold Umm al-Qura day, month and year, so they are read in that
                    // calendar.
                    if (((DateField) slot).isHijri()) {
                        dateFormat.setCalendar(new UmmalquraCalendar());
                    }
                    // On a ParseException setValue is skipped, so the slot keeps its earlier
                    // value.
                    slot.setValue(dateFormat.parse(textInputLayout.getText()));
                } catch (ParseException e) {
                    e.getMessage();
                }
            }
        }
    }


    public void updateSelectionState() {
        // Submit is enabled once any service is selected; setValue must run on the main thread,
        // unlike the postValue calls elsewhere.
        getSelectionData().setValue(selectedService != null);
    }

    public void selectService(LinearLayout fieldsContainer, LayoutInflater inflater, int position) {
        // position comes from the biller drop-down, whose labels follow services order.
        selectedService = services.get(position);
        Map<Integer, Slot> inputFields = selectedService.getAmounts();
        // Views are appended in the map's value order, which must match the slots' counts for the
        // index lookups in collectFieldValues and the activity to hit the right view.
        List<Slot> slots = new ArrayList<>(selectedService.getAmounts().values());
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            // Only the final slot's text field gets the Done IME action, the rest get Next; both
            // sizes come from the same map.
            boolean isLast = (i == inputFields.size() - 1);
            fieldsContainer.addView(createFieldView(fieldsContainer, inflater, slot, isLast));
        }
        // The callback runs after all views are added, then the submit button state is refreshed.
        actionCallback.onServiceSelected(selectedService);
        updateSelectionState();
    }

    /**
     * Chooses the view by slot class, splitting date fields on isHijri; a slot of any other class
     * yields null.
     */
    public final View createFieldView(LinearLayout fieldsContainer, LayoutInflater inflater, Slot slot, boolean isLast) {
        if (slot instanceof TextField) {
            return createTextField(fieldsContainer, inflater, (TextField) slot, isLast);
        } else if (slot instanceof DropDownField) {
            return createDropDownView(fieldsContainer, inflater, slot);
        } else if (slot instanceof CheckBoxField) {
            return createCheckBox(fieldsContainer, inflater, slot);
        } else if (slot instanceof DateField) {
            DateField dateField = (DateField) slot;
            if (dateField.isHijri()) {
                return createHijriDateView(fieldsContainer, inflater, dateField);
            } else {
                return createDateView(fieldsContainer, inflater, dateField);
            }
        }
        return null;
    }

    @NonNull
    public final DropDownLayout createDropDownView(LinearLayout fieldsContainer, LayoutInflater inflater, Slot slot) {
        DropDownLayout dropDownLayout = (DropDownLayout) inflater.inflate(R.layout.field_drop_down, fieldsContainer, false);
        // Only the hint is set here; the options arrive later through the activity's
        // setDropDownAdapters.
        dropDownLayout.setHint(slot.getSubtitle());
        return dropDownLayout;
    }

    @NonNull
    public final ActionableTextInputLayout createTextField(LinearLayout fieldsContainer, LayoutInflater inflater, TextField textField, boolean isLast) {
        ActionableTextInputLayout inputLayout = (ActionableTextInputLayout) inflater.inflate(R.layout.field_text, fieldsContainer, false);
        inputLayout.setHint(textField.getSubtitle());
        inputLayout.setEditTextOnFocusChangeListener((v, hasFocus) -> InputFocusBinder.syncFocus(inputLayout));
        // The action button clears both the text and any error shown.
        inputLayout.setOnActionClickListener(v -> {
            inputLayout.getEditText().setText("");
            inputLayout.setError(null);
        });
        // Any edit clears a shown error, so a message from onResultCode stays until the user
        // types.
        inputLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                inputLayout.setError(null);
            }
        });
        inputLayout.updateActionIcon(false);
        // Input is capped at the field's required length.
        inputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(textField.getRequiredLength())});
        // Input types other than NUMERIC and TEXT keep whatever the inflated layout sets.
        if (textField.getInputType() == TextField.Digits.NUMERIC) {
            inputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (textField.getInputType() == TextField.Digits.TEXT) {
            inputLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
        inputLayout.getEditText().setImeOptions(isLast ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        return inputLayout;
    }

    @NonNull
    public final CheckBox createCheckBox(LinearLayout fieldsContainer, LayoutInflater inflater, Slot slot) {
        CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.field_check_box, fieldsContainer, false);
        checkBox.setTypeface(FontLoader.getFont(fieldsContainer.getContext(), R.font.field_font));
        checkBox.setText(slot.getSubtitle());
        return checkBox;
    }

    @NonNull
    public final View createDateView(LinearLayout fieldsContainer, LayoutInflater inflater, DateField dateField) {
        View view = inflater.inflate(R.layout.field_date, fieldsContainer, false);
        View pickerButton = view.findViewById(R.id.date_picker_trigger);
        ActionableTextInputLayout textInputLayout = view.findViewById(R.id.input_layout);
        // One calendar per view, shared by the listener and the picker, so reopening starts on the
        // last picked date, or on today before any pick.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = (dateView, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Written as dd/MM/yyyy, the pattern collectFieldValues parses.
            textInputLayout.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
        };
        ViewUtils.setClickListener(pickerButton, v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(fieldsContainer.getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Bounds apply only when the two flags are not both set: future-only makes now the
            // minimum, past-only makes it the maximum, and a field with both flags gets neither.
            if (!dateField.isPastOnly() || !dateField.isFutureOnly()) {
                if (dateField.isFutureOnly()) {
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                }
                if (dateField.isPastOnly()) {
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }
            }
            datePickerDialog.show();
        });
        textInputLayout.setHint(dateField.getSubtitle());
        return view;
    }

    @NonNull
    public final View createHijriDateView(LinearLayout fieldsContainer, LayoutInflater inflater, DateField dateField) {
        View view = inflater.inflate(R.layout.field_date, fieldsContainer, false);
        View pickerButton = view.findViewById(R.id.date_picker_trigger);
        ActionableTextInputLayout textInputLayout = view.findViewById(R.id.input_layout);
        // Umm al-Qura calendar shared by the listener and the picker, so reopening starts on the
        // last picked Hijri date.
        UmmalquraCalendar calendar = new UmmalquraCalendar();
        HijriDatePickerDialog.OnDateSetListener dateSetListener = (dialog, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The picker's month is zero-based, so month index 8 prints as 09; day and month are
            // zero-padded to fit the dd/MM/yyyy pattern that collectFieldValues parses in the Umm
            // al-Qura calendar.
            textInputLayout.setText(String.format(Locale.getDefault(), "%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
        };
        ViewUtils.setClickListener(pickerButton, v -> {
            HijriDatePickerDialog datePickerDialog = HijriDatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (!dateField.isPastOnly() || !dateField.isFutureOnly()) {
                if (dateField.isFutureOnly()) {
                    // A new UmmalquraCalendar holds the current moment, so these bounds are today.
                    datePickerDialog.setMinDate(new UmmalquraCalendar());
                }
                if (dateField.isPastOnly()) {
                    datePickerDialog.setMaxDate(new UmmalquraCalendar());
                }
            }
            // The dialog is shown as a fragment and so needs an activity's fragment manager;
            // activeInstance must be set when the button is tapped.
            datePickerDialog.show(NewBillerDetailsActivity.activeInstance.getSupportFragmentManager(), "HijriDatePickerDialog");
        });
        textInputLayout.setHint(dateField.getSubtitle());
        return view;
    }
}
