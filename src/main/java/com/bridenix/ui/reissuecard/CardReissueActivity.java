/*
 * Runs a form of text fields and drop-down lists over an AddressViewModel, with data flowing both
 * ways. Typing in a field sends its whole text to the view model through setFieldValue, keyed by
 * the field layout's view id. The view model's LiveData values are written back into the fields
 * through setFieldText, which skips text the field already shows. Title, region and city choices
 * go to the view model as adapter items, and region and city selections coming back are mapped to
 * list positions. The submit button's enabled state follows getCanSubmit, and back presses are
 * sent to the view model instead of closing the screen.
 */
package com.bridenix.ui.reissuecard;

import domain.AddressItem;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;

import app.address.AddressViewModel;
import app.address.ItemAdapter;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.comp.spinner.DropDownList;

import java.util.List;

import lib.ibm.model.City;
import lib.ibm.model.Region;

import picker.CityAdapter;
import picker.RegionAdapter;

public class CardReissueActivity extends BaseActivity<AddressViewModel> {

    public DropDownList titleDropDown;
    public View loadingView;
    public View contentView;
    public ActionableTextInputLayout phoneLayout;
    public TextView helpLink;
    public ActionableTextInputLayout cardNumberLayout;
    public DropDownLayout cityLayout;
    public DropDownLayout regionLayout;
    public ActionableTextInputLayout firstNameLayout;
    public ActionableTextInputLayout lastNameLayout;
    public ActionableTextInputLayout addressLayout;
    public ActionableTextInputLayout postcodeLayout;
    public Button submitButton;

    /**
     * Shared by all seven fields; the cast in onFieldFocusChanged requires the focused view's
     * direct parent to be an ActionableTextInputLayout, or a ClassCastException is thrown.
     */
    public final View.OnFocusChangeListener focusListener =
            (v, hasFocus) -> onFieldFocusChanged(v, hasFocus);

    /**
     * The cleared field is identified by the id of the clicked view's parent, so the action view
     * must sit directly inside the field layout.
     */
    public final View.OnClickListener actionClickListener = v ->
            onFieldActionClick(v);

    public ItemAdapter titleAdapter;
    public RegionAdapter regionAdapter;
    public CityAdapter cityAdapter;

    @Override
    public AddressViewModel createViewModel() {
        ViewModelProvider factory = new ViewModelProvider(this);
        return factory.get(AddressViewModel.class);
    }

    @Override
    public void setupListeners() {
        // These start values are set before the observers below exist, so the first delivery shows
        // the loading view (true) and hides the content view (false).
        viewModel.getFormVisible().setValue(true);
        viewModel.getShowSubmit().setValue(false);
        viewModel.getItems().observe(this, this::showTitles);
        viewModel.getFullAddress().observe(this, this::setPhone);
        viewModel.getFormVisible().observe(this, this::setLoadingVisible);
        viewModel.getShowSubmit().observe(this, this::setContentVisible);
        viewModel.loadRegions().observe(this, this::showRegions);
        viewModel.getCities().observe(this, this::showCities);
        viewModel.getPostalCode().observe(this, this::setCardNumber);
        // selectRegion reads regionAdapter, which only showRegions creates, so a selection must
        // not arrive before the region list. The same holds for cities and cityAdapter.
        viewModel.getSelectedRegion().observe(this, this::selectRegion);
        viewModel.getSelectedCity().observe(this, this::selectCity);
        viewModel.getStreet().observe(this, this::setFirstName);
        viewModel.getDistrict().observe(this, this::setLastName);
        viewModel.getDistrictCode().observe(this, this::setAddress);
        viewModel.getNote().observe(this, this::setPostcode);
        viewModel.getPostalCodeError().observe(this, this::showCardNumberError);
        viewModel.getStreetError().observe(this, this::showFirstNameError);
        // The bound method reference evaluates submitButton now, so initViews must already have
        // run or this line throws a NullPointerException.
        viewModel.getCanSubmit().observe(this, submitButton::setEnabled);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(helpLink, this::onHelpClick);
        cardNumberLayout.setEditTextOnFocusChangeListener(focusListener);
        cityLayout.setEditTextOnFocusChangeListener(focusListener);
        regionLayout.setEditTextOnFocusChangeListener(focusListener);
        firstNameLayout.setEditTextOnFocusChangeListener(focusListener);
        lastNameLayout.setEditTextOnFocusChangeListener(focusListener);
        addressLayout.setEditTextOnFocusChangeListener(focusListener);
        postcodeLayout.setEditTextOnFocusChangeListener(focusListener);
        cardNumberLayout.setOnActionClickListener(actionClickListener);
        cityLayout.setOnActionClickListener(actionClickListener);
        regionLayout.setOnActionClickListener(actionClickListener);
        firstNameLayout.setOnActionClickListener(actionClickListener);
        lastNameLayout.setOnActionClickListener(actionClickListener);
        addressLayout.setOnActionClickListener(actionClickListener);
        postcodeLayout.setOnActionClickListener(actionClickListener);
        // Action icons start hidden; onFieldFocusChanged shows a field's icon only while that
        // field has focus.
        cardNumberLayout.updateActionIcon(false);
        cityLayout.updateActionIcon(false);
        regionLayout.updateActionIcon(false);
        firstNameLayout.updateActionIcon(false);
        lastNameLayout.updateActionIcon(false);
        addressLayout.updateActionIcon(false);
        postcodeLayout.updateActionIcon(false);
        // Only the five free-text fields get watchers. City and region reach the view model
        // through their item-selected listeners instead.
        cardNumberLayout.getEditText().addTextChangedListener(createTextWatcher(cardNumberLayout));
        firstNameLayout.getEditText().addTextChangedListener(createTextWatcher(firstNameLayout));
        lastNameLayout.getEditText().addTextChangedListener(createTextWatcher(lastNameLayout));
        addressLayout.getEditText().addTextChangedListener(createTextWatcher(addressLayout));
        postcodeLayout.getEditText().addTextChangedListener(createTextWatcher(postcodeLayout));
        titleDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into titleAdapter, which showTitles replaces each time a
                // new item list arrives.
                viewModel.selectItem(titleAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //nothing to do
            }
        });
        regionLayout.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectRegion(regionAdapter.getItem(position));
            }
        });
        cityLayout.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectCity(cityAdapter.getItem(position));
            }
        });
        // Initial focus goes to the help link rather than an input, so no field's action icon
        // starts visible.
        helpLink.requestFocus();
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    public final SimpleTextWatcher createTextWatcher(ActionableTextInputLayout inputLayout) {
        return new SimpleTextWatcher(inputLayout) {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the full current text, keyed by the id of the layout the
                // watcher was built with. That id comes from the layout ids bound in initViews,
                // such as postal_code and street.
                viewModel.setFieldValue(getInputLayout().getId(), s.toString());
            }
        };
    }

    public final void setFieldText(String text, ActionableTextInputLayout inputLayout) {
        // If the view model echoes a typed value back, writing the same text would fire the
        // watcher again and send it back again. The equality check breaks that cycle. text must
        // not be null here.
        if (!text.equals(inputLayout.getEditText().getText().toString())) {
            inputLayout.setText(text);
        }
    }

    private void onFieldActionClick(View v) {
        viewModel.clearField(((View) v.getParent()).getId());
    }

    public static void onFieldFocusChanged(View v, boolean hasFocus) {
        ((ActionableTextInputLayout) v.getParent()).updateActionIcon(hasFocus);
    }

    private void setFirstName(String text) {
        setFieldText(text, firstNameLayout);
    }

    private void setLastName(String text) {
        setFieldText(text, lastNameLayout);
    }

    private void setAddress(String text) {
        setFieldText(text, addressLayout);
    }

    private void setPostcode(String text) {
        setFieldText(text, postcodeLayout);
    }

    private void showCardNumberError(String error) {
        cardNumberLayout.setError(error);
    }

    private void showFirstNameError(String error) {
        firstNameLayout.setError(error);
    }

    private void showTitles(final List<AddressItem> items) {
        titleAdapter = new ItemAdapter(this, items, R.layout.item_drop_down);
        titleDropDown.setAdapter(titleAdapter);
        // A new adapter replaces the old one on every item list update, and focus is dropped from
        // the drop-down.
        titleDropDown.clearFocus();
    }

    private void setPhone(String phone) {
        setFieldText(phone, phoneLayout);
    }

    private void setLoadingVisible(Boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setContentVisible(Boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRegions(final List<Region> items) {
        regionAdapter = new RegionAdapter(this, R.layout.item_drop_down, items);
        regionLayout.setAdapter(regionAdapter);
        regionLayout.clearFocus();
    }

    private void selectRegion(Region region) {
        // indexOf relies on Region equality and gives -1 when the region is not in the current
        // list; that -1 is passed to setSelection unchanged.
        regionLayout.setSelection(regionAdapter.getRegions().indexOf(region));
    }

    private void selectCity(City city) {
        cityLayout.setSelection(cityAdapter.getCities().indexOf(city));
    }

    private void showCities(final List<City> items) {
        cityAdapter = new CityAdapter(this, R.layout.item_drop_down, items);
        cityLayout.setAdapter(cityAdapter);
        // Unlike the region list, a new city list also resets the drop-down, dropping a selection
        // that pointed into the previous list.
        cityLayout.resetDropDown();
    }

    private void setCardNumber(String text) {
        setFieldText(text, cardNumberLayout);
    }

    @Override
    public void initViews() {
        titleDropDown = findViewById(R.id.title_drop_down);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);
        phoneLayout = findViewById(R.id.phone_layout);
        helpLink = findViewById(R.id.help_link);
        // The view id chosen here is the key setFieldValue and clearField receive, so postal_code
        // identifies the card number field and street the first name field.
        cardNumberLayout = findViewById(R.id.postal_code);
        cityLayout = findViewById(R.id.city_layout);
        regionLayout = findViewById(R.id.region_layout);
        firstNameLayout = findViewById(R.id.street);
        lastNameLayout = findViewById(R.id.last_name_layout);
        addressLayout = findViewById(R.id.address_layout);
        postcodeLayout = findViewById(R.id.postcode_layout);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_reissue_title);
    }

    @Override
    public void onBackPressed() {
        // The activity is not finished here; the super method is not called, so leaving the screen
        // is left to the view model's cancel handling.
        viewModel.invokeCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_reissue;
    }

    private void onHelpClick(View v) {
        // The help link does not open help; it asks the view model to start editing.
        viewModel.startEditing();
    }

    private void onSubmitClick(View v) {
        viewModel.submit();
    }
}
