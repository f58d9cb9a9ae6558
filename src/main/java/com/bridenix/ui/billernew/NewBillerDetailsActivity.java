/*
 * Hosts the new-biller details screen: it finds its views, subscribes to six LiveData streams from
 * the view model, and turns their values into visibility, texts, adapters, submit enablement and
 * field errors. Picking a service in the biller drop-down clears the fields container and has the
 * view model inflate one view per field of that service. Tapping submit hands the same container
 * back so the view model can read the entered values. Child order in that container is shared with
 * the view model, whose index keys address children by position, and the static activeInstance
 * gives the view model a fragment manager for the Hijri picker.
 */
package com.bridenix.ui.billernew;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import adapter.ItemArrayAdapter;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;

import app.config2.ViewUtils;

import java.util.List;

public class NewBillerDetailsActivity<VM extends NewBillerDetailsViewModel> extends BaseActivity<VM> {

    /**
     * Set in initViews and read by the view model to show the Hijri date picker. It holds
     * whichever instance ran initViews last, and is cleared when that instance is destroyed.
     */
    public static AppCompatActivity activeInstance;

    public DropDownLayout billerDropDown;
    public TextView titleText;
    public TextView contentView;
    public TextView footerView;
    public LinearLayout fieldsContainer;
    public View submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_biller_details;
    }

    @Override
    public void initViews() {
        activeInstance = this;
        titleText = findViewById(R.id.title_text);
        contentView = findViewById(R.id.content_text);
        footerView = findViewById(R.id.footer_text);
        fieldsContainer = findViewById(R.id.fields_container);
        billerDropDown = findViewById(R.id.biller_drop_down);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void setupAnimations() {
        billerDropDown.requestFocus();
    }

    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle, so a value posted while it is
        // stopped is delivered once it becomes active again.
        viewModel.getValidityData().observe(this, this::setLoadingState);
        viewModel.getServiceNamesData().observe(this, this::setSummaryText);
        viewModel.getServiceLabelsData().observe(this, this::setBillerAdapter);
        viewModel.getDropDownOptionsData().observe(this, this::setDropDownAdapters);
        viewModel.getSelectionData().observe(this, this::setSubmitEnabled);
        viewModel.getFieldErrorsData().observe(this, this::showFieldErrors);
    }

    @Override
    public void setupContent() {
        billerDropDown.getDropDown().setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int selectedPosition, long id) {
                // Old fields are removed first because selectService only appends; without this
                // the previous service's views would stay and child positions would no longer
                // match the new slots' counts.
                getFieldsContainer(NewBillerDetailsActivity.this).removeAllViews();
                viewModel.selectService(fieldsContainer, getLayoutInflater(), selectedPosition);
            }
        });
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.new_biller_details_title);
    }

    /**
     * True shows the content and footer texts and hides the title, false does the reverse; the
     * view model derives the value from the group subtitle being Y in any case.
     */
    private void setLoadingState(Boolean isMoi) {
        if (isMoi) {
            titleText.setVisibility(View.GONE);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }

        } else {
            titleText.setVisibility(View.VISIBLE);
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    private void setSummaryText(String text) {
        titleText.setText(text);
    }

    private void setBillerAdapter(List<String> serviceNames) {
        billerDropDown.setAdapter(new ItemArrayAdapter(this, R.layout.item_drop_down, serviceNames));
    }

    /**
     * Static accessors give code that holds only an activity reference its fields container and
     * view model.
     */
    public static LinearLayout getFieldsContainer(NewBillerDetailsActivity activity) {
        return activity.fieldsContainer;
    }

    public static BaseViewModel getViewModel(NewBillerDetailsActivity activity) {
        return activity.viewModel;
    }

    /**
     * Keys are child positions in the fields container, since the view model posts slot count
     * minus one; a drop-down slot with count 2 arrives under key 1 and gets its adapter on the
     * second child. The child at each key must be a DropDownLayout for the cast to succeed.
     */
    private void setDropDownAdapters(SparseArray<List<String>> optionsByField) {
        for (int i = 0; i < optionsByField.size(); i++) {
            int workingView = optionsByField.keyAt(i);
            DropDownLayout dropDownLayout = (DropDownLayout) fieldsContainer.getChildAt(workingView);
            dropDownLayout.setAdapter(new ItemArrayAdapter(this, R.layout.item_drop_down, optionsByField.get(workingView)));
        }
    }

    private void setSubmitEnabled(Boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
    }

    /**
     * Keys here are slot counts, not positions, hence the minus one: an error keyed 3 lands on the
     * third child. Drop-downs take the error directly; a text input layout sets it on its nested
     * input_layout when it has one, otherwise on itself. Any other child type, such as a check
     * box, shows no error.
     */
    private void showFieldErrors(SparseArray<String> fieldErrors) {
        for (int i = 0; i < fieldErrors.size(); i++) {
            int fieldIndex = fieldErrors.keyAt(i);
            String error = fieldErrors.get(fieldIndex);
            View child = fieldsContainer.getChildAt(fieldIndex - 1);
            if (child instanceof DropDownLayout) {
                ((DropDownLayout) child).setError(error);
            } else if (child instanceof ActionableTextInputLayout) {
                View input = child.findViewById(R.id.input_layout);
                if (input == null) {
                    ((ActionableTextInputLayout) child).setError(error);
                } else {
                    ((ActionableTextInputLayout) input).setError(error);
                }
            }
        }
    }

    /**
     * The whole container is passed so the view model can read every field's current value before
     * submitting.
     */
    private void onSubmitClicked(View v) {
        viewModel.submit(fieldsContainer);
    }

    @Override
    public void onBackPressed() {
        // Cancellation goes through the view model; super is not called, so the default back
        // behaviour does not run here.
        viewModel.invokeCancel();
    }

    @Override
    public void onDestroy() {
        // A newer instance may have replaced the reference since; only the instance still stored
        // clears it, so destroying an older one leaves the newer reference in place.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public VM createViewModel() {
        // The cast is unchecked: the provider returns a NewBillerDetailsViewModel scoped to this
        // activity, so VM has to be that class at runtime.
        return (VM) new ViewModelProvider(this).get(NewBillerDetailsViewModel.class);
    }
}
