/*
 * Drives a three-route payment flow on top of ProductFlowPresenter. showForm and showResult create
 * their screens through requestFactory on first use, attach handlers, and start the screens on
 * FIRST_ROUTE_ID and SECOND_ROUTE_ID. Those handlers move the callback between routes, advance to
 * the next step, or abort. The two screen fields persist across calls until clear() closes and
 * nulls them, and showError routes registration and manager errors to whichever screen exists.
 */
package app.flow;

import app.banking.UuidStore;
import registration.Request;
import navigation.Navigator;
import payment.PaymentDetail;
import app.product.ProductFlowPresenter;

import com.bridenix.uc.RegistrationException;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;

import flow.FlowContract;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;

public class PaymentFlow extends ProductFlowPresenter {
  /**
   * Route ids used with callback.navigate and callback.start; indexes 1 to 3 are keyed to this
   * class.
   */
  public static final UUID FIRST_ROUTE_ID = UuidStore.getOrCreateUuid(1, PaymentFlow.class);
  public static final UUID SECOND_ROUTE_ID = UuidStore.getOrCreateUuid(2, PaymentFlow.class);
  public static final UUID THIRD_ROUTE_ID = UuidStore.getOrCreateUuid(3, PaymentFlow.class);

  public FlowContract.FlowNavigator firstFlow;
  public FlowContract.FlowScreen secondFlow;

  @Inject
  public PaymentFlow(Navigator navigator, InputValidator view) {
    super(navigator, view);
  }

  private void onFirstAction() {
    callback.navigate(SECOND_ROUTE_ID);
  }

  private void onSecondAction() {
    callback.navigate(THIRD_ROUTE_ID);
  }

  private void onThirdAction() {
    callback.next();
  }

  /**
   * A pressed toggle returns to the first route; otherwise the whole flow is aborted.
   */
  private void onChoice(boolean isPressed) {
    if (isPressed)
      callback.navigate(FIRST_ROUTE_ID);
    else
      callback.abort();
  }

  private void onCancel() {
    callback.next();
  }

  @Override
  public void showResult(Request request, PaymentDetail data)
          throws UndoException, InterruptedException {
    // The screen is created and shown with the request only once. Later calls reuse it and only
    // rebind handlers, so new data does not reach showScreen.
    if (secondFlow == null) {
      secondFlow = requestFactory.create(FlowContract.FlowScreen.class);
      secondFlow.showScreen(request, data);
    }

    secondFlow
            .addRefreshListener(this::onFirstAction)
            .pushScreen(this::onSecondAction)
            .setCallback(this::onThirdAction);

    callback.start(this, secondFlow, SECOND_ROUTE_ID);

  }

  @Override
  public void showForm(PaymentDetail data) throws UndoException, InterruptedException {
    if (firstFlow == null) {
      firstFlow = requestFactory.create(FlowContract.FlowNavigator.class);
      firstFlow.handleResult(data);
    }

    firstFlow
            .setToggleListener(this::onChoice)
            .setCallback(this::onCancel);

    callback.start(this, firstFlow, FIRST_ROUTE_ID);

  }

  @Override
  public void showError(Exception e) throws UndoException, InterruptedException {
    // A RegistrationException always ends in callback.reset(), even when no result screen exists.
    // When that screen exists, it first shows the error and is started on the third route.
    if (e instanceof RegistrationException) {
      if (secondFlow != null) {
        secondFlow.onError(e);
        callback.start(this, secondFlow, THIRD_ROUTE_ID);
      }
      callback.reset();
    }

    else if (e instanceof ManagerException) {
      // A ManagerException is handled here only when the form screen exists; otherwise it goes to
      // the superclass like any other error.
      if (firstFlow != null) {
        firstFlow.onError(e);
        callback.reset();
      }

      else super.showError(e);
    }

    else super.showError(e);
  }

  @Override
  public void clear() {
    super.clear();
    if (firstFlow != null)
      firstFlow.closeActivity();
    if (secondFlow != null)
      secondFlow.closeActivity();
    // Nulling both screens makes the next showForm or showResult create fresh ones.
    firstFlow = null;
    secondFlow = null;
  }

  @Override
  public PaymentDetail getRegistrationData() throws UndoException, InterruptedException {
    // Adds the selected product's id to the base registration data, so selectedProduct must be
    // non-null when this is called.
    PaymentDetail data = super.getRegistrationData();
    data.setValue(selectedProduct.getId());
    return data;
  }
}
