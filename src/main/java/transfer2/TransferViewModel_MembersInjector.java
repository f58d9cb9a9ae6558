/*
 * Dagger members injector for TransferViewModel. injectMembers sets the inherited navigator field
 * from a SessionManager provider and then transferManager from an InquiryService provider. The
 * static injectTransferManager sets only transferManager and leaves navigator untouched.
 */
package transfer2;

import com.bridenix.manager.InquiryService;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class TransferViewModel_MembersInjector implements MembersInjector<TransferViewModel> {
    public final Provider<SessionManager> transferModelProvider;
    public final Provider<InquiryService> transferManagerProvider;

    public TransferViewModel_MembersInjector(Provider<SessionManager> transferModelProvider, Provider<InquiryService> transferManagerProvider) {
        this.transferModelProvider = transferModelProvider;
        this.transferManagerProvider = transferManagerProvider;
    }

    public static MembersInjector<TransferViewModel> create(Provider<SessionManager> transferModelProvider, Provider<InquiryService> transferManagerProvider) {
        return new TransferViewModel_MembersInjector(transferModelProvider, transferManagerProvider);
    }

    public static void injectTransferManager(TransferViewModel instance, InquiryService transferManager) {
        instance.transferManager = transferManager;
    }

    @Override
    public void injectMembers(TransferViewModel instance) {
        // Both providers are queried again on every injection, so whether instances are shared or
        // fresh depends on their bindings.
        instance.navigator = this.transferModelProvider.get();
        instance.transferManager = this.transferManagerProvider.get();
    }
}
