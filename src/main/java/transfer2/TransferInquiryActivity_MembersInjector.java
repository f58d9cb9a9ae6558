/*
 * Dagger members injector for TransferInquiryActivity that sets two fields from two providers.
 * injectMembers takes one value from each provider and passes it to the matching static method,
 * which assigns the field. Those static methods can also set a single field alone. The Customer
 * goes to profileModel and the InputValidator to validator.
 */
package transfer2;

import com.bridenix.ui.InputValidator;
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class TransferInquiryActivity_MembersInjector implements MembersInjector<TransferInquiryActivity> {
    public final Provider<Customer> modelProvider;
    public final Provider<InputValidator> presenterProvider;

    public TransferInquiryActivity_MembersInjector(Provider<Customer> modelProvider, Provider<InputValidator> presenterProvider) {
        this.modelProvider = modelProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransferInquiryActivity> create(Provider<Customer> modelProvider, Provider<InputValidator> presenterProvider) {
        return new TransferInquiryActivity_MembersInjector(modelProvider, presenterProvider);
    }

    public static void injectModel(TransferInquiryActivity instance, Customer model) {
        instance.profileModel = model;
    }

    public static void injectPresenter(TransferInquiryActivity instance, InputValidator presenter) {
        instance.validator = presenter;
    }

    @Override
    public void injectMembers(TransferInquiryActivity instance) {
        // The Customer is fetched and assigned before the validator. Both are fetched at injection
        // time.
        injectModel(instance, this.modelProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }
}
