/*
 * Fills a BillsViewModel's navigator and controller fields from two providers. injectMembers reads
 * both providers on every call, while injectController sets only the controller. In either case
 * BillsViewModel.handleTitleIntent later replaces controller with the profile component's value.
 */
package app.bills.vm;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.nav.DeviceContracts;

import session.SessionManager;

public final class BillsViewModel_MembersInjector implements MembersInjector<BillsViewModel> {
    public final Provider<SessionManager> analyticsProvider;

    public final Provider<DeviceContracts.DeviceCallback> controllerProvider;

    public BillsViewModel_MembersInjector(Provider<SessionManager> analyticsProvider,
                                          Provider<DeviceContracts.DeviceCallback> controllerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<BillsViewModel> create(
            Provider<SessionManager> analyticsProvider,
            Provider<DeviceContracts.DeviceCallback> controllerProvider) {
        return new BillsViewModel_MembersInjector(analyticsProvider, controllerProvider);
    }

    @Override
    public void injectMembers(BillsViewModel instance) {
        // The SessionManager from analyticsProvider becomes the navigator that the view model
        // later uses to observe its page.
        instance.navigator = analyticsProvider.get();
        instance.controller = controllerProvider.get();
    }

    public static void injectController(BillsViewModel instance, DeviceContracts.DeviceCallback controller) {
        instance.controller = controller;
    }
}
