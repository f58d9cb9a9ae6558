/*
 * Fills a KsaSettingsViewModel's injected fields from Dagger Providers. create builds an instance
 * from six providers, and injectMembers pulls one value from each provider and assigns it. The
 * DeviceController provider is read twice, once for deviceSource and once for deviceRepository.
 * Whether those two reads return the same object depends on how that binding is scoped.
 */
package ae.selmelor.digitalksa.ui.settings;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.secure.CredentialStore;

import com.bridenix.manager.BaseProfileManager;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Device;

public final class KsaSettingsViewModel_MembersInjector implements MembersInjector<KsaSettingsViewModel> {
  public final Provider<SessionManager> daggerProvider;

  public final Provider<BaseProfileManager> sessionProvider;

  public final Provider<DeviceController> deviceRepositoryProvider;

  public final Provider<Device> deviceProvider;

  public final Provider<CredentialStore> resourceProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public KsaSettingsViewModel_MembersInjector(Provider<SessionManager> daggerProvider,
      Provider<BaseProfileManager> sessionProvider,
      Provider<DeviceController> deviceRepositoryProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> resourceProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.daggerProvider = daggerProvider;
    this.sessionProvider = sessionProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.resourceProvider = resourceProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<KsaSettingsViewModel> create(
      Provider<SessionManager> daggerProvider, Provider<BaseProfileManager> sessionProvider,
      Provider<DeviceController> deviceRepositoryProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> resourceProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new KsaSettingsViewModel_MembersInjector(
        daggerProvider, sessionProvider, deviceRepositoryProvider, deviceProvider, resourceProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(KsaSettingsViewModel instance) {
    // Field and provider names differ, so the assignments are the reference: the SessionManager
    // provider fills navigator, and the CredentialStore provider fills preferences.
    instance.navigator = daggerProvider.get();
    instance.manager = sessionProvider.get();
    instance.deviceSource = deviceRepositoryProvider.get();
    instance.device = deviceProvider.get();
    instance.preferences = resourceProvider.get();
    instance.events = useCaseProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  /**
   * Sets only deviceRepository, leaving the other fields untouched.
   */
  public static void injectDeviceRepository(KsaSettingsViewModel instance,
      DeviceController deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
