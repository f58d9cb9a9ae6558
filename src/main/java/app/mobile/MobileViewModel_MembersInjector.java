/*
 * Fills a MobileViewModel's injected fields from five providers, one get per field on each
 * injectMembers call, in the order navigator, loginUseCase, device, preferences, appVersion.
 * Existing values are overwritten. Whether repeated injections share objects depends on each
 * provider's own scoping.
 */
package app.mobile;

import app.banking.StatusCode;
import app.secure.CredentialStore;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Device;

public final class MobileViewModel_MembersInjector implements MembersInjector<MobileViewModel> {
  /**
   * Provider names do not match their targets: this SessionManager goes to navigator,
   * sessionProvider feeds loginUseCase, apiProvider feeds preferences and tokenProvider feeds
   * appVersion.
   */
  public final Provider<SessionManager> userProvider;

  public final Provider<UseCaseRunner<StatusCode>> sessionProvider;

  public final Provider<Device> deviceProvider;

  public final Provider<CredentialStore> apiProvider;

  public final Provider<String> tokenProvider;

  public MobileViewModel_MembersInjector(Provider<SessionManager> userProvider,
                                         Provider<UseCaseRunner<StatusCode>> sessionProvider,
                                         Provider<Device> deviceProvider,
                                         Provider<CredentialStore> apiProvider,
                                         Provider<String> tokenProvider) {
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.deviceProvider = deviceProvider;
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface; the public constructor produces
   * the same wiring.
   */
  public static MembersInjector<MobileViewModel> create(Provider<SessionManager> userProvider,
                                                        Provider<UseCaseRunner<StatusCode>> sessionProvider,
                                                        Provider<Device> deviceProvider,
                                                        Provider<CredentialStore> apiProvider,
                                                        Provider<String> tokenProvider) {
    return new MobileViewModel_MembersInjector(userProvider, sessionProvider, deviceProvider, apiProvider, tokenProvider);
  }

  @Override
  public void injectMembers(MobileViewModel instance) {
    // Values are stored as the providers return them, with no null check here.
    instance.navigator = userProvider.get();
    instance.loginUseCase = sessionProvider.get();
    instance.device = deviceProvider.get();
    instance.preferences = apiProvider.get();
    instance.appVersion = tokenProvider.get();
  }
}
