/*
 * Dagger members injector for LeaveViewModel. injectMembers writes navigator from a SessionManager
 * provider and leaveManager from an InquiryService provider, in that order. The static
 * injectLeaveManager sets only leaveManager.
 */
package leave;

import com.bridenix.manager.InquiryService;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class LeaveViewModel_MembersInjector implements MembersInjector<LeaveViewModel> {
    public final Provider<SessionManager> leaveModelProvider;
    public final Provider<InquiryService> leaveManagerProvider;

    public LeaveViewModel_MembersInjector(Provider<SessionManager> leaveModelProvider, Provider<InquiryService> leaveManagerProvider) {
        this.leaveModelProvider = leaveModelProvider;
        this.leaveManagerProvider = leaveManagerProvider;
    }

    public static MembersInjector<LeaveViewModel> create(Provider<SessionManager> leaveModelProvider, Provider<InquiryService> leaveManagerProvider) {
        return new LeaveViewModel_MembersInjector(leaveModelProvider, leaveManagerProvider);
    }

    public static void injectLeaveManager(LeaveViewModel instance, InquiryService leaveManager) {
        instance.leaveManager = leaveManager;
    }

    @Override
    public void injectMembers(LeaveViewModel instance) {
        // navigator is not declared in LeaveViewModel, so it is inherited from BaseViewModel or
        // one of its supertypes.
        instance.navigator = this.leaveModelProvider.get();
        instance.leaveManager = this.leaveManagerProvider.get();
    }
}
