/*
 * Fills the injected fields of a ProductApplicationViewModel from three providers: the navigator
 * from a SessionManager provider, the applicant data, and the input validator. injectMembers calls
 * get on each provider once per injection, so what an instance receives depends on each provider's
 * scoping. The static helpers set a single field directly, without providers.
 */
package app.loanform;

import com.bridenix.ui.InputValidator;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class ProductApplicationViewModelInjector implements MembersInjector<ProductApplicationViewModel> {
    public final Provider<SessionManager> productRepositoryProvider;
    public final Provider<Customer> applicantDataProvider;
    public final Provider<InputValidator> phoneValidatorProvider;

    public ProductApplicationViewModelInjector(Provider<SessionManager> provider, Provider<Customer> provider2, Provider<InputValidator> provider3) {
        this.productRepositoryProvider = provider;
        this.applicantDataProvider = provider2;
        this.phoneValidatorProvider = provider3;
    }

    public static MembersInjector<ProductApplicationViewModel> create(Provider<SessionManager> productRepositoryProvider2, Provider<Customer> customerProvider, Provider<InputValidator> inputValidatorProvider) {
        return new ProductApplicationViewModelInjector(productRepositoryProvider2, customerProvider, inputValidatorProvider);
    }

    @Override
    public void injectMembers(ProductApplicationViewModel instance) {
        // The SessionManager provider's value goes into navigator, the object that
        // handleTitleIntent attaches the view model to.
        instance.navigator = this.productRepositoryProvider.get();
        instance.applicantData = this.applicantDataProvider.get();
        instance.phoneValidator = this.phoneValidatorProvider.get();
    }

    public static void injectApplicantData(ProductApplicationViewModel instance, Customer applicantData2) {
        instance.applicantData = applicantData2;
    }

    public static void injectPhoneValidator(ProductApplicationViewModel instance, InputValidator phoneValidator2) {
        instance.phoneValidator = phoneValidator2;
    }
}
