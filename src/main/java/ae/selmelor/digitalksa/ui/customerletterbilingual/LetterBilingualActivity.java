/*
 * Hosts either an English or an Arabic letter fragment in cnt_letter_main, chosen by the page
 * index from SoltaVelViewModel. A BilingualBottomSheet is shown when the views are set up. Every
 * fragment swap is added to the back stack, so back pops to the previous language. Only when one
 * entry remains does back leave the activity and call invokeCancel. The letter LiveData sets the
 * title in English or Arabic depending on the letter's placeholder.
 */
package ae.selmelor.digitalksa.ui.customerletterbilingual;

import android.content.DialogInterface;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.ActivityDialogBuilder;
import app.letter2.ArabicLetterFragment;
import app.letter2.BilingualBottomSheet;
import app.letter2.EnglishLetterFragment;
import app.letter2.SoltaVelViewModel;

import com.bridenix.ui.BaseActivity;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import theme.ThemedContext;

public class LetterBilingualActivity extends BaseActivity<SoltaVelViewModel> {

    @Override
    public void initViews() {
        // A new bottom sheet is created and shown every time initViews runs.
        BilingualBottomSheet bottomSheet = new BilingualBottomSheet();
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void setupAnimations() {
        
    }

    @Override
    public void setupData() {
        
    }

    @Override
    public void setupContent() {}

    @Override
    public void setupListeners() {
        // Each letter emission picks the English or Arabic title.
        viewModel.getLetterLiveData().observe(LetterBilingualActivity.this, this::setTitleForLanguage);
        // Each page emission swaps the displayed language fragment through showLanguageFragment.
        viewModel.getPageLiveData().observe(LetterBilingualActivity.this, this::onLanguageChanged);
    }

    //region --------------------------- On Events ---------------------------
    private void setTitleForLanguage(@NonNull KsaZalsaVioModel.CustomerLetter letter) {
        // Only the exact placeholder "en" selects the English label; any other value, including
        // null, selects the Arabic one.
        final boolean isEnglish = "en".equals(letter.getPlaceholder());

        setTitle(isEnglish ? letter.getLabelEnglishName() : letter.getLabelArabicName());
    }

    private void onLanguageChanged(@NonNull Integer language) {
        showLanguageFragment(language);
    }

    /**
     * The static signature matches DialogInterface.OnClickListener, so it can be passed as a
     * method reference that just closes the dialog.
     */
    public static void onDialogDismiss(
            DialogInterface dialog, int which
    ) {
        dialog.dismiss();
    }
    //endregion

	@LayoutRes
	@Override
	public int getLayoutId() {
		return R.layout.activity_letter_bilingual;
	}

	//region --------------------------- Methods ---------------------------
	/**
     * Shows the letter fragment for the given language index (0 English, 1 Arabic).
     * */
 	public void showLanguageFragment(int index) {
        // Adds the fragment
        switch (index) {
            // Index 0 shows the English fragment under back-stack name "en", and index 1 shows the
            // Arabic one under "ar". Any other index changes nothing.
            case 0:
                replaceFragment(new EnglishLetterFragment(), "en");
                break;

            case 1:
                replaceFragment(new ArabicLetterFragment(), "ar");
                break;
        }
    }

	public final void replaceFragment(@Nullable Fragment fragment, String entryPoint) {
		// replace removes the current fragment from the container. addToBackStack makes each swap
		// reversible, so showing English and then Arabic leaves two entries.
		if (fragment != null) getSupportFragmentManager().beginTransaction()
														 .replace(R.id.cnt_letter_main, fragment)
														 .addToBackStack(entryPoint)
														 .commit();
	}
    //endregion

	@NonNull
	@Override
	public SoltaVelViewModel createViewModel() {
		return new ViewModelProvider(this).get(SoltaVelViewModel.class);
	}

	/**
	 * The dialog is not cancelable, so only its Done button closes it.
	 */
	public final void showRequiredFieldsDialog() {
		final String title   = getString(R.string.required_fields);
		final String message = getString(R.string.required_field_bilingual_alert_details);
		new ActivityDialogBuilder(new ThemedContext(
				this, R.style.DialogTheme_Bold), this).setTitle(title)
															   .setMessage(message)
															   .setPositiveButton(
																	   R.string.done,
																	   (dialog, which) -> dialog.dismiss()
															   )
															   .setCancelable(false)
															   .show();
	}

	@Override
    public void onBackPressed() {
        // With one entry, back leaves the activity and notifies the view model. With more, for
        // example English then Arabic giving two, back pops to the previous fragment. With zero
        // entries the pop has nothing to remove, so back does nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            super.onBackPressed();
            viewModel.invokeCancel();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
