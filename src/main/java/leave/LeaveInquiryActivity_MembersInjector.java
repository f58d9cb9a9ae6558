/*
 * Dagger members injector for LeaveInquiryActivity that sets three fields from three providers.
 * injectMembers pulls one value from each provider and passes it to the matching static method,
 * which writes the field directly. Those static methods can also be called alone to set a single
 * field. The names differ from the fields they feed: leaveModel goes to accountRepository, account
 * to session, and presenter to validator.
 */
package leave;

import app.banking.AccountRegistry;

import com.bridenix.ui.InputValidator;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class LeaveInquiryActivity_MembersInjector implements MembersInjector<LeaveInquiryActivity> {
    public final Provider<AccountRegistry> leaveModelProvider;
    public final Provider<Customer> accountProvider;
    public final Provider<InputValidator> presenterProvider;

    public LeaveInquiryActivity_MembersInjector(Provider<AccountRegistry> leaveModelProvider, Provider<Customer> accountProvider, Provider<InputValidator> presenterProvider) {
        this.leaveModelProvider = leaveModelProvider;
        this.accountProvider = accountProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LeaveInquiryActivity> create(Provider<AccountRegistry> leaveModelProvider, Provider<Customer> accountProvider, Provider<InputValidator> presenterProvider) {
        return new LeaveInquiryActivity_MembersInjector(leaveModelProvider, accountProvider, presenterProvider);
    }

    public static void injectLeaveModel(LeaveInquiryActivity instance, AccountRegistry leaveModel) {
        instance.accountRepository = leaveModel;
    }

    public static void injectAccount(LeaveInquiryActivity instance, Customer account) {
        instance.session = account;
    }

    public static void injectPresenter(LeaveInquiryActivity instance, InputValidator presenter) {
        instance.validator = presenter;
    }

    @Override
    public void injectMembers(LeaveInquiryActivity instance) {
        // Fields are filled in this order: registry, customer, then validator. Each get happens at
        // injection time, not when the injector is built.
        injectLeaveModel(instance, this.leaveModelProvider.get());
        injectAccount(instance, this.accountProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }
}
