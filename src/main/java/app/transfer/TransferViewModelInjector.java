/*
 * Dagger members injector for TransferViewModel: each injection takes a fresh SessionManager from
 * the provider and stores it as the view model's navigator.
 */
package app.transfer;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class TransferViewModelInjector implements MembersInjector<TransferViewModel> {

    public final Provider<SessionManager> dataSourceProvider;

    public TransferViewModelInjector(Provider<SessionManager> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<TransferViewModel> create(Provider<SessionManager> dataSourceProvider) {
        return new TransferViewModelInjector(dataSourceProvider);
    }

    @Override
    public void injectMembers(TransferViewModel instance) {
        // Called per instance; the provider decides whether instances share one SessionManager.
        instance.navigator = dataSourceProvider.get();
    }
    
}
