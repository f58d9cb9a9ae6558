/*
 * Backs the fingerprint choice on the bills screen by turning button actions into DeviceCallback
 * calls: true to enable, false to skip, and abort for either cancel action. handleTitleIntent must
 * run first, because it sets controller and registers the page with navigator; until then,
 * controller holds only whatever injection put there.
 */
package app.bills.vm;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.core.AppState;

import app.nav.DeviceContracts;

public class BillsViewModel extends BaseViewModel implements DeviceContracts.DeviceAction {

    @Inject
    public DeviceContracts.DeviceCallback controller;

    public BillsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void handleTitleIntent(Object page, Intent intent) {
        super.handleTitleIntent(page, intent);
        // Fills the injected controller before the page is observed
        controller = AppState.getProfileComponent().profile();
        navigator.observe(page, this);
    }

    public void enableFingerprint() {
        controller.onDeviceResult(true);
    }

    public void skipFingerprint() {
        controller.onDeviceResult(false);
    }

    /**
     * Has the same effect as cancelFlow; both abort the controller.
     */
    public void onCancel2() {
        controller.abort();
    }

    public void cancelFlow() {
        controller.abort();
    }
}
