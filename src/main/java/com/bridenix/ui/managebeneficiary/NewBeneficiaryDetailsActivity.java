/*
 * Runs the form for a new beneficiary's bank details on top of an IbanEntryViewModel. initViews
 * looks up every widget. setupListeners subscribes each view-model value to a small setter that
 * changes visibility, text, errors, options or length limits. setupContent sends user input back
 * the other way: clicks, the business switch, drop-down picks and text changes all go into
 * view-model calls. The cropper and the country list return through onActivityResult, keyed by the
 * two request codes. The nationality drop-down's tag holds the observed country code, and several
 * checks compare it with "SAU", so a code must be posted before those paths run.
 */
package com.bridenix.ui.managebeneficiary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.dialog.ActivityDialogBuilder;
import app.loanform.InputFocusBinder;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.imagecropper.ImageCropper;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.bridenix.ui.countrylist.CountryListActivity;

import theme.ThemedContext;

import iban.IbanEntryViewModel;
import iban.StringArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import text.numeric.UpperCaseWatchers;

public class NewBeneficiaryDetailsActivity extends BaseActivity<IbanEntryViewModel>  {

	/**
	 * Request code handed to the cropper in openImageCropper and matched again in
	 * onActivityResult.
	 */
	public static final int REQUEST_CROP_IMAGE = 213;
	/**
	 * Request code for the country list; only a RESULT_OK reply with it is handled here, and any
	 * other result code is passed to super.
	 */
	public static final int REQUEST_COUNTRY_LIST = 121;
	public static final int FIRST_POSITION = 0;
	public static final int SECOND_POSITION = 1;
	public View topSection;
	public View loadingView;
	public View footerView;
	public ImageView frontImage;
	public TextView titleText;
	public ImageView iconImage;
	public DropDownLayout nationalityDropDown;
	public View detailsView;
	public SwitchCompat businessSwitch;
	public DropDownLayout typeDropDown;
	public DropDownLayout subtypeDropDown;
	/**
	 * Replaced with a new adapter each time the view model posts currency codes.
	 */
	public StringArrayAdapter typeAdapter;
	public StringArrayAdapter subtypeAdapter;
	public ActionableTextInputLayout primaryInput;
	public ActionableTextInputLayout secondaryInput;
	public ActionableTextInputLayout tertiaryInput;
	public ActionableTextInputLayout fourthInput;
	public TextView infoText;
	public ActionableTextInputLayout fifthInput;
	public ActionableTextInputLayout sixthInput;
	public Button submitButton;
	public TextView noticeText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_beneficiary_details;
	}

	/**
	 * Every listener and setter below dereferences these fields, so they have to be looked up
	 * before setupListeners and setupContent touch them.
	 */
	@Override
	public void initViews() {
		topSection = findViewById(R.id.top_section);
		loadingView = findViewById(R.id.loading_container);
		footerView = findViewById(R.id.footer_container);
		frontImage = findViewById(R.id.front_image);
		titleText = findViewById(R.id.title_text);
		iconImage = findViewById(R.id.icon_image);
		nationalityDropDown = findViewById(R.id.nationality_drop_down);
		detailsView = findViewById(R.id.details_container);
		businessSwitch = findViewById(R.id.business_switch);
		typeDropDown = findViewById(R.id.type_drop_down);
		subtypeDropDown = findViewById(R.id.subtype_drop_down);
		primaryInput = findViewById(R.id.primary_input);
		secondaryInput = findViewById(R.id.secondary_input);
		tertiaryInput = findViewById(R.id.tertiary_input);
		fourthInput = findViewById(R.id.fourth_input);
		infoText = findViewById(R.id.info_text);
		fifthInput = findViewById(R.id.fifth_input);
		sixthInput = findViewById(R.id.sixth_input);
		submitButton = findViewById(R.id.submit_button);
		noticeText =findViewById(R.id.notice_text);
	}

	@Override
	public String getDefaultTitle() {
		return getString(R.string.new_beneficiary_title);
	}

	@Override
	public IbanEntryViewModel createViewModel() {
		return new ViewModelProvider(this).get(IbanEntryViewModel.class);
	}

	@Override
	public void setupListeners() {

		// Each observer is bound to this activity's lifecycle, so the setters only receive values
		// while it is active and stop when it is destroyed.
		viewModel.getTitle().observe(this, this::setSubmitText);
		viewModel.getBankFieldVisible().observe(this, this::setFooterVisible);
		viewModel.getBankCodeVisible().observe(this, this::setLoadingVisible);
		viewModel.getIsHomeCountry().observe(this, this::setDetailsVisible);
		viewModel.getCountryCode().observe(this, this::setNationalityTag);
		viewModel.getShowCurrency().observe(this, this::updateInputVisibility);
		viewModel.getIsForeign().observe(this, this::setTertiaryVisible);
		viewModel.getIbanLabel().observe(this, this::setTertiaryHint);
		viewModel.getIsValidIban().observe(this, this::setInfoVisible);
		viewModel.getShowBranch().observe(this, this::setSixthVisible);
		viewModel.getShowBankCode().observe(this, this::setTypeVisible);
		viewModel.getShowAccountNumber().observe(this, this::setSubtypeVisible);
		viewModel.getSubtitle().observe(this, this::setTitleText4);
		viewModel.getFileUri().observe(this, this::setIconImage);
		viewModel.getCroppedUri().observe(this, this::setFrontImage);
		// Each emitted list of country names opens the country list; tapping the nationality field
		// asks the view model to post that list.
		viewModel.getCountryNames().observe(this, this::openCountryList);
		viewModel.getCountryName().observe(this, this::setNationalityText);
		viewModel.getCountryFlag().observe(this, this::setNationalityIcon);
		viewModel.getCurrencyCodes().observe(this, this::setTypeOptions);
		viewModel.getBankNames().observe(this, this::setSubtypeOptions);
		viewModel.getSupplementaryText().observe(this, this::setPrimaryText);
		viewModel.getBranchName().observe(this, this::setSecondaryText);
		viewModel.getFormattedIban().observe(this, this::setInfoText);
		viewModel.getErrorText().observe(this, this::setPrimaryError);
		viewModel.getIbanError().observe(this, this::setSecondaryError);
		viewModel.getLengthHint().observe(this, this::setFourthError);
		viewModel.getAccountNumberHint().observe(this, this::setTertiaryError);
		// A notice from the view model runs onCancel first and then shows the message as an error.
		viewModel.getNoticeText().observe(this, this::showErrorDialog);
		// The names do not line up with the targets: the minimum length limits the secondary
		// field, the maximum length the tertiary field and the input length the fourth field.
		viewModel.getMinLength().observe(this, this::setSecondaryMaxLength);
		viewModel.getMaxLength().observe(this, this::setTertiaryMaxLength);
		viewModel.getInputLength().observe(this, this::setFourthMaxLength);
		viewModel.getInputLines().observe(this, this::setFourthInputType);
		viewModel.getCanSubmit().observe(this, this::setSubmitEnabled);
		// Each emission launches the cropper, and the emitted flag is passed on as its
		// floating-action option.
		viewModel.getFileSelected().observe(this, this::openImageCropper);

	}

	@Override
	public void setupContent() {

		ViewUtils.setClickListener(topSection, this::onTopSectionClick);
		ViewUtils.setClickListener(nationalityDropDown, this::onNationalityClick);

		// The switch state is pushed straight to the view model; the primary-input watcher and
		// validatePrimaryInput also read it back directly.
		businessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				viewModel.setBusiness(isChecked);

			}
		});

		// The tapped position is used as an index into the list last posted to setTypeOptions or
		// setSubtypeOptions, so those lists and the view model's lists must stay in the same
		// order.
		typeDropDown.getDropDown().setOnItemClickListener(this::onTypeItemSelected);
		subtypeDropDown.getDropDown().setOnItemClickListener(this::onSubtypeItemSelected);

		primaryInput.setEditTextOnFocusChangeListener(this::onPrimaryFocusChanged);
		primaryInput.setOnActionClickListener(this::onPrimaryActionClick);
		primaryInput.updateActionIcon(false);
		primaryInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			// Holds the newest text without a double space, for example "ab" and then "ab ".
			// Typing another space gives "ab  ", which is restored to "ab ", and that replacement
			// re-enters this watcher with an accepted value.
			private String lastValidText = "";

			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field for a non-business beneficiary with the SAU tag runs
				// validatePrimaryInput, which may show the confirmation dialog. In that case
				// lastValidText keeps its earlier value.
				if (s.length() == 0 && !businessSwitch.isChecked()
						&& nationalityDropDown.getTag().toString().equalsIgnoreCase("SAU")) {
					validatePrimaryInput();
				} else if (!s.toString().contains("  ")) {
					lastValidText = s.toString();
				} else {
					// Consecutive spaces are rejected by restoring the last accepted text
					s.replace(0, s.length(), lastValidText);
				}
				// Every branch ends here, so the view model always gets the trimmed final text,
				// including the restored text after a rejected double space.
				viewModel.setAccountNumber(s.toString().trim());

			}
		});

		// Secondary, tertiary and fourth each have the upper-case watcher registered before the
		// watcher that forwards their text to the view model.
		secondaryInput.getEditText().addTextChangedListener(new UpperCaseWatchers.UpperCaseTextWatcher(secondaryInput.getEditText()));
		secondaryInput.setEditTextOnFocusChangeListener(this::onSecondaryFocusChanged);
		secondaryInput.setOnActionClickListener(this::onSecondaryActionClick);
		secondaryInput.updateActionIcon(false);
		secondaryInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setIban(s.toString().trim());
			}
		});

		tertiaryInput.getEditText().addTextChangedListener(new UpperCaseWatchers.UpperCaseTextWatcher(tertiaryInput.getEditText()));
		tertiaryInput.setEditTextOnFocusChangeListener(this::onTertiaryFocusChanged);
		tertiaryInput.setOnActionClickListener(this::onTertiaryActionClick);
		tertiaryInput.updateActionIcon(false);
		tertiaryInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setBankCode(s.toString().trim());
			}
		});

		fourthInput.getEditText().addTextChangedListener(new UpperCaseWatchers.UpperCaseTextWatcher(fourthInput.getEditText()));
		fourthInput.setEditTextOnFocusChangeListener(this::onFourthFocusChanged);
		fourthInput.setOnActionClickListener(this::onFourthActionClick);
		fourthInput.updateActionIcon(false);
		fourthInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setRoutingNumber(s.toString().trim());
			}
		});

		sixthInput.setEditTextOnFocusChangeListener(this::onSixthFocusChanged);
		sixthInput.setOnActionClickListener(this::onSixthActionClick);
		sixthInput.updateActionIcon(false);
		sixthInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setBankName(s.toString().trim());
			}
		});

		fifthInput.setEditTextOnFocusChangeListener(this::onFifthFocusChanged);
		fifthInput.setOnActionClickListener(this::onFifthActionClick);
		fifthInput.updateActionIcon(false);
		fifthInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setAccountHolderName(s.toString().trim());
			}
		});
		// This array replaces any earlier filters on the fifth field, so filterInputCharacters is
		// its only filter.
		fifthInput.getEditText().setFilters(new InputFilter[]{this::filterInputCharacters});

		ViewUtils.setClickListener(submitButton, this::onSubmitClick);

	}

	/**
	 * The dialog appears only when all of these hold: the primary field is focused, it is empty,
	 * the business switch is off and the tag is SAU. The dialog cannot be cancelled, so it must be
	 * confirmed through onDialogConfirm, and this path returns without syncing focus. Every other
	 * case falls through to InputFocusBinder.syncFocus.
	 */
	public final void validatePrimaryInput() {
		if (primaryInput.getEditText().hasFocus()) {
			if (!businessSwitch.isChecked() && primaryInput.getEditText().length() == 0) {
				if (nationalityDropDown.getTag().toString().equalsIgnoreCase("SAU")) {
					new ActivityDialogBuilder(new ThemedContext(this, R.style.dialog_theme), this)
							.setTitle("")
							.setMessage(getString(R.string.primary_input_dialog_message))
							.setPositiveButton(R.string.dialog_confirm, this::onDialogConfirm)
							.setCancelable(false)
							.show();
					return;
				}
			}
		}
		InputFocusBinder.syncFocus(primaryInput);
	}

	/**
	 * Runs after a new country is picked and clears the text and errors of the secondary, fourth
	 * and tertiary fields, so values entered for the previous country do not stay on screen.
	 */
	public final void validatePrimaryInputs() {
		secondaryInput.setText("");
		secondaryInput.setError(null);
		fourthInput.setText("");
		fourthInput.setError(null);
		tertiaryInput.setText("");
		tertiaryInput.setError(null);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// From the cropper, RESULT_OK hands the data to the view model and result code 206 clears
		// the selected file. Any other cropper result, including a cancel, does nothing here.
		if (requestCode == REQUEST_CROP_IMAGE) {
			if (resultCode == Activity.RESULT_OK) {
				viewModel.onCropResult(data);
			} else if (resultCode == 206) {
				viewModel.clearSelectedFile();
			}
		} else if (requestCode == REQUEST_COUNTRY_LIST && resultCode == Activity.RESULT_OK) {
			viewModel.onCountryPicked(data);
			validatePrimaryInputs();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		viewModel.invokeCancel();
	}

	private void onTopSectionClick(View view) {
		viewModel.refreshFileState();
	}

	private void onNationalityClick(View view) {
		viewModel.postCountryNames();
	}

	private void onTypeItemSelected(AdapterView<?> parent, View view, int position, long id) {
		viewModel.selectCurrency(position);
	}

	private void onSubtypeItemSelected(AdapterView<?> parent, View view, int position, long id) {
		viewModel.selectBank(position);
	}

	/**
	 * Runs on both gaining and losing focus, so the empty-field check is repeated whenever focus
	 * moves.
	 */
	private void onPrimaryFocusChanged(View view, boolean hasFocus) {
		validatePrimaryInput();
	}

	/**
	 * The action button on each input clears both its text and its error, as in the handlers
	 * below.
	 */
	private void onPrimaryActionClick(View view) {
		primaryInput.setText("");
		primaryInput.setError(null);
	}

	private void onSecondaryFocusChanged(View view, boolean hasFocus) {
		InputFocusBinder.syncFocus(secondaryInput);
	}

	private void onSecondaryActionClick(View view) {
		secondaryInput.setText("");
		secondaryInput.setError(null);
	}

	private void onTertiaryFocusChanged(View view, boolean hasFocus) {
		InputFocusBinder.syncFocus(tertiaryInput);
	}

	private void onTertiaryActionClick(View view) {
		tertiaryInput.setText("");
		tertiaryInput.setError(null);
	}

	private void onFourthFocusChanged(View view, boolean hasFocus) {
		InputFocusBinder.syncFocus(fourthInput);
	}

	private void onFourthActionClick(View view) {
		fourthInput.setText("");
		fourthInput.setError(null);
	}

	private void onSixthFocusChanged(View view, boolean hasFocus) {
		InputFocusBinder.syncFocus(sixthInput);
	}

	private void onSixthActionClick(View view) {
		sixthInput.setText("");
		sixthInput.setError(null);
	}

	private void onFifthFocusChanged(View view, boolean hasFocus) {
		InputFocusBinder.syncFocus(fifthInput);
	}

	private void onFifthActionClick(View view) {
		fifthInput.setText("");
		fifthInput.setError(null);
	}

	// Accepts only Arabic letters, Latin letters, digits and spaces
	private CharSequence filterInputCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The filter keeps or drops the whole inserted chunk, not single characters. An empty
		// source is passed through unchanged.
		if (source.equals("")) {
			return source;
		}
		String str = source.toString();
		// Pasting "ab-c" fails this match because of the hyphen and is dropped entirely. Typing
		// "a" matches and is kept.
		if (str.matches("[\\u0621-\\u064Aa-zA-Z 0-9]+")) {
			return source;
		}
		// A source equal to the field's current text is let through even if it holds other
		// characters.
		if (source.toString().equals(fifthInput.getText())) {
			return source;
		}
		return "";

	}

	/**
	 * Calls onPrepare, then shows the action icon only if the primary field still has focus, then
	 * dismisses the dialog.
	 */
	private void onDialogConfirm(DialogInterface dialogInterface, int i) {
		onPrepare();
		this.primaryInput.updateActionIcon(this.primaryInput.getEditText().isFocused());
		dialogInterface.dismiss();

	}

	private void onSubmitClick(View v) {
		viewModel.submit();
	}

	private void setSubmitText(String text) {
		submitButton.setText(text);
	}

	private void setFooterVisible(Boolean isVisible) {
		footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setLoadingVisible(Boolean isVisible) {
		loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setDetailsVisible(Boolean isVisible) {
		detailsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setTypeVisible(Boolean isVisible) {
		typeDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setSubtypeVisible(Boolean isVisible) {
		subtypeDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setTertiaryVisible(Boolean visible) {
		tertiaryInput.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setInfoVisible(Boolean visible) {
		infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setSixthVisible(Boolean visible) {
		sixthInput.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	/**
	 * Despite its parameter name, this is driven by getShowCurrency. The secondary and fourth
	 * fields are always shown one at a time, and the notice appears only for a false value
	 * combined with the SAU tag.
	 */
	private void updateInputVisibility(Boolean isHomeCountry) {
		secondaryInput.setVisibility(isHomeCountry ? View.VISIBLE : View.GONE);
		fourthInput.setVisibility(isHomeCountry ? View.GONE : View.VISIBLE);

		if (isHomeCountry) {
			noticeText.setVisibility(View.GONE);
		} else if (!isHomeCountry && nationalityDropDown.getTag().toString().equalsIgnoreCase("SAU")) {
			noticeText.setVisibility(View.VISIBLE);
		} else {
			noticeText.setVisibility(View.GONE);
		}
	}

	/**
	 * The text is cleared before the new input type is applied, and only when the type really
	 * changes, so text entered under the old type is not kept.
	 */
	private void setFourthInputType(Integer inputType) {
		if (fourthInput.getEditText().getInputType() != inputType) {
			fourthInput.getEditText().setText("");
			fourthInput.getEditText().setInputType(inputType);
		}
	}

	private void setSubmitEnabled(Boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	private void setTitleText4(String text) {
		titleText.setText(text);
	}

	private void setNationalityText(String text) {
		nationalityDropDown.setText(text);
	}

	private void setNationalityTag(String tag) {
		nationalityDropDown.setTag(tag);
	}

	/**
	 * Scales the flag to a 32-density-pixel square, for example 64×64 pixels at a density of 2.0.
	 * The resource has to be a BitmapDrawable for the cast to work.
	 */
	private void setNationalityIcon(Integer resourceId) {
		Drawable flag = getDrawable(resourceId);
		if (flag != null) {
			Bitmap originalBitmap = ((BitmapDrawable) flag).getBitmap();
			int density = (int) (32.0f * displayDensity);
			BitmapDrawable resizedFlag = new BitmapDrawable(getResources(),
					Bitmap.createScaledBitmap(originalBitmap, density, density, true));
			nationalityDropDown.getDropDown().setCompoundDrawablesRelativeWithIntrinsicBounds(resizedFlag, null, null, null);
		}
	}

	/**
	 * Each new option list gets a fresh adapter, and the type drop-down then asks for position 0.
	 * The subtype drop-down in setSubtypeOptions gets no such reset.
	 */
	private void setTypeOptions(List options) {
		typeAdapter = new StringArrayAdapter(this, R.layout.drop_down_item, options);
		typeDropDown.setAdapter(typeAdapter);
		typeDropDown.setSelection(0);
	}

	private void setSubtypeOptions(List options) {
		subtypeAdapter = new StringArrayAdapter(this, R.layout.drop_down_item, options);
		subtypeDropDown.setAdapter(subtypeAdapter);
	}

	private void setPrimaryText(String text) {
		primaryInput.setText(text);
	}

	private void setSecondaryText(String text) {
		secondaryInput.setText(text);
	}

	private void setInfoText(String text) {
		infoText.setText(text);
	}

	private void setPrimaryError(String error) {
		primaryInput.setError(error);
	}

	private void setSecondaryError(String error) {
		secondaryInput.setError(error);
	}

	private void setFourthError(String error) {
		fourthInput.setError(error);
	}

	private void setTertiaryError(String error) {
		tertiaryInput.setError(error);
	}

	private void showErrorDialog(String message) {
		onCancel();
		showErrorMessage(message);
	}

	/**
	 * setFilters replaces the whole filter array, so each length setter leaves its field with only
	 * the new LengthFilter.
	 */
	private void setSecondaryMaxLength(Integer maxLength) {
		InputFilter.LengthFilter lengthValue = new InputFilter.LengthFilter(maxLength);
		secondaryInput.getEditText().setFilters(new InputFilter[]{lengthValue});
	}

	private void setTertiaryMaxLength(Integer maxLength) {
		InputFilter.LengthFilter lengthValue = new InputFilter.LengthFilter(maxLength);
		tertiaryInput.getEditText().setFilters(new InputFilter[]{lengthValue});
	}

	private void setFourthMaxLength(Integer maxLength) {
		InputFilter.LengthFilter lengthValue = new InputFilter.LengthFilter(maxLength);
		fourthInput.getEditText().setFilters(new InputFilter[]{lengthValue});
	}

	private void setTertiaryHint(String hint) {
		tertiaryInput.setHint(hint);
	}

	/**
	 * A null URI shows the placeholder icon.
	 */
	private void setIconImage(Uri uri) {
		if (uri == null) {
			iconImage.setImageResource(R.drawable.icon_placeholder);
		} else {
			iconImage.setImageURI(uri);
		}
	}

	/**
	 * A null URI clears the image through resource id 0 instead of showing a placeholder.
	 */
	private void setFrontImage(Uri uri) {
		if (uri == null) {
			frontImage.setImageResource(0);
		} else {
			frontImage.setImageURI(uri);
		}
	}

	/**
	 * The builder gets null and grid guidelines; the result returns to onActivityResult under
	 * REQUEST_CROP_IMAGE.
	 */
	private void openImageCropper(Boolean useFloatingAction) {
		ImageCropper.CropImageBuilder cropBuilder = new ImageCropper.CropImageBuilder(null);
		cropBuilder.options.guidelines = CropImageView.Guidelines.ON;
		cropBuilder.start(this, useFloatingAction, REQUEST_CROP_IMAGE);
	}

	/**
	 * Passes the purpose key and the country codes to include as extras; the picked country comes
	 * back under REQUEST_COUNTRY_LIST.
	 */
	private void openCountryList(ArrayList<String> codes) {
		Intent intent = new Intent(this, CountryListActivity.class);
		intent.putExtra("purpose", "purpose.territory");
		intent.putStringArrayListExtra("included.codes", codes);
		startActivityForResult(intent, REQUEST_COUNTRY_LIST);
	}

}
