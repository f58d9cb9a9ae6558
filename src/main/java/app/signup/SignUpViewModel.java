/*
 * Holds sign-up form state. The change handlers keep the username and password text and recompute
 * whether submit is enabled. onSubmit validates the username first and the password against it
 * second. On failure it posts a localized message to the matching error LiveData; only when both
 * checks pass does it send both values, wrapped as TextValue in an AddressData, to the injected
 * presenter. handleTitleIntent performs injection, so it must run before invokeCancel,
 * validateInputs or onSubmit, which all use presenter or validator.
 */
package app.signup;

import ai.AddressData;
import ae.selmelor.digitalksa.model.TextValue;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.AddressEditContracts;

import com.bridenix.R;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.MaybeValue;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class SignUpViewModel extends BaseViewModel implements AddressEditContracts.AddressEditLoadCallback
{
	@Inject
	public InputValidator validator;

	@Inject
	public AddressEditContracts.AddressEditPresenter presenter;

	/**
	 * Plain text copies kept by the change handlers; both stay null until the first edit.
	 */
	public String username;
	public String password;

	public MutableLiveData<String> mismatchError;
	public MutableLiveData<String> usernameError;
	public MutableLiveData<Boolean> inProgress;
	public MutableLiveData<Boolean> submitEnabled;

	public MutableLiveData<Boolean> finished;

	public SignUpViewModel(@NonNull Application application)
	{
		super(application);
	}

	@Override
	public void handleTitleIntent(Object action, Intent intent)
	{
		super.handleTitleIntent(action, intent);
		// validator and presenter are null until this call assigns them; the constructor does not
		// inject.
		AppState.getComponentInterface().inject(this);
		// Uses navigator, so it stays after injection.
		navigator.register(action, this);

	}

	@Override
	public void invokeCancel()
	{
		super.invokeCancel();
		// Registers this view model as the presenter's load callback; this needs presenter, which
		// is injected only in handleTitleIntent.
		presenter.setAddressEditCallback(this);
	}

	public MutableLiveData<String> getMismatchError()
	{
		// Created on first access, so every caller and observer shares one instance per view
		// model; the other LiveData getters follow the same pattern.
		if (mismatchError == null)
		{
			mismatchError = new MutableLiveData<>();
		}

		return mismatchError;
	}

	public MutableLiveData<String> getUsernameError()
	{
		if (usernameError == null)
		{
			usernameError = new MutableLiveData<>();
		}

		return usernameError;
	}

	public MutableLiveData<Boolean> getInProgress()
	{
		if (inProgress == null)
		{
			inProgress = new MutableLiveData<>();
		}

		return inProgress;
	}

	public MutableLiveData<Boolean> getSubmitEnabled()
	{
		if (submitEnabled == null)
		{
			submitEnabled = new MutableLiveData<>();
		}

		return submitEnabled;
	}

	public boolean isFormFilled()
	{
		// StringUtils.isNotEmpty is false for null and "", so this is true only when both fields
		// have at least one character; spaces count as characters.
		return StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password);
	}

	// Validator results: 0 means valid, negative values are error codes
	public final boolean validateInputs()
	{
		// The password check runs only if the username check returns 0, so each call posts at most
		// one message. Any username code other than -17, -16, -1 or 0 returns false without a
		// message.
		int invalid = validator.validateUsername(new MaybeValue<>(username));
		switch (invalid)
		{
			case -17:
				// setValue must run on the main thread, unlike the postValue used by the change
				// handlers.
				getUsernameError().setValue(getAppContext()
						.getString(R.string.error_empty_username));
				break;
			case -16:
			case -1:
				getUsernameError().setValue(getAppContext()
						.getString(R.string.error_invalid_username));
				break;
			case 0:
				// Both values go to the match check. For example, 0 here returns true, while -19
				// posts the invalid-password text to mismatchError and returns false.
				invalid = validator
						.validatePasswordMatch(new MaybeValue<String>(username),
								new MaybeValue<String>(password));
				switch (invalid)
				{
					case 0:
						return true;
					// Any code other than 0 or -19 leaves the inner switch and returns false with
					// no message posted.
					case -19:
						getMismatchError().setValue(getAppContext()
								.getString(R.string.error_invalid_password));
						break;
				}

		}

		return false;
	}

	public void onPasswordChanged(Editable s)
	{
		password = s.toString();
		// postValue delivers on the main thread later; several quick edits before delivery reach
		// observers as only the last value.
		getSubmitEnabled().postValue(isFormFilled());
	}

	public void onUsernameChanged(Editable s)
	{
		username = s.toString();
		getSubmitEnabled().postValue(isFormFilled());
	}

	public void onSubmit()
	{
		if (validateInputs())
		{
			// Reached only after both validator calls return 0. The username goes first and the
			// password second in the AddressData.
			presenter.setAddressEditData(
					new AddressData(new TextValue(username), new TextValue(password)));
		}
	}

	public MutableLiveData<Boolean> getFinished()
	{
		if (finished == null)
		{
			finished = new MutableLiveData<>();
		}

		return finished;
	}


}
