/*
 * Shows a bottom sheet with a cancel entry and four option entries, all handled by one click
 * listener. initViews looks up the five views, setupObservers injects the navigator and the
 * use-case runner through the app component, and setupData attaches this dialog as the click
 * listener of each view. onClick then either launches a status code through the runner or starts a
 * screen class supplied by the navigator, and every branch closes the sheet.
 */
package app.options;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.banking.StatusCode;
import app.config2.ViewUtils;
import app.core.AppState;
import com.bridenix.R;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

public class OptionsDialog extends BaseBottomSheetFragment<BaseViewModel, OptionsHost>
        implements View.OnClickListener {

    public View cancelView;
    public View firstOptionView;
    public View secondOptionView;
    public View thirdOptionView;
    public View fourthOptionView;
    @Inject
    public Navigator navigator;
    @Inject
    public UseCaseRunner<StatusCode> useCase;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_options;
    }

    @Override
    public void initViews(View view) {

        cancelView = view.findViewById(R.id.option_cancel);

        firstOptionView = view.findViewById(R.id.option_first);
        secondOptionView = view.findViewById(R.id.option_second);
        thirdOptionView = view.findViewById(R.id.option_third);
        fourthOptionView = view.findViewById(R.id.option_fourth);
    }

    @Override
    public void setupObservers() {
        // useCase and navigator are assigned only here, so onClick needs this to have run before
        // any option is tapped.
        AppState.getComponent().injectOptions(this);
    }

    @Override
    public void setupData() {

        ViewUtils.setOnClickListener(cancelView, this);

        ViewUtils.setOnClickListener(firstOptionView, this);
        ViewUtils.setOnClickListener(secondOptionView, this);
        ViewUtils.setOnClickListener(thirdOptionView, this);
        ViewUtils.setOnClickListener(fourthOptionView, this);
    }

    @Override
    public OptionsHost getHost(Context context) {
        // The cast throws ClassCastException when the hosting context does not implement
        // OptionsHost.
        return (OptionsHost) context;
    }

    @Override
    public void onClick(View v) {

        // Cancel and any unmatched id only dismiss. The first and fourth options pass fixed codes
        // to the same runner, and the second and third start activities by class.
        if (v.getId() == R.id.option_cancel) {
            dismiss();
        } else if (v.getId() == R.id.option_first) {
            useCase.launch(StatusCode.of(13));
            dismiss();
        } else if (v.getId() == R.id.option_second) {
            startActivity(new Intent(getContext(), navigator.getLocationsScreen()));
            dismiss();
        } else if (v.getId() == R.id.option_third) {
            startActivity(new Intent(getContext(), navigator.getHelpScreen()));
            dismiss();
        } else if (v.getId() == R.id.option_fourth) {
            useCase.launch(StatusCode.of(64));
            dismiss();
        } else {
            dismiss();
        }
    }
}
