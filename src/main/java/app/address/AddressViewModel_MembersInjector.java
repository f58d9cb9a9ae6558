/*
 * Fills the three injected fields of AddressViewModel from providers: the SessionManager provider
 * supplies navigator, the presenter provider supplies presenter and the ConfigInitializer provider
 * supplies repository. injectMembers asks each provider for a value on every call, while the
 * static inject methods set one field from a value the caller already holds.
 */
package app.address;

import com.bridenix.manager.ConfigInitializer;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import app.nav.AddressContracts;

public final class AddressViewModel_MembersInjector implements MembersInjector<AddressViewModel> {
    /**
     * Held as providers, so no value is fetched until injectMembers runs.
     */
    public final Provider<SessionManager> analyticsProvider;
    public final Provider<AddressContracts.AddressPresenter> presenterProvider;
    public final Provider<ConfigInitializer> managerProvider;

    public AddressViewModel_MembersInjector(
            Provider<SessionManager> analyticsProvider, Provider<AddressContracts.AddressPresenter> presenterProvider, Provider<ConfigInitializer> managerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<AddressViewModel> create(
            Provider<SessionManager> analyticsProvider, Provider<AddressContracts.AddressPresenter> presenterProvider, Provider<ConfigInitializer> managerProvider) {
        return new AddressViewModel_MembersInjector(analyticsProvider, presenterProvider, managerProvider);
    }

    public static void injectPresenter(AddressViewModel instance, AddressContracts.AddressPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRepository(AddressViewModel instance, ConfigInitializer repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(AddressViewModel instance) {
        instance.navigator = analyticsProvider.get();
        instance.presenter = presenterProvider.get();
        instance.repository = managerProvider.get();
    }
}
