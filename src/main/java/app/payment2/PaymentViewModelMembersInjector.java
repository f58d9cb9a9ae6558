/*
 * Dagger members injector for PaymentViewModel: it keeps a SessionManager provider and, in
 * injectMembers, assigns whatever provider.get() returns to the instance's navigator field, which
 * handleTitleIntent later attaches.
 */
package app.payment2;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class PaymentViewModelMembersInjector implements MembersInjector<PaymentViewModel> {
  public final Provider<SessionManager> provider;

  public PaymentViewModelMembersInjector(Provider<SessionManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<PaymentViewModel> create(Provider<SessionManager> provider) {
    return new PaymentViewModelMembersInjector(provider);
  }

  @Override
  public void injectMembers(PaymentViewModel instance) {
    instance.navigator = provider.get();
  }
}
