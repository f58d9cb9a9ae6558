/*
 * Keeps a form's title, subtitle and date, recomputes a validity flag after every setter, and
 * passes the values to a listener on submit. Result codes and submit-enabled changes become
 * localized strings and loading flags posted to LiveData. handleTitleIntent wires in the
 * navigator.
 */
package app.form;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.ProfileContracts;
import app.nav.TransferFormContracts.TransferFormView;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Date;

public class FormViewModel extends BaseViewModel implements TransferFormView, ProfileContracts.ProfileAction
{
	public String title = "";
	public String subtitle = "";

	/**
	 * Starts at the epoch rather than null, so submit passes a non-null date even when no date was
	 * chosen.
	 */
	public Date selectedDate = new Date(0);

	/**
	 * Set by setTransferListener; submit dereferences it, so a listener must be set before submit
	 * runs.
	 */
	public TransferFormView.TransferListener submitCallback;

	public MutableLiveData<String> statusMessage;

	public MutableLiveData<String> errorMessage;

	public MutableLiveData<Boolean> isLoading;

	public MutableLiveData<Boolean> isFormValid;

	public FormViewModel(@NonNull Application app)
	{
		super(app);
	}

	/**
	 * Created on first use and then reused, so observers registered earlier keep getting updates;
	 * the other LiveData getters work the same way.
	 */
	public MutableLiveData<String> getStatusMessage()
	
	{
			if (statusMessage == null)
				statusMessage = new MutableLiveData<>();
		return statusMessage;
	}
	
	public MutableLiveData<String> getErrorMessage()
	
	{
			if (errorMessage == null)
				errorMessage = new MutableLiveData<>();
		return errorMessage;
	}

	@Override
	public TransferFormView setTransferListener(TransferFormView.TransferListener action)
	{
		submitCallback = action;
		return this;
	}

	public MutableLiveData<Boolean> getFormValid()
	{
		if (isFormValid == null)
			isFormValid = new MutableLiveData<>();

		return isFormValid;
	}

	public MutableLiveData<Boolean> getLoading()
	{
		if (isLoading == null)
			isLoading = new MutableLiveData<>();

		return isLoading;
	}

	public void setTitle(String title)
	{
		this.title = title;
		updateValidity();
	}

	public void setSelectedDate(Date selectedDate)
	{
		this.selectedDate = selectedDate;
		updateValidity();
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
		updateValidity();
	}

	public void submit()
	{
		submitCallback.onTransferSubmitted(subtitle, title, selectedDate);
	}

	/**
	 * True when subtitle is non-empty and title is longer than three characters: "Rent" passes,
	 * "Bus" fails. Uses setValue, so this method and the three setters must run on the main
	 * thread.
	 */
	public final void updateValidity()
	{
		getFormValid().setValue(!subtitle.isEmpty() && title.length() > 3);
	}

	@Override
	public void handleTitleIntent(Object parent, Intent intentData) {
		super.handleTitleIntent(parent, intentData);

		// navigator is used only after this call, so whatever the injection sets is in place
		// before attach.
		AppState.component().inject(this);

		navigator.attach(parent,this);
	}

	@Override
	public void onResultCode(int code) {

		// Code 16 posts an error with the code as format argument, 4 and 8 post statuses, and any
		// other code posts nothing.
		switch(code){
			case 16: {
				getErrorMessage().postValue(this.getAppContext().getString(R.string.resultCode16Error,16));
				break;}
			case 4:{
				getStatusMessage().postValue(this.getAppContext().getString(R.string.resultCode4Status));
				break;}
			case 8:{
				getStatusMessage().postValue(this.getAppContext().getString(R.string.resultCode8Status));
				break;}
		}

	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		// Both values are posted, so this may run off the main thread; the loading flag simply
		// mirrors enabled.
		getTitleData().postValue(this.getAppContext().getString(enabled ? R.string.submitEnabledTitle : R.string.submitDisabledTitle));
		getLoading().postValue(enabled);
	}

}
