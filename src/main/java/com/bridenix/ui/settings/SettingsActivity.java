/*
 * Settings screen with three switches and a clickable row, all bound to a DeviceSettingsViewModel.
 * LiveData toggles from the view model set the switches' checked state. User flips reach the view
 * model through each switch's pre-change listener. The first two switches start checked and
 * disabled, and the optional row is shown only when the power-on value is true at setup.
 */
package com.bridenix.ui.settings;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.LazySwitch;

import app.config2.ViewUtils;

import devicesettings.DeviceSettingsViewModel;

public class SettingsActivity<VM extends DeviceSettingsViewModel> extends BaseActivity<VM> {

    /**
     * Assigned in initViews, so they are null until it has run.
     */
    public LazySwitch primarySwitch;
    public LazySwitch secondarySwitch;
    public View firstRow;
    public View optionalRow;
    public LazySwitch tertiarySwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.settings_title);
    }

    @Override
    public VM createViewModel() {
        // The provider is keyed on DeviceSettingsViewModel, so this returns that class whatever VM
        // is bound to; the cast is unchecked.
        return (VM) new ViewModelProvider(this).get(DeviceSettingsViewModel.class);
    }

    @Override
    public void initViews() {
        primarySwitch = findViewById(R.id.primary_switch);
        secondarySwitch = findViewById(R.id.secondary_switch);
        firstRow = findViewById(R.id.first_row);
        optionalRow = findViewById(R.id.optional_row);
        tertiarySwitch = findViewById(R.id.tertiary_switch);
    }

    @Override
    public void setupAnimations() {
        primarySwitch.setChecked(true);
        secondarySwitch.setChecked(true);
        primarySwitch.setEnabled(false);
        secondarySwitch.setEnabled(false);
        // The power-on value is read once, here. Later changes to it do not update the row's
        // visibility in this class.
        optionalRow.setVisibility(viewModel.getPowerOn().getValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle and copies the view model's value
        // onto the matching switch.
        viewModel.getFirstToggle().observe(this, this::applyPrimaryState);
        viewModel.getSecondToggle().observe(this, this::applySecondaryState);
        viewModel.getConnected().observe(this, this::applyTertiaryState);
    }

    @Override
    public void setupContent() {
        // The primary switch maps to toggleSecond, the secondary to toggleFirst and the tertiary
        // to setLocked.
        primarySwitch.setOnPreCheckedChangeListener(checked -> onPrimarySwitchChanged(checked));
        secondarySwitch.setOnPreCheckedChangeListener(checked -> onSecondarySwitchChanged(checked));
        tertiarySwitch.setOnPreCheckedChangeListener(checked -> onTertiarySwitchChanged(checked));
        ViewUtils.setOnClickListener(firstRow, this::onRowClicked);
    }

    // ── State ──────────────────────────────────────────────────────────────

    private void applyPrimaryState(Boolean state) {
        primarySwitch.setChecked(state);
    }

    private void applySecondaryState(Boolean state) {
        secondarySwitch.setChecked(state);
    }

    private void applyTertiaryState(Boolean state) {
        tertiarySwitch.setChecked(state);
    }

    // ── Listeners ──────────────────────────────────────────────────────────

    private void onPrimarySwitchChanged(boolean newState) {
        // This switch shows getFirstToggle, but its changes go to toggleSecond. The secondary
        // switch is paired the opposite way.
        viewModel.toggleSecond(newState);
    }

    private void onSecondarySwitchChanged(boolean newState) {
        viewModel.toggleFirst(newState);
    }

    private void onTertiarySwitchChanged(boolean newState) {
        viewModel.setLocked(newState);
    }

    private void onRowClicked(View view) {
        // A tap on the first row only asks the view model to refresh; it changes no view state
        // here.
        viewModel.requestRefresh();
    }
}
