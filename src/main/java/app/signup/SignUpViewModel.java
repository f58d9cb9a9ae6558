package app.signup;

import model.AddressData;
import model.FieldValue;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.s_2;

import app.core.AppState;
import app.nav.AddressEditContracts;

import com.bridenix.R;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.f_2;

import javax.inject.Inject;

import org.apache.commons.lang3.n_2;

public class SignUpViewModel extends BaseViewModel implements AddressEditContracts.AddressEditLoadCallback
{
	@Inject
	public InputValidator validator;

	@Inject
	public AddressEditContracts.AddressEditPresenter presenter;

	public String username;
	public String password;

	public s_2<String> mismatchError;
	public s_2<String> usernameError;
	public s_2<Boolean> inProgress;
	public s_2<Boolean> submitEnabled;

	public s_2<Boolean> finished;

	public SignUpViewModel(@NonNull Application application)
	{
		super(application);
	}

	@Override
	public void handleTitleIntent(Object action, Intent intent)
	{
		super.handleTitleIntent(action, intent);
		// Injection happens here, not in the constructor, so validator and presenter stay null
		// until this runs.
		AppState.getComponent().inject(this);
		// Uses the navigator that injection has just set.
		navigator.register(action, this);

	}

	@Override
	public void invokeCancel()
	{
		super.invokeCancel();
		// Registers this view model as the presenter's load callback after the base cancel
		// handling.
		presenter.setAddressEditCallback(this);
	}

	/**
	 * Each getter here creates its holder on first call, so it never returns null.
	 */
	public s_2<String> getMismatchError()
	{
		if (mismatchError == null)
		{
			mismatchError = new s_2<>();
		}

		return mismatchError;
	}

	public s_2<String> getUsernameError()
	{
		if (usernameError == null)
		{
			usernameError = new s_2<>();
		}

		return usernameError;
	}

	public s_2<Boolean> getInProgress()
	{
		if (inProgress == null)
		{
			inProgress = new s_2<>();
		}

		return inProgress;
	}

	public s_2<Boolean> getSubmitEnabled()
	{
		if (submitEnabled == null)
		{
			submitEnabled = new s_2<>();
		}

		return submitEnabled;
	}

	public boolean isFormFilled()
	{
		return n_2.h0(username) && n_2.h0(password);
	}

	// Validator results: 0 means valid, negative values are error codes
	public final boolean validateInputs()
	{
		int invalid = validator.validateUsername(new f_2<>(username));
		// -17 means an empty username and -16 or -1 an invalid one; any other nonzero code returns
		// false with no error set.
		switch (invalid)
		{
			case -17:
				getUsernameError().p(getAppContext()
						.getString(R.string.error_empty_username));
				break;
			case -16:
			case -1:
				getUsernameError().p(getAppContext()
						.getString(R.string.error_invalid_username));
				break;
			case 0:
				// The password is checked only after the username passes, and only 0 returns true.
				invalid = validator
						.validatePasswordMatch(new f_2<String>(username),
								new f_2<String>(password));
				switch (invalid)
				{
					case 0:
						return true;
					case -19:
						getMismatchError().p(getAppContext()
								.getString(R.string.error_invalid_password));
						break;
				}

		}

		return false;
	}

	public void onPasswordChanged(Editable s)
	{
		password = s.toString();
		// Submit availability is recomputed on every edit of either field.
		getSubmitEnabled().m(isFormFilled());
	}

	public void onUsernameChanged(Editable s)
	{
		username = s.toString();
		getSubmitEnabled().m(isFormFilled());
	}

	public void onSubmit()
	{
		// Data reaches the presenter only when both checks pass.
		if (validateInputs())
		{
			presenter.setAddressEditData(
					new AddressData(new FieldValue(username), new FieldValue(password)));
		}
	}

	public s_2<Boolean> getFinished()
	{
		if (finished == null)
		{
			finished = new s_2<>();
		}

		return finished;
	}


}
