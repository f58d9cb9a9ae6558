/*
 * Injects a BillViewModel by assigning its navigator field the value from a SessionManager
 * provider; create is equivalent to the constructor. Each injectMembers call asks the provider
 * again, so whether view models share that object depends on the provider's scope.
 */
package app.bill.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

public final class BillViewModelMembersInjector implements MembersInjector<BillViewModel> {
  public final Provider<SessionManager> trackerProvider;

  public BillViewModelMembersInjector(Provider<SessionManager> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BillViewModel> create(Provider<SessionManager> trackerProvider) {
    return new BillViewModelMembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(BillViewModel instance) {
    instance.navigator = trackerProvider.get();
  }
}
