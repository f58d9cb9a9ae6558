/*
 * Dagger members injector that fills the two injected fields of OptionsDialog from providers.
 * create wraps the providers, and injectMembers reads each provider on every call. The static
 * methods each set one field directly, for callers that already hold the value.
 */
package app.options;

import com.bridenix.ui.Navigator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class OptionsDialogInjector implements MembersInjector<OptionsDialog> {
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<Navigator> navigatorProvider;

  public OptionsDialogInjector(Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Navigator> navigatorProvider) {
    this.useCaseProvider = useCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<OptionsDialog> create(
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new OptionsDialogInjector(useCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(OptionsDialog instance) {
    // Each call fetches from the providers again, so whether repeated injections share instances
    // depends on how the providers are bound.
    instance.useCase = useCaseProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectUseCase(OptionsDialog instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }

  public static void injectNavigator(OptionsDialog instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
