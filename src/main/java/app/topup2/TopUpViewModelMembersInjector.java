/*
 * Sets TopUpViewModel's navigator field from a SessionManager provider. injectMembers reads the
 * provider on every call, so any caching depends on the provider passed to create or the
 * constructor.
 */
package app.topup2;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

public final class TopUpViewModelMembersInjector implements MembersInjector<TopUpViewModel>
{
    public final Provider<SessionManager> resolverProvider;
    
    public TopUpViewModelMembersInjector(final Provider<SessionManager> resolverProvider) {
        this.resolverProvider = resolverProvider;
    }
    
    public static MembersInjector<TopUpViewModel> create(final Provider<SessionManager> resolverProvider) {
        return new TopUpViewModelMembersInjector(resolverProvider);
    }
    
    @Override
    public void injectMembers(final TopUpViewModel instance) {
        instance.navigator = this.resolverProvider.get();
    }
}
