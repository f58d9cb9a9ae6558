/*
 * Customer letter request form driven by SoltaVelViewModel2. When a letter arrives, the view model
 * builds the input views into letterInputs. Later emissions then work on those children by index:
 * dropdown options use zero-based keys, while field errors and field validators use one-based
 * indices. Each validated text field clears its whole text once the content stops matching the
 * pattern for the language label the view model emitted, which is English for "EN" and Arabic
 * otherwise. Submit passes the container to the view model's onNextClicked.
 */
package ae.selmelor.digitalksa.ui.customerletterbilingual;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.letter2.SoltaVelViewModel2;

import adapter.ItemArrayAdapter;

import app.config2.ViewUtils;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import java.util.List;

/** Activity - Customer Letters Request. */
public class CustomerLetterBilingualActivity extends BaseActivity<SoltaVelViewModel2> {

	@Override
	@SuppressLint("NonConstantResourceId")
	public void initViews() {
		submitButton = findViewById(R.id.btn_submit);
		// Holds the input views the view model builds. Every index-based lookup below counts
		// children of this layout.
		letterInputs = findViewById(R.id.v_letter_inputs);
	}

	@Override
	public void setupData() {
		
	}

	@Override
	public void setupAnimations() {
		ViewUtils.setOnSafeClickListener(submitButton, this::onSubmitClick);
	}

	@Override
	public void setupListeners() {
		// The label is stored rather than applied. Text watchers read selectedLanguage each time
		// text changes, so they follow the latest label.
		viewModel.getLabel().observe(this, label -> selectedLanguage = label);
		viewModel.getOptions().observe(this, this::showDropDowns);
		viewModel.getLetters().observe(this, this::showLetter);
		viewModel.getButtonText().observe(this, this::setSubmitText);
		viewModel.getErrors().observe(this, this::showFieldErrors);
		// Each emission of the field list attaches text watchers to the matching inputs.
		viewModel.getFields().observe(this, this::addInputValidators);
	}

	@Override
	public void setupContent() {}

	//region --------------------------- On Events ---------------------------
	private void onSubmitClick(@NonNull View targetView) {
		// The view model receives the input container and an inflater along with an empty string.
		viewModel.onNextClicked(letterInputs, getLayoutInflater(), "");
	}
	//endregion

	@Override
	public String getDefaultTitle() {
		return getString(R.string.digital_letters);
	}

	@NonNull
	@Override
	public SoltaVelViewModel2 createViewModel() {
		return new ViewModelProvider(this).get(SoltaVelViewModel2.class);
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first, then invokeCancel on the view model.
		super.onBackPressed();
		viewModel.invokeCancel();
	}

	@LayoutRes
	@Override
	public int getLayoutId() {
		return R.layout.activity_customer_letter_bilingual;
	}

	//region --------------------------- Methods ---------------------------
	private void setSelectedLanguage(String selectedLanguage) {
		this.selectedLanguage = selectedLanguage;
	}

	private void showDropDowns(SparseArray options) {
		// Each key is used directly as a zero-based child index. For example, key 2 gives its list
		// to the third child, which is cast to DropDownLayout.
		for (int i = 0; i < options.size(); i++) {
			int key = options.keyAt(i);
			// get the object by the key.
			DropDownLayout downLayout = (DropDownLayout) letterInputs.getChildAt(key);
			downLayout.setAdapter(
					new ItemArrayAdapter(
							this,
							R.layout.layout_spinner_material,
							(List) options.get(key)
					)
			);
		}
	}

	private void showLetter(KsaZalsaVioModel.CustomerLetter letter) {
		this.letter = letter;
		if (letter != null) {
			// The title uses the letter's English label.
			setTitle(letter.getLabelEnglishName());
		} else {
			// With no letter, a fixed title is shown and no fields are built.
			setTitle("CustomerLetter");
			return;
		}

		// Fields are built in the language of the first bilingual input field, with 0 as the last
		// argument.
		viewModel.buildFields(
				letterInputs, getLayoutInflater(),
				this.letter.getInputFieldsBilingual().get(0).getLanguage(), 0
		);
	}

	private void setSubmitText(@Nullable String submitText) {
		submitButton.setText(submitText);
	}

	private void showFieldErrors(SparseArray<String> errors) {
		for (int i = 0; i < errors.size(); i++) {
			// Error keys are one-based positions. Position 1 maps to child 0 through the
			// subtraction below.
			int    position = errors.keyAt(i);
			String error    = errors.get(position);

			// Shows the error on the field.
			View childView = letterInputs.getChildAt(position - 1);
			// Dropdowns take the error directly. A text layout that contains an inner ti_date view
			// gets the error on that inner layout instead, and other child types show nothing.
			if (childView instanceof DropDownLayout) {
				((DropDownLayout) childView).setError(error);
			}
			else if (childView instanceof ActionableLetterTextInputLayout) {
				View textInputLayout = childView.findViewById(R.id.ti_date);

				if (textInputLayout == null) ((ActionableLetterTextInputLayout) childView).setError(error);
				else ((ActionableLetterTextInputLayout) textInputLayout).setError(error);
			}
		}
	}

	private void addInputValidators(List<KsaZalsaVioModel.InputField> fields) {
		for (int i = 0; i < fields.size(); i++) {
			ActionableLetterTextInputLayout inputLayout =
					(ActionableLetterTextInputLayout) letterInputs.getChildAt(fields.get(i).getIndex() - 1);
			EditText input = inputLayout.getEditText();

			// A new watcher is added on each emission of the field list, on top of any already
			// attached to the same EditText.
			input.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) { }
				@Override
				public void afterTextChanged(Editable s) {
					// Only "EN" selects the English pattern; any other label selects the Arabic
					// one.
					String pattern =
							selectedLanguage.equals("EN") ? englishPattern : arabicPattern;
					// The whole text is checked, and a single bad character empties the field. In
					// English mode "Ab1" matches, but typing "é" makes "Ab1é" fail and the field
					// is cleared.
					if (!inputLayout.getEditText().getText().toString().matches(pattern)) s.clear();
				}
			});
		}
	}
	//endregion

	//region --------------------------- Vars, Consts, Props ---------------------------
	public LinearLayout letterInputs;
	public Button       submitButton;

	/**
	 * Holds the last emitted letter, which can be null when no letter was provided.
	 */
	public KsaZalsaVioModel.CustomerLetter letter;
	public String selectedLanguage;
	/**
	 * The Arabic letter range U+0621 to U+064A, plus ASCII digits, underscore and space, with at
	 * least one character.
	 */
	public String arabicPattern = "^[\\u0621-\\u064A0-9_ ]+$";
	/**
	 * ASCII letters, digits, underscore and space, with at least one character. An empty string
	 * fails both patterns.
	 */
	public String englishPattern = "^[A-Za-z0-9_ ]+$";
	//endregion
}
