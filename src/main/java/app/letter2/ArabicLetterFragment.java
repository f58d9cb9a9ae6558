/*
 * Shows the Arabic half of a bilingual letter form and shares the activity-scoped
 * SoltaVelViewModel with the English fragment. When a letter is posted, it asks the view model to
 * build inputs for bilingual set 1 into inputsLayout. It then receives that set's string fields
 * back and attaches pattern checks to them. Posted errors are shown on the matching child views,
 * and the submit button hands this layout to the view model's submit path.
 */
package app.letter2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.text.Editable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.config2.ViewUtils;

import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import java.util.List;

public class ArabicLetterFragment extends BaseViewModelFragment<SoltaVelViewModel> {

    public LinearLayout inputsLayout;
    public Button submitButton;
    public String language;
    /**
     * Matches one or more characters from the range in the class, ASCII digits, underscore or
     * space; englishPattern swaps that range for ASCII letters.
     */
    public String arabicPattern = "^[\\u0621-\\u064A0-9_ ]+$";
    public String englishPattern = "^[A-Za-z0-9_ ]+$";


    @Override
    public int getLayoutId() {
        return R.layout.arabic_letter_fragment;
    }

    @Override
    public void setupViews(View root) {
        submitButton = root.findViewById(R.id.btn_ar_submit);
        inputsLayout = root.findViewById(R.id.v_letter_arabic_inputs);
    }

    @Override
    public void bindListeners() {
        // renderLetter and the text watchers both read language, so it must hold "AR" before a
        // letter arrives.
        language = "AR";
    }

    @Override
    public void onViewBound() {
        viewModel.getTitleLiveData().observe(this, ArabicLetterFragment::acceptLanguage);
        viewModel.getLetterLiveData().observe(this, this::renderLetter);
        viewModel.getLovFieldsLiveData().observe(this, list->addTextWatchers(list));
        viewModel.getErrorsLiveData().observe(this, list->showErrors(list));
    }

    private void renderLetter(KsaZalsaVioModel.CustomerLetter ksaCustomerLetter) {
        // The posted letter is not read here; the view model builds from its own stored letter,
        // using set 1 and the language set in bindListeners.
        viewModel.addArabicInputs(inputsLayout, getActivity().getLayoutInflater(), language, 1);
    }

    public static void acceptLanguage(String language) {
    }

    private void addTextWatchers(List<KsaZalsaVioModel.InputField> list) {
        for (int i = 0; i < list.size(); i++) {
            // Field indices are 1-based, so a field with index 3 is taken from child 2; that child
            // must be a text input layout or the cast fails.
            ActionableLetterTextInputLayout input = (ActionableLetterTextInputLayout) inputsLayout.getChildAt(list.get(i).getIndex() - 1);
            input.getEditText().addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String text;
                    String regex;
                    if (language.equals("EN")) {
                        text = englishPattern;
                        regex = input.getEditText().getText().toString();
                    }else {
                        text = arabicPattern;
                        regex = input.getEditText().getText().toString();
                    }
                    // Input that does not fit the language pattern is wiped
                    if (regex.matches(text)) {
                    } else {
                        // The whole content is cleared, not just the last character, so one Latin
                        // letter typed after valid text empties the field. An empty field also
                        // fails, since the pattern needs at least one character.
                        editable.clear();
                    }
                }
            });
        }
    }


    @Override
    public void setupClickListeners() {
        ViewUtils.setOnClick(submitButton, this::onSubmitClick);
    }


    @Override
    @NonNull
    public SoltaVelViewModel createViewModel() {
        return new androidx.lifecycle.ViewModelProvider(getActivity()).get(SoltaVelViewModel.class);
    }


    private void onSubmitClick(View v) {
        // The view model re-checks the layout it stored in startValidation and fills the bilingual
        // answers from this Arabic layout.
        viewModel.submitEnglish(inputsLayout, getLayoutInflater(), "");
    }

    private void showErrors(SparseArray<String> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            String val = sparseArray.get(key);
            // Error keys are 1-based priorities from setFieldError, so key 1 marks child 0.
            View view = inputsLayout.getChildAt(key - 1);
            if (view instanceof DropDownLayout) {
                ((DropDownLayout) view).setError(val);
            } else if (view instanceof ActionableLetterTextInputLayout){
                // A text input holding an inner view with id ti_date gets the error on that inner
                // layout instead of on itself.
                View dateInput = view.findViewById(R.id.ti_date);
                if (dateInput == null) {
                    ((ActionableLetterTextInputLayout) view).setError(val);
                }else {
                    ((ActionableLetterTextInputLayout) dateInput).setError(val);
                }
            }
        }
    }

}
