/*
 * Contracts for card screens. Views expose the active card and the inactive card and show card
 * details. A presenter shows or updates a titled message, reports to a Step set through
 * setCardCallback, and can be aborted or told the card is ready. The action interfaces are empty
 * extensions of ScreenNavigator.
 */
package app.nav;

import navigation.Step;
import lib.ibm.model.OwnCard;
import app.lifecycle.ScreenNavigator;

public interface CardContracts {
    interface CardView extends ScreenNavigator {
        OwnCard getCard();
        /**
         * Kept apart from getCard, so a screen can hold both the current card and one that is not
         * yet active.
         */
        OwnCard getInactiveCard();
        void showCardDetails();
    }

    interface CardSource extends ScreenNavigator {
        void setOwnCard(OwnCard ownCard);
        OwnCard getOwnCard();
        /** The card to activate: the first inactive one. */
        OwnCard getOwnCard2();
    }

    interface CardPresenter {
        /**
         * Except for CARD_FLAG_A, each flag is a single bit from 0x02 up to 0x400, so flags can be
         * OR-ed into one int and tested with &. For example, CARD_FLAG_B | CARD_FLAG_D gives 0x0A.
         * CARD_FLAG_A is zero and adds nothing to a mask.
         */
        int CARD_FLAG_A = 0x00;
        int CARD_FLAG_B = 0x02;
        int CARD_FLAG_C = 0x04;
        int CARD_FLAG_D = 0x08;
        int CARD_FLAG_E = 0x10;
        int CARD_FLAG_F = 0x20;
        int CARD_FLAG_G = 0x40;
        int CARD_FLAG_H = 0x80;
        int CARD_FLAG_I = 0x100;
        int CARD_FLAG_J = 0x200;
        int CARD_FLAG_K = 0x400;

        void showCardMessage(String title, String message);
        /**
         * Changes a message already on screen, unlike showCardMessage, which shows a new one.
         */
        void updateCardMessage(String title, String message);
        void setCardCallback(Step step);
        void abort();
        void onCardReady();
    }

    interface CardAction extends ScreenNavigator {
    }

    interface CardFormAction extends ScreenNavigator {
    }

    interface CardSelectAction extends ScreenNavigator {
    }
}
