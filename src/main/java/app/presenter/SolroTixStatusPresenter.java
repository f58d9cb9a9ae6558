/*
 * Top-up presenter base that reports a status error by first clearing the current state, then
 * creating a TopUpErrorView from the injector and showing the status code's hashCode as text.
 */
package app.presenter;

import com.bridenix.contract.flow.SolroTix;

import navigation.Navigator;

import app.banking.StatusCode;
import app.topup.SolroTixPresenter;

public abstract class SolroTixStatusPresenter<CV extends SolroTix.TopUpCardProvider> extends SolroTixPresenter<CV> {
	public SolroTixStatusPresenter(Navigator navigator) {
		super(navigator);
	}

	@Override
	public void showStatusError(StatusCode statusCode) {
		clear();

		SolroTix.TopUpErrorView view = injector.create(SolroTix.TopUpErrorView.class);
		view.showError(String.valueOf(statusCode.hashCode()));
	}
}
