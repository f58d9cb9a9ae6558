/*
 * A Dagger MembersInjector that fills BaseLoginViewModel's injected fields from five providers.
 * injectMembers calls get() on each provider for every instance it injects, so whether instances
 * are shared depends on how each binding is scoped. The SessionManager provider fills the
 * inherited navigator field, while the other four fill the login use case, the device, the
 * credential store and the app version. Each static inject method sets only one field and leaves
 * the others as they were, and no static method sets navigator.
 */
package app.login;

import app.banking.StatusCode;
import ai.Container;
import app.secure.CredentialStore;
import session.SessionManager;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Device;

public final class BaseLoginViewModel_MembersInjector<U extends Container>
    implements MembersInjector<BaseLoginViewModel<U>> {
  public final Provider<SessionManager> eventBusProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<Device> deviceProvider;

  public final Provider<CredentialStore> storeProvider;

  public final Provider<String> versionProvider;

  public BaseLoginViewModel_MembersInjector(Provider<SessionManager> eventBusProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> storeProvider, Provider<String> versionProvider) {
    this.eventBusProvider = eventBusProvider;
    this.useCaseProvider = useCaseProvider;
    this.deviceProvider = deviceProvider;
    this.storeProvider = storeProvider;
    this.versionProvider = versionProvider;
  }

  public static <U extends Container> MembersInjector<BaseLoginViewModel<U>> create(
      Provider<SessionManager> eventBusProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Device> deviceProvider, Provider<CredentialStore> storeProvider,
      Provider<String> versionProvider) {
    return new BaseLoginViewModel_MembersInjector<U>(eventBusProvider, useCaseProvider, deviceProvider, storeProvider, versionProvider);
  }

  @Override
  public void injectMembers(BaseLoginViewModel<U> instance) {
    // Sets the navigator field from the superclass, which BaseLoginViewModel uses in
    // onIntentReceived and handleTitleIntent.
    instance.navigator = eventBusProvider.get();
    instance.loginUseCase = useCaseProvider.get();
    instance.device = deviceProvider.get();
    instance.preferences = storeProvider.get();
    instance.appVersion = versionProvider.get();
  }

  public static <U extends Container> void injectUseCase(BaseLoginViewModel<U> instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.loginUseCase = useCase;
  }

  public static <U extends Container> void injectDevice(BaseLoginViewModel<U> instance,
      Device device) {
    instance.device = device;
  }

  public static <U extends Container> void injectStore(BaseLoginViewModel<U> instance,
      CredentialStore store) {
    instance.preferences = store;
  }

  public static <U extends Container> void injectVersion(BaseLoginViewModel<U> instance,
      String version) {
    instance.appVersion = version;
  }
}
