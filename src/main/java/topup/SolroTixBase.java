/*
 * Base top-up presenter that answers getBeneficiary with the card held by an error view created
 * through the injector, saving that card in selectedCard on every call before returning it.
 */
package topup;

import com.bridenix.contract.flow.SolroTix;

import lib.ibm.model.OwnCard;

import navigation.Navigator;

import app.topup.SolroTixPresenter;

public abstract class SolroTixBase extends SolroTixPresenter<SolroTix.TopUpErrorView> {

    public SolroTixBase(Navigator navigator) {
        super(navigator);
    }

    @Override
    public OwnCard getBeneficiary() {
        // The card provider is created lazily on first access
        if (cardView == null)
            cardView = (SolroTix.TopUpErrorView) injector.create(SolroTix.TopUpErrorView.class);

        return selectedCard = cardView.getCard();
    }
}
