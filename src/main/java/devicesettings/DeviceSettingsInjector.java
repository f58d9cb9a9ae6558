/*
 * Dagger members injector for DeviceSettingsViewModel: it holds six providers, and injectMembers
 * copies one value from each into the view model's public fields. The view model calls
 * AppState.component().injectDeviceSettings(this) in its constructor before it reads device and
 * preferences, so those fields must be filled by then. The static inject helpers each set a single
 * field directly and bypass the providers, so they can overwrite one dependency after
 * injectMembers has run.
 */
package devicesettings;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.secure.CredentialStore;
import session.SessionManager;
import com.bridenix.manager.BaseProfileManager;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Device;

public final class DeviceSettingsInjector implements MembersInjector<DeviceSettingsViewModel> {

  public final Provider<SessionManager> eventBusProvider;

  public final Provider<BaseProfileManager> repositoryProvider;

  public final Provider<DeviceController> deviceSourceProvider;

  public final Provider<Device> deviceProvider;

  public final Provider<CredentialStore> settingsProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public DeviceSettingsInjector(Provider<SessionManager> eventBusProvider,
      Provider<BaseProfileManager> repositoryProvider,
      Provider<DeviceController> deviceSourceProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> settingsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.repositoryProvider = repositoryProvider;
    this.deviceSourceProvider = deviceSourceProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; each provider is stored as
   * given and not called until injectMembers runs.
   */
  public static MembersInjector<DeviceSettingsViewModel> create(
      Provider<SessionManager> eventBusProvider,
      Provider<BaseProfileManager> repositoryProvider,
      Provider<DeviceController> deviceSourceProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> settingsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new DeviceSettingsInjector(
        eventBusProvider,
        repositoryProvider,
        deviceSourceProvider,
        deviceProvider,
        settingsProvider,
        useCaseProvider);
  }

  /**
   * Calls get() once per provider on every injection, so whether two view models share an instance
   * depends on each provider's own scope.
   */
  @Override
  public void injectMembers(DeviceSettingsViewModel instance) {
    // Field names do not match the providers: eventBusProvider fills navigator, repositoryProvider
    // fills manager, settingsProvider fills preferences and useCaseProvider fills events.
    instance.navigator = eventBusProvider.get();
    instance.manager = repositoryProvider.get();
    instance.deviceSource = deviceSourceProvider.get();
    instance.device = deviceProvider.get();
    instance.preferences = settingsProvider.get();
    instance.events = useCaseProvider.get();
  }

  /**
   * Each static helper overwrites one field and leaves the rest as they are; calling one after
   * injectMembers replaces the value that provider gave.
   */
  public static void injectDevice(DeviceSettingsViewModel instance, Device device) {
    instance.device = device;
  }

  public static void injectDeviceSource(
      DeviceSettingsViewModel instance, DeviceController deviceSource) {
    instance.deviceSource = deviceSource;
  }

  public static void injectRepository(
      DeviceSettingsViewModel instance, BaseProfileManager repository) {
    instance.manager = repository;
  }

  public static void injectSettings(DeviceSettingsViewModel instance, CredentialStore settings) {
    instance.preferences = settings;
  }

  public static void injectUseCase(
      DeviceSettingsViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.events = useCase;
  }
}
