/*
 * Shows the English half of a bilingual letter form and gates the step to the Arabic half. Through
 * the activity-scoped SoltaVelViewModel, it builds the inputs of bilingual set 0 when a letter is
 * posted. It then receives dropdown options and string fields for that set and wires them into the
 * built views. The next button runs validation, which also stores this layout in the view model
 * for the later submit, and it only moves on when no field failed. Failures come back as errors
 * shown on the matching child.
 */
package app.letter2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.ui.customerletterbilingual.LetterBilingualActivity;

import android.text.Editable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import adapter.ItemArrayAdapter;
import app.config2.ViewUtils;

import com.bridenix.ui.comp.ActionableLetterTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import java.util.List;

public class EnglishLetterFragment extends BaseViewModelFragment<SoltaVelViewModel> {
    public KsaZalsaVioModel.CustomerLetter letter;
    public LinearLayout inputsLayout;
    public Button nextButton;
    public String language;
    public String arabicPattern = "^[\\u0621-\\u064A0-9_ ]+$";
    public String englishPattern = "^[A-Za-z0-9_ ]+$";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_english_letter;
    }

    @Override
    public void setupViews(View root) {
        nextButton = root.findViewById(R.id.btn_next);
        inputsLayout = root.findViewById(R.id.v_letter_eng_inputs);
    }

    @Override
    public void bindListeners() {
        // The text watchers read this to choose between the two patterns.
        language = "EN";
    }

    @Override
    public void onViewBound() {
     viewModel.getTitleLiveData().observe(this, EnglishLetterFragment::acceptLanguage);
     viewModel.getOptionsLiveData().observe(this, sparseArray -> setDropDownOptions(sparseArray));
     viewModel.getLetterLiveData().observe(this, this::renderLetter);
     viewModel.getStringFieldsLiveData().observe(this, list->addTextWatchers(list));
     viewModel.getErrorsLiveData().observe(this, list->showErrors(list));
    viewModel.getSubmitLiveData().observe(this, EnglishLetterFragment::acceptFlag);
    }

    private void renderLetter(KsaZalsaVioModel.CustomerLetter ksaCustomerLetter) {
        // Builds set 0 with the language that set declares rather than the language field; the
        // letter needs at least one bilingual set.
        viewModel.addEnglishInputs(inputsLayout, getActivity().getLayoutInflater(),
                ksaCustomerLetter.getInputFieldsBilingual().get(0).getLanguage(), 0);
    }

    public static void acceptFlag(Boolean aBoolean) {
    }

    public static void acceptLanguage(String language) {
    }


    private void addTextWatchers(List<KsaZalsaVioModel.InputField> list) {
        for (int i = 0; i < list.size(); i++) {
            // Takes the child at position index-1 to be that field's text input; any other view
            // there fails the cast.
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
                        // The whole content goes, so typing "-" after "ab" leaves the field empty
                        // rather than "ab".
                        editable.clear();
                    }
                }
            });
        }
    }

    @Override
    public void setupClickListeners() {
        ViewUtils.setOnClick(nextButton, this::onNextClick);
    }


    @Override
    @NonNull
    public SoltaVelViewModel createViewModel() {
        return new androidx.lifecycle.ViewModelProvider(getActivity()).get(SoltaVelViewModel.class);
    }


    private void onNextClick(View v) {
        // startValidation returns true when a field failed, so the fragment at position 1 is shown
        // only on success; the activity must be a LetterBilingualActivity.
        if (!viewModel.startValidation(inputsLayout, getLayoutInflater(), "")) {
            ((LetterBilingualActivity) getActivity()).showLanguageFragment(1);
        }
    }

    private void setDropDownOptions(SparseArray<List<String>> list) {
        for (int i = 0; i < list.size(); i++) {
            int k = list.keyAt(i);
            List<String> options = list.get(k);
            ItemArrayAdapter<String> adapter = new ItemArrayAdapter<>(getContext(), R.layout.layout_spinner_material, options);
            // Option keys already hold index-1 from publishFields, so a field with index 2 gets
            // its options on child 1 with no further shift.
            DropDownLayout layout = (DropDownLayout) inputsLayout.getChildAt(k);
            layout.setAdapter(adapter);
        }

    }

    private void showErrors(SparseArray<String> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            String val = sparseArray.get(key);
            // Error keys, unlike option keys, are 1-based priorities, hence the shift by one.
            View view = inputsLayout.getChildAt(key - 1);
            if (view instanceof DropDownLayout) {
                ((DropDownLayout) view).setError(val);
            } else if (view instanceof ActionableLetterTextInputLayout) {
                // Text inputs holding an inner view with id ti_date get the error there instead.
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
