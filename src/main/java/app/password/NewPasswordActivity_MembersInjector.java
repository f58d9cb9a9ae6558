/*
 * Dagger members injector for NewPasswordActivity over its view model type. injectMembers pulls an
 * InputValidator from the provider and hands it to the static injectViewModelFactory, which stores
 * it in the activity's dependency field.
 */
package app.password;

import com.bridenix.ui.InputValidator;
import com.bridenix.ui.newpassword.NewPasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPasswordActivity_MembersInjector<VM extends ChangePasswordViewModel> implements MembersInjector<NewPasswordActivity<VM>> {
  public final Provider<InputValidator> viewModelFactoryProvider;

  public NewPasswordActivity_MembersInjector(Provider<InputValidator> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ChangePasswordViewModel> MembersInjector<NewPasswordActivity<VM>> create(
      Provider<InputValidator> viewModelFactoryProvider) {
    // VM only fixes the activity type at compile time. The stored provider is the same whichever
    // VM the caller chooses.
    return new NewPasswordActivity_MembersInjector<VM>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewPasswordActivity<VM> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this can set the field without an injector instance.
   */
  public static <VM extends ChangePasswordViewModel> void injectViewModelFactory(
      NewPasswordActivity<VM> instance, InputValidator viewModelFactory) {
    instance.dependency = viewModelFactory;
  }
}
