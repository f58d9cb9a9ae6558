/*
 * Letter request form whose input fields are built by the view model into inputsContainer and then
 * wired up by this activity. Six LiveData streams drive it: the letter sets the title and triggers
 * rendering, string fields get per-keystroke language filters, option lists fill the dropdowns,
 * language requests go to a keyboard check or to LanguageChangeActivity, and validation errors are
 * placed on the matching field. language, currentLetter, languageSpinner and userChangingLanguage
 * are shared between these callbacks. A confirmed language change clears the container and renders
 * it again.
 */
package ae.selmelor.digitalksa.ui.soltavel;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import adapter.ItemArrayAdapter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLetterLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.dialog.ActivityDialogBuilder;

import soltavel.HelpBottomSheetFragment;
import soltavel.SoltaVelViewModel;

import app.banking.LanguageManager;

import session.SessionManager;

import app.config2.ViewUtils;

import java.util.List;

import javax.inject.Inject;

public class SoltaVelActivity extends BaseActivity<SoltaVelViewModel> {

    public static final int MODE_DISABLED = 0;
    public static final int MODE_ENABLED = 1;

    /**
     * Request code for the LanguageChangeActivity launch; onActivityResult acts on the result code
     * alone.
     */
    public static final int REQUEST_LANGUAGE = 11;

    @Inject
    public SessionManager viewModelFactory;
    public Button btnSubmit;

    public LinearLayout inputsContainer;
    public KsaZalsaVioModel.CustomerLetter currentLetter;
    /**
     * Starts empty so the first product type selection always counts as a change.
     */
    public String lastProductType = "";
    /**
     * Set by a click on the language spinner and cleared after every selection event or alert, so
     * only user-made selections can request a language change.
     */
    public boolean userChangingLanguage = false;
    public DropDownLetterLayout languageSpinner;
    public String language;
    //Regex
    public String arabicPattern = "^[\\u0621-\\u064A0-9_ ]+$";
    public String englishPattern = "^[A-Za-z0-9_ ]+$";

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_request;
    }

    @Override
    public void initViews() {
        btnSubmit = findViewById(R.id.btn_submit);
        inputsContainer = findViewById(R.id.v_letter_inputs);
    }

    @Override
    public void setupData() {
    }

    @Override
    public void setupAnimations() {
        // The saved language is read once here and is replaced only when LanguageChangeActivity
        // returns OK.
        language = LanguageManager.getSavedLanguage(this);
    }

    @Override
    public void setupListeners() {
        viewModel.getLetterLiveData().observe(this, this::bindLetter);
        viewModel.getDirectionLiveData().observe(this, this::showNoData);
        viewModel.getStringFieldsLiveData().observe(this, this::attachValidators);
        viewModel.getOptionsLiveData().observe(this, this::populateSpinners);
        viewModel.getLanguageLiveData().observe(this, this::switchLanguage);
        viewModel.getErrorsLiveData().observe(this, this::showFieldErrors);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(btnSubmit, this::onSubmitClicked);
    }

    @Override
    public SoltaVelViewModel createViewModel() {
        return new ViewModelProvider(this).get(SoltaVelViewModel.class);
    }

    /**
     * currentLetter is stored even when null, and fields are rendered either way; populateSpinners
     * reads it later.
     */
    private void bindLetter(KsaZalsaVioModel.CustomerLetter letter) {
        currentLetter = letter;
        if (letter != null) {
            setTitle2("en".equals(letter.getPlaceholder()) ? letter.getLabelEnglishName() : letter.getLabelArabicName());
        }
        viewModel.renderFields(inputsContainer, getLayoutInflater(), language);

    }

    /**
     * The direction value is ignored and a fixed message is shown.
     */
    private void showNoData(String direction) {
        showErrorMessage("No data ");
    }

    private void attachValidators(List<KsaZalsaVioModel.InputField> inputFields) {
        for (int i = 0; i < inputFields.size(); i++) {

            // Field indexes are 1-based, so field N is child N-1 of the container.
            final ActionableLetterTextInputLayout layout = (ActionableLetterTextInputLayout) inputsContainer
                    .getChildAt(inputFields.get(i).getIndex() - 1);
            layout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // language is read on each edit, so after a re-render in the other language
                    // the other pattern applies.
                    String languageRegex = language.equals("en") ? englishPattern : arabicPattern;
                    if (!layout.getEditText().getText().toString().matches(languageRegex)) {
                        // Text that fails the pattern clears the whole field, not just the last
                        // character; with language "en", "ab1" stays, while typing an Arabic
                        // letter into it empties the field.
                        editable.clear();
                    }

                }

            });

        }
    }

    private void onLanguageSpinnerTouched(View view) {
        userChangingLanguage = true;
    }

    private void populateSpinners(SparseArray<List<String>> optionsList) {
        for (int i = 0; i < optionsList.size(); i++) {
            // Here the key is used with no offset as both the child position and the input field
            // position.
            final int index = optionsList.keyAt(i);
            DropDownLetterLayout spinner = (DropDownLetterLayout) inputsContainer.getChildAt(index);
            spinner
                    .setAdapter(new ItemArrayAdapter(this, R.layout.layout_spinner_material,
                            optionsList.get(index)));
            if (currentLetter.getInputFields().get(index).getName().equals("language")) {

                // Only react to a new selection of the language spinner after the user touched it
                languageSpinner = spinner;
                // Position 1 is English and 0 is Arabic, the same mapping selectLanguage uses.
                int selection = language.equals("en") ? 1 : 0;
                spinner.setSelection(selection);
                ViewUtils.setClickListener(spinner, view -> userChangingLanguage = true);
                spinner.setOnItemSelectedListener(new NoOpItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        // Comparing against the initial selection ignores picking the current
                        // language again, and selections made by code arrive with the flag false
                        // and are ignored.
                        if (userChangingLanguage && selection != position) {
                            viewModel.setLanguage(position);
                        }
                        userChangingLanguage = false;
                    }
                });
            } else if (currentLetter.getInputFields().get(index).getName().equals("productType")) {
                spinner.setOnItemSelectedListener(new NoOpItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        String index = (String) ((TextView) view).getText();

                        // For a Clearance letter, choosing credit card in either language opens a
                        // help sheet instead of changing fields, and lastProductType is left
                        // unchanged.
                        if (currentLetter.getLetterType().equals("Clearance") &&
                                (index.equalsIgnoreCase("Credit Card") || index.equalsIgnoreCase("البطاقة الإئتمانية"))) {
                            HelpBottomSheetFragment helpFragment = new HelpBottomSheetFragment();
                            helpFragment.show(getSupportFragmentManager(),
                                    helpFragment.getTag());
                        } else {

                            // Fields are rebuilt only when the shown text differs from the
                            // previous choice, so picking "Loan" twice calls onProductTypeChanged
                            // once.
                            if (!index.equals(lastProductType)) {
                                viewModel.onProductTypeChanged(inputsContainer, getLayoutInflater(),
                                        language, position);
                            }
                            lastProductType = index;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }



    private void switchLanguage(String language) {
        // A result of "ar" or "en" shows the matching enable-keyboard alert and moves the spinner
        // back to the opposite language; any other result opens the confirmation screen with the
        // requested language.
        if (viewModel.findOtherKeyboardLanguage().equals("ar")) {
            showAlert(getString(R.string.msg_enable_arabic_keyboard));
            selectLanguage("en");
        } else if (viewModel.findOtherKeyboardLanguage().equals("en")) {
            showAlert(getString(R.string.msg_enable_english_keyboard));
            selectLanguage("ar");
        } else {
            Intent intent = new Intent(this, LanguageChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(LanguageChangeActivity.LANGUAGE_TAG, language);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_LANGUAGE);
        }

    }

    private void showFieldErrors(SparseArray<String> errors) {
        for (int i = 0; i < errors.size(); i++) {
            final int index = errors.keyAt(i);
            final String errorMessage = errors.get(index);
            // Error keys are 1-based field indexes, like those in attachValidators.
            View view = inputsContainer.getChildAt(index - 1);
            if (view instanceof DropDownLetterLayout) {
                ((DropDownLetterLayout) view).setError(errorMessage);
            } else if (view instanceof ActionableLetterTextInputLayout) {

                // A text layout that holds a nested ti_date layout shows the error on that nested
                // layout instead.
                View dateView = ((ActionableLetterTextInputLayout) view).findViewById(R.id.ti_date);
                if (dateView == null) {
                    ((ActionableLetterTextInputLayout) view).setError(errorMessage);
                } else ((ActionableLetterTextInputLayout) dateView).setError(errorMessage);

            }
        }
    }

    private void onSubmitClicked(View view) {
        viewModel.validateFields(inputsContainer, language);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On OK the container is emptied before rendering, so the old fields are not kept beside
        // the new ones.
        if (resultCode == RESULT_OK) { // user decided to change language
            language = data.getStringExtra(LanguageChangeActivity.LANGUAGE_TAG);
            inputsContainer.removeAllViews();
            viewModel.renderFields(inputsContainer, getLayoutInflater(), language);
        } else { // user denied, retain the original selection
            // Puts the spinner back on the current language after Cancel; the flag is already
            // false, so this selection does not request another change.
            selectLanguage(language);
        }
    }

    /**
     * The alert cannot be cancelled, so its OK button is the only way out, and it always resets
     * userChangingLanguage.
     */
    public final void showAlert(String message) {
        new ActivityDialogBuilder(new theme.ThemedContext(this, R.style.DialogTheme), this)
                .setTitle(getString(R.string.sorry))
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, id) -> onAlertDismissed(dialog, id))
                .setCancelable(false)
                .show();
    }

    private void onAlertConfirmed() {
        userChangingLanguage = false;
    }

    private void onAlertDismissed(DialogInterface dialog, int id) {
        onAlertConfirmed();
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.invokeCancel();
    }

    /**
     * languageSpinner is assigned only in populateSpinners, so a language spinner must have been
     * populated before this runs. Any value other than "en", ignoring case, selects Arabic at
     * position 0.
     */
    public void selectLanguage(String language) {
        if (language.equalsIgnoreCase("en")) {
            languageSpinner.setSelection(1);
        } else {
            languageSpinner.setSelection(0);
        }
    }

}
