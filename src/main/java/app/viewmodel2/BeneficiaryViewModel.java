/*
 * View model acting as the AddressEditSource for an injected AddressEditPresenter:
 * handleTitleIntent injects through the app component and navigates to the screen, refresh starts
 * an address edit, and invokeCancel registers this object as the edit callback.
 */
package app.viewmodel2;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.core.AppState;
import app.nav.AddressEditContracts;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class BeneficiaryViewModel extends BaseViewModel implements AddressEditContracts.AddressEditSource {

    @Inject
    public AddressEditContracts.AddressEditPresenter presenter;

    public BeneficiaryViewModel(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        presenter.onAddressEditStart();
    }

    @Override
    public void handleTitleIntent(Object screen, Intent intent) {
        super.handleTitleIntent(screen, intent);

        // In this class presenter is filled by this injection, so refresh and invokeCancel need
        // handleTitleIntent to have run first.
        AppState.getComponentInterface().inject(this);

        navigator.navigate(screen, this);
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        presenter.setAddressEditCallback(this);
    }
}
