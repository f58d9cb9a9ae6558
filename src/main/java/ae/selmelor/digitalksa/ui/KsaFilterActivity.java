/*
 * Filter screen that adds three plan checkboxes and a plan section whose visibility follows the
 * view model's filter result. initViews binds the views, setupContent styles them and attaches
 * toggle handlers, and updateFilterViews copies the KsaFilterParams flags back onto the boxes.
 * Each handler clears any other box whose flag is set, then writes its own flag and refreshes the
 * apply button, so no other flag stays true after a toggle. Every handler casts getFilterParams to
 * KsaFilterParams, so the view model must hold that type.
 */
package ae.selmelor.digitalksa.ui;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaFilterParams;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import app.ksa.ui.KsaFilterViewModel;

import com.bridenix.ui.FilterActivity;

import fonts.FontLoader;

import javax.inject.Inject;

import app.tracking.EventTracker;

public class KsaFilterActivity extends FilterActivity<KsaFilterViewModel> {


    public View eppView;
    public CheckBox eligibleCheckBox;
    public CheckBox appliedCheckBox;
    public CheckBox bothCheckBox;
    @Inject
    public EventTracker filterDependency;

    @Override
    public KsaFilterViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same view model instance
        // survives configuration changes.
        return new ViewModelProvider(this).get(KsaFilterViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();

        eppView = findViewById(R.id.v_epp);

        eligibleCheckBox = findViewById(R.id.cb_eligible);
        appliedCheckBox = findViewById(R.id.cb_applied);
        bothCheckBox = findViewById(R.id.cb_both);
    }

    @Override
    public void setupContent() {
        super.setupContent();

        eligibleCheckBox.setTypeface(FontLoader.getFont(this, R.font.regular));
        eligibleCheckBox.setOnCheckedChangeListener(this::onOptionTwoToggled);

        appliedCheckBox.setTypeface(FontLoader.getFont(this, R.font.regular));
        appliedCheckBox.setOnCheckedChangeListener(this::onAppliedCheckedChanged);

        bothCheckBox.setTypeface(FontLoader.getFont(this, R.font.regular));
        bothCheckBox.setOnCheckedChangeListener(this::onBothCheckedChanged);
    }

    @Override
    public void updateFilterViews() {
        super.updateFilterViews();
        KsaFilterParams params = (KsaFilterParams) viewModel.getFilterParams();

        // Each box is set only when it disagrees with the params, and a change fires that box's
        // handler. The mapping is eligibleCheckBox to non-applied, appliedCheckBox to applied, and
        // bothCheckBox to eligible plan transactions.
        if (eligibleCheckBox.isChecked() != params.getNonAppliedPlanTransactions()) {
            eligibleCheckBox.setChecked(params.getNonAppliedPlanTransactions());
        }

        if (appliedCheckBox.isChecked() != params.getAppliedPlanTransactions()) {
            appliedCheckBox.setChecked(params.getAppliedPlanTransactions());
        }

        if (bothCheckBox.isChecked() != params.getEligiblePlanTransactions()) {
            bothCheckBox.setChecked(params.getEligiblePlanTransactions());
        }
    }

    @Override
    public void setupAnimations() {
        super.setupAnimations();
    }

    @Override
    public void setupListeners() {
        // Each emitted filter result shows or hides the plan section through setEppVisibility.
        viewModel.getFilterResult().observe(this, this::setEppVisibility);
    }

    private void setEppVisibility(Boolean b) {
        // GONE removes the section from the layout rather than leaving blank space.
        eppView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    // The three plan filters are mutually exclusive: checking one clears the others
    private void onAppliedCheckedChanged(CompoundButton button, boolean checked) {
        // Clearing another box fires that box's handler, which writes its flag false. This
        // handler's own flag is written last, so the nested handler still sees it unset and does
        // not undo the box just toggled. For example, with the non-applied flag set, checking
        // applied first unchecks eligibleCheckBox, then sets applied true.
        if (((KsaFilterParams) viewModel.getFilterParams()).getNonAppliedPlanTransactions()) {
            eligibleCheckBox.setChecked(false);
        }

        if (((KsaFilterParams) viewModel.getFilterParams()).getEligiblePlanTransactions()) {
            bothCheckBox.setChecked(false);
        }

        ((KsaFilterParams) viewModel.getFilterParams()).setAppliedPlanTransactions(checked);
        updateApplyButton();
    }

    private void onBothCheckedChanged(CompoundButton button, boolean isChecked) {
        // Same pattern for bothCheckBox, which drives the eligible plan flag.
        if (((KsaFilterParams) viewModel.getFilterParams()).getNonAppliedPlanTransactions()) {
            eligibleCheckBox.setChecked(false);
        }

        if (((KsaFilterParams) viewModel.getFilterParams()).getAppliedPlanTransactions()) {
            appliedCheckBox.setChecked(false);
        }

        ((KsaFilterParams) viewModel.getFilterParams()).setEligiblePlanTransactions(isChecked);
        updateApplyButton();
    }

    private void onOptionTwoToggled(CompoundButton button, boolean isChecked) {
        // Same pattern for eligibleCheckBox, which drives the non-applied plan flag.
        if (((KsaFilterParams) viewModel.getFilterParams()).getAppliedPlanTransactions()) {
            appliedCheckBox.setChecked(false);
        }

        if (((KsaFilterParams) viewModel.getFilterParams()).getEligiblePlanTransactions()) {
            bothCheckBox.setChecked(false);
        }

        ((KsaFilterParams) viewModel.getFilterParams()).setNonAppliedPlanTransactions(isChecked);
        updateApplyButton();
    }
}
