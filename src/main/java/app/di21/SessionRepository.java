/*
 * Payment use case built from a navigator and loading view, with a lazy creator for the pending
 * summary action; repeated ensurePending calls keep the first one created.
 */
package app.di21;

import app.nav.SummaryContracts;
import navigation.Navigator;
import app.payment5.PaymentUseCase;

import app.data.LoadingView;

public class SessionRepository extends PaymentUseCase {

    public SessionRepository(Navigator navigator, LoadingView loadingIndicator) {
        super(navigator, loadingIndicator);
    }

    public void ensurePending() {
        if (pending == null) {
            pending = factory.create(SummaryContracts.SummaryAction.class);
        }
    }
}
