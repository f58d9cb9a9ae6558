/*
 * Drives the bills beneficiary list: it builds a BillItem for each Bill, binds screens either to
 * the whole list or to one item, and starts use cases by numeric StatusCode when the user picks,
 * chooses, activates, focuses, adds or goes back. Screens opened with a "bill.id" extra or
 * argument are bound to the item whose key matches, or to an inert BillView when none does. The
 * navigator and useCase fields are filled by BillListViewModelMembersInjector, and onEnter asks
 * the app component to inject this model. selectedBillIdLiveData publishes the key of the marked
 * bill.
 */
package app.bills3;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import app.billing.flow.BillScreenContract;
import app.billing.flow.FlowTypes;
import app.banking.StatusCode;
import app.lifecycle.ScreenNavigator;
import app.payment.contract.BillContract;

import domain.AccountSelection;

import com.bridenix.ui.basebeneficiaries.BaseListItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListViewModel;

import app.core.AppState;
import app.inject.CallbackRegistry;

import java.util.UUID;

import lib.ibm.model.Bill;

import org.apache.commons.lang3.StringUtils;

public class BillListViewModel extends BeneficiaryListViewModel<Bill> implements
    FlowTypes.BillStepListener,
    BillScreenContract.BillFlowMarker {

    public MutableLiveData<String> selectedBillIdLiveData;

    public BillListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onIntentReceived(Object screen, Intent intent) {
        super.onIntentReceived(screen, intent);
        // With an id the screen is bound to that bill's item; without one it is bound to the list
        // model itself.
        if (intent.getStringExtra("bill.id") != null)
            navigator.bind(
                screen,
                findItemById(intent.getStringExtra("bill.id"))
            );
        else navigator.bind(screen, this);
    }

    @Override
    public ScreenNavigator setArguments(Bundle arguments) {
        // arguments must be non-null; the same id lookup as onIntentReceived decides between an
        // item and this model.
        return arguments.getString("bill.id") != null ?
            findItemById(arguments.getString("bill.id")) : this;
    }

    @Override
    public void handleTitleIntent(Object screen, Intent intent) {
        super.handleTitleIntent(screen, intent);

        // A title intent always binds the screen to the list model, whatever extras it carries.
        navigator.bind(screen, this);
    }

    @Override
    public ScreenNavigator findItemById(String id) {
        // Scans the full list, not just displayed items, and returns the first key match; items
        // must already hold a list, and StringUtils.equals lets a null id match a null key.
        for (BaseListItem item : items.getValue()) {
            if (StringUtils.equals(id, item.getItemKey())) return item;
        }

        // No matching bill: hand back an inert view.
        return new BillContract.BillView() {
            @Override
            public void showBill(Bill bill) {

            }

            @Override
            public ScreenNavigator setArguments(Bundle arguments) {
                return null;
            }

            @Override
            public void setListener2(ScreenNavigator.NavigationListener navigationListener) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void closeActivity() {

            }

            @Override
            public Bill getBill() {
                return null;
            }

            @Override
            public void setCallback(ScreenNavigator.Callback2 navigationListener) {

            }

            @Override
            public void onResultCode(int code) {

            }
        };
    }

    @Override
    public BeneficiaryItem<Bill> createItem(Context context, Bill bill) {
        // Each item gets the shared useCase so it can launch its own refresh.
        return new BillItem(context, bill, BillListViewModel.this, useCase);
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();

        // After the base cancel, every displayed bill item notifies its navigation listener.
        refreshItems();
    }

    public final void refreshItems() {
        // Only displayed items are visited, and non-bill entries are skipped.
        for (BaseListItem item : displayItems) {
            if (item instanceof BillItem) {
                ((BillItem) item).notifyListener();
            }
        }
    }

    @Override
    public void pickBeneficiary(BeneficiaryItem<Bill> item) {
        super.pickBeneficiary(item);
        // The second launch argument is a fresh random UUID, not the bill id; chooseBeneficiary
        // and activateBeneficiary do the same with their own codes.
        useCase.launch(StatusCode.of(37), UUID.randomUUID().toString());
    }

    @Override
    public void chooseBeneficiary(BeneficiaryItem<Bill> item) {
        super.chooseBeneficiary(item);
        useCase.launch(StatusCode.of(44), UUID.randomUUID().toString());
    }

    @Override
    public void activateBeneficiary(BeneficiaryItem<Bill> item) {
        super.activateBeneficiary(item);
        useCase.launch(StatusCode.of(49), UUID.randomUUID().toString());
    }

    @Override
    public boolean showPendingItems() {
        return false;
    }

    @Override
    public void focusBeneficiary(BeneficiaryItem<Bill> item) {
        super.focusBeneficiary(item);
        // Code 56 is launched with no id, as selectItem does.
        useCase.launch(StatusCode.of(56));
    }

    @Override
    public void markBeneficiary(BeneficiaryItem<Bill> item) {
        super.markBeneficiary(item);
        // LiveData.setValue must run on the main thread.
        getSelectedBillIdLiveData().setValue(item.getItemKey());
    }

    @Override
    public void selectItem(BeneficiaryItem item) {
        // Unlike the other handlers, the base method is not called and the item is not passed on.
        useCase.launch(StatusCode.of(56));
    }

    /**
     * The list loader (code 31) runs the list use case; the bills list gives it the bills wiring
     * (app.di.bills: BillsLoader reads Biller/getAssociations, the list opens on BillsActivity).
     */
    @Override
    public void loadBeneficiaries() {
        // A new bills component is built on every load and registered before the base load begins.
        CallbackRegistry.setRecordListener(app.di.bills.BillsComponentImpl.newBuilder()
                .setDependency(AppState.newActivityComponent()).setModule(new app.di.bills.BillsModule()).build());
        super.loadBeneficiaries();
    }

    /** The add button starts the new bill flow (code 42): category, biller, bill details, payment. */
    public void addBill() {
        useCase.launch(StatusCode.of(42));
    }

    public void onBackClicked() {
        useCase.launch(StatusCode.of(54));
    }

    public MutableLiveData<String> getSelectedBillIdLiveData() {
        // Created on first use so markBeneficiary and observers share one instance.
        if (selectedBillIdLiveData == null) {
            selectedBillIdLiveData = new MutableLiveData<>();
        }

        return selectedBillIdLiveData;
    }

    @Override
    public void onEnter() {
        AppState.getComponent().injectBillList(this);
    }

    @Override
    public void showPaymentResult(AccountSelection fromAccountScreen) {
        // Code 37 with the current beneficiary's id, the same code bill items use for their
        // refresh.
        useCase.launch(StatusCode.of(37), getBeneficiary().getId());
    }
}
