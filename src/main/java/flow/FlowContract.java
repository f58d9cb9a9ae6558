/*
 * Declares screen contracts for a payment flow: a screen that shows a request with its payment
 * detail and accepts refresh listeners and completions, and a navigator that takes a toggle
 * listener and handles a payment result. The registration methods return the contract type, which
 * allows chained calls.
 */
package flow;

import registration.Request;

import app.lifecycle.ScreenNavigator;
import app.nav.PaymentContracts;

import payment.PaymentDetail;

public interface FlowContract extends PaymentContracts {


    interface FlowScreen extends ScreenNavigator {

        void showScreen(Request request, PaymentDetail detail);

        interface RefreshListener {

            void onRefresh();
        }

        FlowScreen addRefreshListener(RefreshListener listener);

        interface Completion {

            void onComplete();
        }

        FlowScreen pushScreen(Completion screen);
    }


    interface FlowNavigator extends ScreenNavigator {

        interface ToggleListener {

            void onToggled(boolean active);
        }

        FlowNavigator setToggleListener(ToggleListener listener);

        void handleResult(PaymentDetail detail);
    }
}
