/*
 * New password screen that keeps the base flow, binds SignInViewModel from the activity's
 * ViewModelProvider and adds a reference to the progress view.
 */
package ae.selmelor.digitalksa.ui.newpassword;

import ae.selmelor.digitalksa.R;

import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.newpassword.NewPasswordActivity;

import app.signin2.SignInViewModel;

public class KsaNewPasswordActivity extends NewPasswordActivity<SignInViewModel> {

    public ProgressBar progressBar;

    @Override
    public SignInViewModel createViewModel() {
        return new ViewModelProvider(this).get(SignInViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        progressBar = findViewById(R.id.progress);
    }
}
