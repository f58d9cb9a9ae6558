/*
 * Injectable presenter that serves as rewards-redeem view, digital-account presenter and item
 * adapter at the same time. attach keeps the status item and use-case context, and every other
 * callback has an empty body. The query methods return fixed values: null for the selected account
 * and the currency, zero for the digital-account and reward amounts. Callers that read these
 * values get null or zero no matter what was set, since setDigitalAccountAmount stores nothing.
 */
package app.data;

import app.banking.StatusCode;
import app.mvp.RedeemRewardsUseCase;
import app.mvp.ItemAdapter;
import app.nav.DigitalAccountContracts;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import java.util.Currency;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class OwnAccountPresenter implements RedeemRewardsUseCase.RedeemRewardsView<StatusCode>,
        DigitalAccountContracts.DigitalAccountPresenter,
        ItemAdapter<StatusCode> {

    public final Navigator apiFactory;
    public UseCaseContext useCase;
    public StatusCode item;

    /**
     * Injected with the navigator only, which matches the single provider in
     * OwnAccountPresenterFactory.
     */
    @Inject
    public OwnAccountPresenter(Navigator apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void attach(StatusCode items, UseCaseContext useCase) {

        item = items;
        this.useCase = useCase;
    }

    @Override
    public void onRedeemed() throws UndoException, InterruptedException {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onDigitalAccountStart() {

    }

    @Override
    public void setDigitalAccountCallback(Step digitalAccountCallback) {

    }

    @Override
    public OwnAccount getSelectedAccount() {
        return null;
    }

    @Override
    public Currency getDigitalAccountCurrency() {
        return null;
    }

    @Override
    public double getDigitalAccountAmount() {
        return 0;
    }

    @Override
    public double getRewardAmount() throws UndoException, InterruptedException {
        return 0;
    }

    @Override
    public void addItem(StatusCode position) {

    }

    @Override
    public void onDestroy(StatusCode o) {

    }

    @Override
    public void onClosed(Step close, boolean isNext) {

    }

    @Override
    public void setDigitalAccountAmount(double amount) {

    }

    @Override
    public void removeItem(StatusCode position) {

    }

    @Override
    public void onStateChanged(StatusCode statusCode) {

    }

    @Override
    public void insertItem(StatusCode position, int item) {

    }
}
