/*
 * Subclasses PaymentUseCase, handing navigator and loading view straight to its constructor; the
 * onStarted and onCompleted hooks do nothing.
 */
package app.di22;

import navigation.Navigator;

import app.data.LoadingView;

import app.payment5.PaymentUseCase;

public class SessionTask extends PaymentUseCase {

    public SessionTask(Navigator navigator, LoadingView loadingView) {
        super(navigator, loadingView);
    }

    public void onCompleted() {
    }

    public void onStarted() {
    }

}
