/*
 * Bottom sheet that reports a biometric check: it observes a message and a color resource id from
 * its BiometricViewModel and applies both to one TextView. Dismissing the sheet cancels the check.
 * initViews must run before either LiveData delivers a value, because both observers write to
 * textView.
 */
package com.bridenix.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridenix.R;

public class BiometricFragment<VM extends BiometricViewModel> extends BaseBottomSheetFragment<VM, BiometricView> implements BiometricView {

    public TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_biometric;
    }

    @Override
    public void initViews(View view) {
        textView = view.findViewById(R.id.biometric_message);
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment currentFragment) {
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment currentFragment) {
        // Goes through cancelAuthentication, which calls invokeCancel on the model.
        viewModel.cancelAuthentication();
    }

    @Override
    public BiometricView getHost(Context context) {
        // The fragment itself is the BiometricView host.
        return this;
    }

    @Override
    public void setupViews() {
        // The fragment is the lifecycle owner, so these observers are removed when the fragment is
        // destroyed.
        viewModel.getMessageData().observe(this, this::showText);
        viewModel.getColorResIdData().observe(this, this::showTextColor);
    }

    private void showTextColor(Integer colorResId) {
        // The theme lookup needs getContext() to be non-null, so this works only while the
        // fragment is attached.
        textView.setTextColor(getResources().getColor(colorResId, getContext().getTheme()));
    }

    private void showText(String value) {
        textView.setText(value);
    }

    @Override
    public VM createViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the
        // same instance while the fragment lives.
        return (VM) new androidx.lifecycle.ViewModelProvider(this).get(BiometricViewModel.class);
    }
}
