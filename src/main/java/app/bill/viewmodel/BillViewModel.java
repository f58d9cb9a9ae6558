package app.bill.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.payment.contract.BeneficiaryPresenterContract.BeneficiaryEditor;
import app.payment.contract.BeneficiaryPresenterContract.BeneficiaryEditor.Dismissal;
import app.core.AppState;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public class BillViewModel extends BaseViewModel implements BeneficiaryEditor {

  /**
   * Title state.
   */
  public MutableLiveData<String> title;

  /**
   * Subtitle state.
   */
  public MutableLiveData<String> subtitle;

  /**
   * Callback used to dismiss the view.
   */
  public Dismissal view;

  /**
   * @param application The application reference.
   */
  public BillViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Returns the subtitle state, creating it on first use.
   *
   * @return Subtitle state.
   */
  public MutableLiveData<String> getSubtitle() {
    // Created on first call, so reading the field directly before any getter call can yield null.
    if (subtitle == null) {
      subtitle = new MutableLiveData<>();
    }
    return subtitle;
  }

  public void reset() {
    invokeCancel();
  }

  public void refreshView() {
    // withDismissal must have been called first, or view is still null here.
    view.onDismiss();
  }

  @Override
  public void handleTitleIntent(Object source, Intent intent) {
    super.handleTitleIntent(source, intent);
    // The navigator is attached only after the base class has handled the intent.
    navigator.attach(source, this);
  }

  @Override
  public void onEnter() {
    // Fields are filled on entry, not in the constructor.
    AppState.component().injectBill(this);
  }

  @Override
  public BeneficiaryEditor withDismissal(Dismissal view) {
    this.view = view;
    return this;
  }

  /**
   * Returns the title state, creating it on first use.
   *
   * @return Title state.
   */
  public MutableLiveData<String> getTitle() {
    if (title == null) {
      title = new MutableLiveData<>();
    }
    return title;
  }

  /**
   * Sets the title and subtitle when the beneficiary is a bill.
   *
   * @param beneficiary Selected beneficiary.
   */
  @Override
  public void editBeneficiary(Beneficiary beneficiary) {
    // Any beneficiary that is not a Bill leaves the title and subtitle unchanged.
    if (beneficiary instanceof Bill) {
      getTitle().postValue(getAppContext().getString(R.string.bill_title));
      getSubtitle().postValue(getAppContext().getString(R.string.bill_subtitle));
    }
  }
}
