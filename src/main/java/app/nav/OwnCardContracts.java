/*
 * Contracts for a screen that shows and returns one own card. The action interface is empty.
 */
package app.nav;

import lib.ibm.model.OwnCard;
import app.lifecycle.ScreenNavigator;

public interface OwnCardContracts {
    interface OwnCardView extends ScreenNavigator {
        OwnCard getOwnCard();
        void showOwnCard(OwnCard ownCard);
    }

    interface OwnCardAction {
    }
}
