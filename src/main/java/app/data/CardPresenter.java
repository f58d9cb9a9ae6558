/*
 * Presents one own-card view for a card use case, creates it in getCard and routes progress to it:
 * showProgress calls onSuccess and hideProgress calls onCancel. getCard must run before
 * showProgress, hideProgress, onResume or showCard, because only onStart, removeItem and addItem
 * check the view for null. A state change aborts the whole use case.
 */
package app.data;

import android.content.Context;

import app.banking.StatusCode;
import navigation.Navigator;
import navigation.Step;
import app.mvp.ItemAdapter;
import app.nav.OwnCardContracts;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.CardUseCase;
import lib.ibm.uc.CardsManagerException;

import com.morkim.tectonic.usecase.UseCaseContext;

public class CardPresenter implements CardUseCase.CardView<StatusCode>, ItemAdapter<StatusCode> {

    public Navigator factory;
    public UseCaseContext useCase;

    public OwnCardContracts.OwnCardView cardView;

    public CardPresenter(Context context, Navigator f) {
        factory = f;
    }

    @Override
    public void onStart(StatusCode statusCode) {
        if (cardView != null)
            showProgress();
    }

    @Override
    public void showError(Exception e) {
        // Only a CardsManagerException reaches the view. Any other exception is ignored and does
        // not reset the use case.
        if (e instanceof CardsManagerException) {
            cardView.onError(e);
        }
    }

    @Override
    public void onStateChanged(StatusCode statusCode) {
        // Any state change ends the use case instead of refreshing the view.
        useCase.abort();
    }

    @Override
    public void showProgress() {
        cardView.onSuccess();
    }

    @Override
    public void hideProgress() {
        cardView.onCancel();
    }

    @Override
    public void onResume(StatusCode statusCode) {
        hideProgress();
    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {
        // Every close finishes the step, back press or not, and cardView keeps its reference.
        step.finish();
    }

    @Override
    public OwnCard getCard() {
        if (cardView == null) {
            cardView = factory.create(OwnCardContracts.OwnCardView.class);
        }

        return cardView.getOwnCard();
    }

    @Override
    public void showCard(OwnCard card) {
        cardView.showOwnCard(card);
    }

    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        this.useCase = useCase;
    }

    @Override
    public void removeItem(StatusCode item) {
        // The card manager takes the state off while a request runs: show progress meanwhile.
        if (cardView != null)
            showProgress();
    }

    @Override
    public void addItem(StatusCode item) {
        if (cardView != null)
            hideProgress();
    }

    @Override
    public void insertItem(StatusCode item, int position) {
    }

    @Override
    public void onRetry(StatusCode item, int error) {

    }

    @Override
    public void onDestroy(StatusCode item) {

    }
}
