/*
 * Drives a login screen: it binds the layout's views, forwards user actions to a
 * BaseLoginViewModel, and observes that view model's LiveData to show or hide the form parts and
 * to show errors, the title and the app version. Subclasses supply the email input through
 * createEmailInput and the background video through getVideoResId. The views are found in
 * initViews, and setupListeners and setupContent then dereference them, so those two need
 * initViews to have run first. A global layout listener tracks whether the keyboard is open and
 * resizes the form. dispatchTouchEvent hides the keyboard when a touch lands outside both inputs.
 */
package app.login;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.loanform.InputFocusBinder;
import ai.Container;
import app.options.OptionsDialog;
import app.options.OptionsHost;
import app.util2.DisplayUtils;
import app.util2.KeyboardUtil;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BiometricFragment;
import com.bridenix.ui.BiometricView;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

/**
 * VM is the view model type behind the inherited viewModel field, and U is the model type that
 * view model builds from the form.
 */
public abstract class BaseLoginActivity<VM extends BaseLoginViewModel<U>, U extends Container> extends BaseActivity<VM> implements OptionsHost, BiometricView {

    public static final String LOGIN_TAG = "login";
    /**
     * Also serves as the boolean intent extra key that BaseLoginViewModel.onIntentReceived checks
     * before it fires completeLive.
     */
    public static final String BIOMETRIC_TAG = "biometric";

    public VideoView videoView;
    public View rootView;
    /**
     * True while onLayoutChanged judges the keyboard open, so the form is only resized again on
     * the first layout after the keyboard closes.
     */
    public boolean keyboardVisible;
    public ViewGroup formContainer;
    public ImageView logoImage;
    public View formTopView;
    public View loginContainer;
    public TextView titleText;
    public ImageButton closeButton;
    public ActionableTextInputLayout emailInput;
    public ActionableTextInputLayout passwordInput;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public TextView errorTextView;
    /**
     * Set only while an OptionsDialog sheet is attached, and reset to null when that sheet is
     * dismissed.
     */
    public OptionsDialog optionsDialog;

    /**
     * videoView is not assigned here, so playVideo stays a no-op unless something else sets it.
     */
    @Override
    public void initViews() {
        rootView = findViewById(R.id.content_login);
        formContainer = findViewById(R.id.login_container);
        logoImage = findViewById(R.id.login_logo);
        formTopView = findViewById(R.id.form_top_view);
        loginContainer = findViewById(R.id.form_container);
        titleText = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.login_close);
        // The email field comes from the subclass rather than from a fixed id, so each login
        // screen can provide its own input.
        emailInput = createEmailInput();
        passwordInput = findViewById(R.id.login_password);
        secondaryButton = findViewById(R.id.login_button);
        primaryButton = findViewById(R.id.login_button_secondary);
        tertiaryButton = findViewById(R.id.login_button_third);
        errorTextView = findViewById(R.id.login_version);
    }

    @Override
    public void onPrepare() {
        // Delegates to the ReviewNextListener stored in the view model, so setReviewNextListener
        // must have been called before this runs.
        viewModel.cancelRequest();
    }

    @Override
    public void setupListeners() {
        // The completeLive event carries no value; any emission opens a new BiometricFragment.
        viewModel.getCompleteLive().observe(this, this::showBiometricPrompt);
        viewModel.getErrorTitleLive().observe(this, this::setTitleText);
        viewModel.getShowBiometricLive().observe(this, this::setLoginVisible);
        viewModel.getEnableFormLive().observe(this, this::setEmailVisible);
        viewModel.getUsernameErrorLive().observe(this, this::setEmailError);
        viewModel.getResetLive().observe(this, this::setEmailText);
        viewModel.getPasswordErrorLive().observe(this, this::setPasswordError);
        // loginVisibleLive decides the password field's action icon, while formEnabledLive turns
        // its visibility toggle on or off.
        viewModel.getLoginVisibleLive().observe(this, passwordInput::updateActionIcon);
        viewModel.getFormEnabledLive().observe(this, passwordInput::setPasswordVisibilityToggleEnabled);
        // The view with id login_version displays the app version string published in
        // handleTitleIntent.
        viewModel.getAppVersionLive().observe(this, errorTextView::setText);
    }

    @Override
    public void setupContent() {
        // The listener runs on every layout pass, which includes the passes caused by the soft
        // keyboard opening or closing.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
        ViewUtils.setOnClickListener(primaryButton, this::onPrimaryClicked);
        ViewUtils.setOnClickListener(closeButton, this::onCloseClicked);
        emailInput.setEditTextOnFocusChangeListener(this::onEmailFocusChanged);
        emailInput.setOnActionClickListener(this::clearEmail);
        emailInput.updateActionIcon(false);
        passwordInput.setEditTextOnFocusChangeListener(this::onPasswordFocusChanged);
        passwordInput.setOnActionClickListener(this::clearPassword);
        // Every edit to the password field is copied into the view model's otp, and setOtp also
        // posts true to formEnabledLive, which re-enables the visibility toggle while the user
        // types.
        passwordInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setOtp(s.toString());
            }
        });
        ViewUtils.setOnClickListener(secondaryButton, this::onSecondaryClicked);
        ViewUtils.setOnClickListener(tertiaryButton, this::onTertiaryClicked);
    }

    @Override
    public String getText2() {
        return getString(R.string.login);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public TRANSITION getEnterTransition() {
        return TRANSITION.TOP;
    }

    @Override
    public TRANSITION getExitTransition() {
        return TRANSITION.TOP;
    }

    private void onEmailFocusChanged(View view, boolean focused) {
        // The same sync call happens whether the field gained or lost focus; the focused flag is
        // not used.
        InputFocusBinder.syncFocus(emailInput);
    }

    private void clearEmail(View view) {
        emailInput.getEditText().setText("");
        emailInput.setError(null);
    }

    /**
     * While the password field has focus, updateFormState enables the visibility toggle and hides
     * the action icon.
     */
    private void onPasswordFocusChanged(View view, boolean focused) {
        viewModel.updateFormState(focused);
    }

    private void clearPassword(View view) {
        // The password field's action button launches the login use case with a status code and
        // then drops focus from the field; it does not empty the text.
        viewModel.requestVerification();
        passwordInput.getEditText().clearFocus();
    }

    private void onSecondaryClicked(View view) {
        viewModel.requestSecondaryVerification();
    }

    private void onTertiaryClicked(View view) {
        viewModel.onSecondaryAction();
    }

    private void onLayoutChanged() {
        // This is the height of the whole window minus the height of the content view; a soft
        // keyboard shrinks the content view and widens the gap.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

        // For example, with a root height of 2000 px and content height of 1200 px the difference
        // is 800 px; if 200 dp converts to 600 px, that counts as the keyboard being open.
        if(heightDiff > DisplayUtils.dpToPx(this, 200)) { // if more than 200 dp, it's probably a keyboard...
            keyboardVisible = true;
            resizeForm();
        } else if (keyboardVisible) {
            keyboardVisible = false;
            resizeForm();
        }
    }

    private void onPrimaryClicked(View view) {
        viewModel.submitOtp();
    }

    private void onCloseClicked(View v) {
        viewModel.cancelLogin();
        // The form first cancels through the view model and then fades from the login container
        // back to the email input.
        animateFieldSwitch();
    }

    private void setTitleText(String title) {
        titleText.setText(title);
    }

    private void setLoginVisible(Boolean visible) {
        loginContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setEmailVisible(Boolean visible) {
        emailInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setEmailError(String error) {
        emailInput.setError(error);
    }

    private void setEmailText(String text) {
        emailInput.getEditText().setText(text);
    }

    private void setPasswordError(String error) {
        passwordInput.setError(error);
    }

    /**
     * Replaces the video source and restarts playback each time it is called, so every resume
     * starts the clip again from the beginning.
     */
    public final void playVideo() {
        if (videoView == null) {
            return;
        }

        String path = "android.resource://" +
                getPackageName() +
                "/"
                + getVideoResId();

        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.start();
        // The prepared callback mutes the player and turns on looping; it is registered after
        // start, once the source has already been set.
        videoView.setOnPreparedListener(BaseLoginActivity::configurePlayer);
    }

    public static void configurePlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.setLooping(true);
    }

    /**
     * Sets the form container's height to the top offset of formTopView within its parent, so the
     * form ends where that view begins.
     */
    public void resizeForm() {
        // The layout params are cast to ConstraintLayout.LayoutParams, so this throws if the
        // container's parent is not a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) formContainer.getLayoutParams();
        layoutParams.height = formTopView.getTop();
        formContainer.setLayoutParams(layoutParams);
    }

    // Hides the keyboard and clears focus when touching outside the input fields
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a gesture is checked; moves and releases pass through without change.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect outPassword = new Rect();
            passwordInput.getGlobalVisibleRect(outPassword);

            Rect outEmail = new Rect();
            emailInput.getGlobalVisibleRect(outEmail);

            Rect outButton = new Rect();
            primaryButton.getGlobalVisibleRect(outButton);

            // Raw coordinates are used because getGlobalVisibleRect returns screen-space
            // rectangles. A touch on the primary button is also sent to the button directly.
            if (outButton.contains((int) event.getRawX(), (int) event.getRawY())) {
                primaryButton.dispatchTouchEvent(event);
            } else if (emailInput.hasFocus()) {
                // A tap on either input keeps the keyboard, so moving focus between email and
                // password does not close it.
                if ( !outPassword.contains((int) event.getRawX(), (int) event.getRawY())
                        && !outEmail.contains((int) event.getRawX(), (int) event.getRawY())) {
                    KeyboardUtil.hideKeyboard(this);

                    // Focus is cleared 200 ms after the keyboard is asked to hide, not in the same
                    // step.
                    emailInput.postDelayed(emailInput::clearFocus, 200);
                }
            } else if (passwordInput.hasFocus()) {
                if ( !outPassword.contains((int) event.getRawX(), (int) event.getRawY())
                        && !outEmail.contains((int) event.getRawX(), (int) event.getRawY())) {
                    KeyboardUtil.hideKeyboard(this);

                    passwordInput.postDelayed(passwordInput::clearFocus, 200);
                }
            }
        }

        // Whatever branch ran, the event still goes through normal dispatch, so the touched view
        // receives it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment view) {
        // Attach and dismiss lock on the activity while they update optionsDialog; any other sheet
        // type leaves the field as it is.
        synchronized (this) {
            if (view instanceof OptionsDialog) {
                this.optionsDialog = (OptionsDialog) view;
            }
        }
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment view) {
        synchronized (this) {
            if (view instanceof OptionsDialog) {
                this.optionsDialog = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by itself; the view model's
        // cancel path decides what happens.
        viewModel.invokeCancel();
    }

    public abstract int getVideoResId();

    @Override
    public void onResume() {
        super.onResume();
        // A Handler created this way uses the calling thread's looper, here the main thread's, and
        // playback starts 200 ms after resume.
        new Handler().postDelayed(this::playVideo, 200);
    }

    private void restartVideo() {
        playVideo();
    }

    public abstract ActionableTextInputLayout createEmailInput();

    private void showBiometricPrompt(Void v) {
        // A new fragment is shown on each event, under BIOMETRIC_TAG so that the fragment manager
        // can find it.
        new BiometricFragment<>().show(getSupportFragmentManager(), BIOMETRIC_TAG);
    }

    /**
     * Both views are made visible and given starting alphas of 1 and 0 before the animations
     * start, so the cross-fade always begins from the same state. The login container ends fully
     * transparent but stays VISIBLE.
     */
    public void animateFieldSwitch() {
        loginContainer.setVisibility(View.VISIBLE);
        emailInput.setVisibility(View.VISIBLE);

        loginContainer.setAlpha(1f);
        emailInput.setAlpha(0f);

        loginContainer.animate().alpha(0f).start();
        emailInput.animate().alpha(1f).start();
    }
}
