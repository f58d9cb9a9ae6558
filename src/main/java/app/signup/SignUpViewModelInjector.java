/*
 * Dagger members injector for SignUpViewModel. It keeps three providers, and injectMembers fills
 * navigator, validator and presenter from them. create is the static factory. injectPresenter and
 * injectValidator set one field from a value the caller already has.
 */
package app.signup;

import app.nav.AddressEditContracts;

import com.bridenix.ui.InputValidator;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SignUpViewModelInjector implements MembersInjector<SignUpViewModel>
{
	/**
	 * Supplies the SessionManager that injectMembers assigns to the view model's navigator field.
	 */
	public final Provider<SessionManager> eventBusProvider;

	public final Provider<InputValidator> validatorProvider;

	public final Provider<AddressEditContracts.AddressEditPresenter> presenterProvider;

	public SignUpViewModelInjector(
			Provider<SessionManager> eventBusProvider,
			Provider<InputValidator> validatorProvider,
			Provider<AddressEditContracts.AddressEditPresenter> presenterProvider)
	{
		this.eventBusProvider = eventBusProvider;
		this.validatorProvider = validatorProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SignUpViewModel> create(
			Provider<SessionManager> eventBusProvider,
			Provider<InputValidator> validatorProvider,
			Provider<AddressEditContracts.AddressEditPresenter> presenterProvider)
	{
		return new SignUpViewModelInjector(eventBusProvider, validatorProvider, presenterProvider);
	}

	@Override
	public void injectMembers(SignUpViewModel instance)
	{
		// Each get() follows the provider's own scoping, so whether this returns a fresh or shared
		// instance depends on the binding. The navigator value comes from the SessionManager
		// provider.
		instance.navigator = eventBusProvider.get();
		instance.validator = validatorProvider.get();
		instance.presenter = presenterProvider.get();
	}

	/**
	 * Sets only presenter. Validator and navigator are left as they are, so the caller must supply
	 * them separately.
	 */
	public static void injectPresenter(SignUpViewModel instance,
			AddressEditContracts.AddressEditPresenter presenter)
	{
		instance.presenter = presenter;
	}

	public static void injectValidator(SignUpViewModel instance,
			InputValidator validator)
	{
		instance.validator = validator;
	}
}
