/*
 * Runs a login screen built on BaseLoginActivity with a video resource, a mobile number field, a
 * language button, a popup menu and a footer of shortcut buttons. Click handlers either pass user
 * actions to MobileViewModel or start other activities with an operation or type extra. Seven
 * LiveData streams from the view model toggle visibility, put text into the mobile input, set its
 * default country code, reveal the login layout and start the logo animation. mobileNumberInput is
 * assigned only in createEmailInput, and setupContent dereferences it, so that method must have
 * run first.
 */
package ae.selmelor.digitalksa.ui.login;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.accounttype.KsaAccountTypeActivity;
import ae.selmelor.digitalksa.ui.help.KsaHelpActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.banking.LanguageManager;
import app.login.BaseLoginActivity;
import app.mobile.MobileViewModel;
import app.util2.DisplayUtils;

import com.bridenix.model.UserMobile;
import com.bridenix.ui.LocationsActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DurationAnimationDrawable;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.bridenix.ui.legal.LegalActivity;

import app.config2.ViewUtils;

import colors.ColorUtils;

public class KsaLoginActivity extends BaseLoginActivity<MobileViewModel, UserMobile> {

    public TextView languageButton;
    public ProgressBar languageProgress;
    public ImageButton loginMenuButton;
    public View divider;
    public Button atmLocatorButton, customerSupportButton, applyButton;
    public TextView licenseLabel;
    public MobileNumberInputLayout mobileNumberInput;
    public View registerLabel, navigationBarElevator;

    @Override
    public MobileViewModel createViewModel() {
        return new ViewModelProvider(this).get(MobileViewModel.class);
    }

    @Override
    public void initViews() {
        // super runs first so the inherited views are bound before this screen's own lookups.
        super.initViews();
        videoView = findViewById(R.id.videoView);
        languageButton = findViewById(R.id.btn_language);
        languageProgress = findViewById(R.id.prg_language_button);
        loginMenuButton = findViewById(R.id.btn_menu);
        divider = findViewById(R.id.v_divider);
        atmLocatorButton = findViewById(R.id.btn_atm_branch_locator);
        customerSupportButton = findViewById(R.id.btn_customer_support);
        applyButton = findViewById(R.id.btn_apply_for_product);
        registerLabel = findViewById(R.id.lbl_register);
        navigationBarElevator = findViewById(R.id.v_navigation_bar_elevator);
        licenseLabel = (TextView) findViewById(R.id.lbl_license);
    }

    /**
     * Used as the end listener of the logo animation; it clears the view model session and puts
     * the static logo back.
     */
    private void resetLogo() {
        viewModel.clearSession();
        logoImage.setBackground(getDrawable(R.drawable.logo_34));
    }

    /**
     * Despite its name, this toggles only the language progress bar, and INVISIBLE keeps its space
     * in the layout.
     */
    private void setLoginVisible(Boolean visible) {
        languageProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setRegisterVisible(Boolean visible) {
        tertiaryButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        registerLabel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setDefaultCountryCode(Integer defaultCountryCode) {
        mobileNumberInput.setDefaultCountryCode(defaultCountryCode);
    }

    /**
     * Writes the given string into the mobile number field itself, not into an error slot.
     */
    private void setEmailError(String error) {
        mobileNumberInput.setText(error);
    }

    private void setLanguageVisible(Boolean visible) {
        languageButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void clearEmail(View view) {
        // The operation extra tells KsaAccountTypeActivity which flow to run; here it is the reset
        // flow.
        startActivity(new Intent(this, KsaAccountTypeActivity.class).putExtra("operation", "operation.reset"));
    }

    private void openRegister(View view) {
        startActivity(new Intent(this, KsaAccountTypeActivity.class).putExtra("operation", "operation.register"));
    }

    private void onApplyClicked(View view) {
        viewModel.openLoginScreen();
    }

    private void onLanguageClicked(View view) {
        viewModel.switchLanguage();
    }

    private void onPrimaryClicked(View view) {
        startActivity(new Intent(this, LocationsActivity.class));
    }

    private void onCloseClicked(View view) {
        startActivity(new Intent(this, KsaHelpActivity.class));
    }

    private void onMenuClicked2(View view) {
        showLoginMenu(loginMenuButton);
    }

    private void onTermsClicked(PopupWindow menu, View view) {
        startActivity(new Intent(this, LegalActivity.class).putExtra("type", "app.tnc"));
        menu.dismiss();
    }

    private void onPrivacyClicked(PopupWindow menu, View view) {
        startActivity(new Intent(this, LegalActivity.class).putExtra("type", "privacy.policy"));
        menu.dismiss();
    }

    private void onAboutClicked(PopupWindow menu, View view) {
        startActivity(new Intent(this, LegalActivity.class).putExtra("type", "about.us"));
        menu.dismiss();
    }


    /**
     * Always makes the logo, language button, menu, divider, footer buttons and license label
     * visible, then either animates formContainer's height and fades those views in, or sets the
     * final height at once.
     */
    public final void showLoginLayout(Boolean isAnimated) {
        logoImage.setBackground(getDrawable(R.drawable.logo_34));
        logoImage.setAdjustViewBounds(true);
        languageButton.setVisibility(View.VISIBLE);
        formTopView.setVisibility(View.VISIBLE);
        loginMenuButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        atmLocatorButton.setVisibility(View.VISIBLE);
        customerSupportButton.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.VISIBLE);
        licenseLabel.setVisibility(View.VISIBLE);

        if (isAnimated) {
            // Alpha is zeroed before the fade starts, so the views, just made visible, do not
            // flash at full opacity for a frame.
            languageButton.setAlpha(0);
            formTopView.setAlpha(0);
            loginMenuButton.setAlpha(0);
            divider.setAlpha(0);
            atmLocatorButton.setAlpha(0);
            customerSupportButton.setAlpha(0);
            applyButton.setAlpha(0);
            licenseLabel.setAlpha(0);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) formContainer.getLayoutParams();
            // Animates formContainer's height from its current measured height down to
            // formTopView's top; for example, 1800 to 600 pixels over mediumAnimDuration, with an
            // ease-in, ease-out curve.
            ValueAnimator animator = ValueAnimator.ofInt(formContainer.getMeasuredHeight(), formTopView.getTop());
            // The same params object is reused on each frame, and onAnimationUpdate reapplies it
            // so the layout is redone.
            animator.addUpdateListener(valueAnimator -> onAnimationUpdate(params, valueAnimator));
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(mediumAnimDuration);
            animator.start();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(languageButton, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(formTopView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(loginMenuButton, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(divider, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(atmLocatorButton, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(customerSupportButton, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(applyButton, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(licenseLabel, View.ALPHA, 0f, 1f));
            // The fade runs over longAnimDuration, separately from the height animation, so the
            // two can finish at different times.
            animatorSet.setDuration(longAnimDuration);
            animatorSet.start();
        } else {
            // Without animation the height jumps straight to formTopView's top, the same end value
            // the animator would reach.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) formContainer.getLayoutParams();
            params.height = formTopView.getTop();
            formContainer.setLayoutParams(params);
        }

    }

    private void onAnimationUpdate(ConstraintLayout.LayoutParams params, ValueAnimator valueAnimator) {
        // ValueAnimator.ofInt yields Integer values, so this cast matches what the animator
        // produces.
        params.height = (Integer) valueAnimator.getAnimatedValue();
        formContainer.setLayoutParams(params);
    }

    /**
     * Called for each finishedEvents emission; the Void value carries no data.
     */
    private void showBiometricPrompt(Void unused) {
        startLogoAnimation();
    }

    public final void startLogoAnimation() {
        // The drawable is cast to AnimationDrawable, so R.drawable.logo_animation must be a frame
        // animation.
        AnimationDrawable drawable = (AnimationDrawable) ColorUtils.getDrawable(this, R.drawable.logo_animation);
        DurationAnimationDrawable durationDrawable = new DurationAnimationDrawable(drawable);
        // resetLogo is passed as the listener, so the session is cleared and the static logo comes
        // back through it.
        durationDrawable.setListener(this::resetLogo);
        logoImage.setBackground(durationDrawable);
        durationDrawable.start();
    }

    @Override
    public void setupAnimations() {
        // Let the layout extend under the system bars
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Sets the spacer's bottom margin from display density: with a navigation bar and a
        // density of 3.0, 30 becomes 90 pixels; without one it is 0. The cast to int truncates any
        // fraction.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) navigationBarElevator.getLayoutParams();
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = (int) (displayDensity * (hasNavigationBar() ? 30 : 0));
        navigationBarElevator.setLayoutParams(params);
        // For a saved Arabic language the license label text is set to 10, in scaled pixels, the
        // default unit of setTextSize(float).
        if(LanguageManager.getSavedLanguage(this).equals("ar")){
            licenseLabel.setTextSize(10);
        }
    }

    @Override
    public void setupListeners() {
        // super runs first so the base class's observers are registered before this screen's own.
        super.setupListeners();

        viewModel.finishedEvents().observe(this, this::showBiometricPrompt);
        // Each Boolean emitted here chooses between the animated and the immediate layout reveal.
        viewModel.networkStateEvents().observe(this, this::showLoginLayout);
        viewModel.successEvents().observe(this, this::setLanguageVisible);
        viewModel.failureEvents().observe(this, this::setLoginVisible);
        viewModel.errorCodeEvents().observe(this, this::setDefaultCountryCode);
        viewModel.errorMessageEvents().observe(this, this::setEmailError);
        viewModel.connectionEvents().observe(this, this::setRegisterVisible);
    }

    @Override
    public void setupContent() {
        super.setupContent();

        ViewUtils.setOnClickListener(languageButton, this::onLanguageClicked);
        ViewUtils.setOnClickListener(loginMenuButton, this::onMenuClicked2);

        // After every edit the prefix and local part are sent to the view model, so it always
        // holds the field's current number.
        mobileNumberInput.getEditText().addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable){
                viewModel.setMobile(mobileNumberInput.getPrefix(), mobileNumberInput.getLocal());
            }
        });

        ViewUtils.setOnClickListener(atmLocatorButton, this::onPrimaryClicked);
        ViewUtils.setOnClickListener(customerSupportButton, this::onCloseClicked);
        ViewUtils.setOnClickListener(applyButton, this::onApplyClicked);
        // secondaryButton opens the reset flow and tertiaryButton the register flow, both in
        // KsaAccountTypeActivity.
        ViewUtils.setOnClickListener(secondaryButton, this::clearEmail);
        ViewUtils.setOnClickListener(tertiaryButton, this::openRegister);
    }

    @Override
    public void resizeForm() {
        // The base resize runs first, then the footer views follow keyboardVisible.
        super.resizeForm();

        // GONE, not INVISIBLE, frees the footer's space while the keyboard is shown.
        divider.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
        atmLocatorButton.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
        customerSupportButton.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
        applyButton.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
        licenseLabel.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
    }

    public void showLoginMenu(View anchor) {
        View menuLayout = LayoutInflater.from(this).inflate(R.layout.layout_login_menu, null);
        TextView tncButton = menuLayout.findViewById(R.id.btn_terms_and_conditions);
        View privacyButton = menuLayout.findViewById(R.id.btn_privacy_policy);
        View aboutButton = menuLayout.findViewById(R.id.btn_about_us);

        menuLayout.measure(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The popup is 240 dp wide and 20 dp taller than the measured menu layout; the final true
        // makes it focusable.
        PopupWindow menu = new PopupWindow(menuLayout, (int) DisplayUtils.dpToPx(this, 240), menuLayout.getMeasuredHeight() + (int) DisplayUtils.dpToPx(this, 20), true);
        menu.setOutsideTouchable(true);
        menu.setFocusable(true);
        // The background drawable is given an empty bitmap, so it draws nothing.
        menu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Click handlers are attached after showing; each one starts its activity and then
        // dismisses this same popup.
        menu.showAsDropDown(anchor);

        ViewUtils.setOnClickListener(tncButton, view -> onTermsClicked(menu, view));
        ViewUtils.setOnClickListener(privacyButton, view -> onPrivacyClicked(menu, view));
        ViewUtils.setOnClickListener(aboutButton, view -> onAboutClicked(menu, view));
    }

    @Override
    public ActionableTextInputLayout createEmailInput() {
        // The mobile input is returned as the base class's email input, and the field is assigned
        // here as a side effect.
        mobileNumberInput = findViewById(R.id.ti_mobile_number);
        return mobileNumberInput;
    }

    @Override
    public int getVideoResId() {
        // R.raw.login is the video resource this screen gives the base class.
        return R.raw.login;
    }
}
