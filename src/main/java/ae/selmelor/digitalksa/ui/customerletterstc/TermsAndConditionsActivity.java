/*
 * Shows a list of terms with a checkbox, and ties the accept button's enabled state to the view
 * model. Ticking the checkbox calls setAccepted, the button follows getAccepted, and a tap on the
 * button calls accept. The terms list is rebuilt each time getTerms emits.
 */
package ae.selmelor.digitalksa.ui.customerletterstc;

import app.terms.TermsConditionsAdapter;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.terms.TermsConditionsViewModel;

import com.bridenix.ui.BaseActivity;

import java.util.List;

import app.config2.ViewUtils;

public class TermsAndConditionsActivity extends BaseActivity<TermsConditionsViewModel> {
    public Button acceptButton;
    public RecyclerView termsList;
    public TermsConditionsAdapter termsAdapter;
    public CheckBox termsCheckBox;

    @Override
    public void initViews() {
        acceptButton = findViewById(R.id.btn_agree);
        termsList = findViewById(R.id.rv_tc);
        termsCheckBox = findViewById(R.id.cb_tc);
    }

    @Override
    public void setupAnimations() {
        // Acceptance is cleared so a fresh screen starts unaccepted. The click binding on the next
        // line needs acceptButton, which initViews sets.
        viewModel.setAccepted(false);
        ViewUtils.setClickListener(acceptButton, this::onAcceptClicked);
    }

    @Override
    public void setupListeners() {
        viewModel.getTerms().observe(this, this::showTerms);
        viewModel.getAccepted().observe(this, this::setAcceptEnabled);
    }

    @Override
    public void setupContent() {
        termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckChanged);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms_and_conditions;
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.tc_view_title);
    }

    @Override
    public TermsConditionsViewModel createViewModel() {
        return new ViewModelProvider(this).get(TermsConditionsViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the view model is told the flow was cancelled.
        super.onBackPressed();
        viewModel.invokeCancel();
    }

    private void onAcceptClicked(View v) {
        viewModel.accept();
    }

    private void showTerms(List terms) {
        // Each emission builds a new adapter and layout manager, which replace whatever list was
        // shown before.
        termsAdapter = new TermsConditionsAdapter(terms);
        termsList.setLayoutManager(new LinearLayoutManager(this));
        termsList.setAdapter(termsAdapter);
    }

    private void setAcceptEnabled(Boolean enabled) {
        // getAccepted must emit non-null values, because the Boolean is unboxed here.
        acceptButton.setEnabled(enabled);
    }

    private void onTermsCheckChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setAccepted(isChecked);
    }
}
