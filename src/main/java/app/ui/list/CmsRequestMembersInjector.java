/*
 * Fills the injectable fields of a CmsRequestViewModel from three providers. injectMembers writes
 * navigator from the SessionManager provider, then useCase, then customer, fetching each value on
 * every call, so the view model's fields are set only once this runs. The static helpers set
 * single fields for callers that already hold the values; there is none for navigator.
 */
package app.ui.list;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import ae.selmelor.digitalksa.ui.cmsrequest.CmsRequestViewModel;
import app.banking.StatusCode;
import session.SessionManager;
import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class CmsRequestMembersInjector implements MembersInjector<CmsRequestViewModel> {
    /**
     * Supplies the SessionManager that injectMembers assigns to the view model's navigator field.
     */
    public final Provider<SessionManager> serviceProvider;

    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public final Provider<Customer> modelProvider;

    public CmsRequestMembersInjector(
            Provider<SessionManager> serviceProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider,
            Provider<Customer> modelProvider) {
        this.serviceProvider = serviceProvider;
        this.useCaseProvider = useCaseProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(CmsRequestViewModel instance) {
        instance.navigator = serviceProvider.get();
        instance.useCase = useCaseProvider.get();
        instance.customer = modelProvider.get();
    }

    public static MembersInjector<CmsRequestViewModel> create(
            Provider<SessionManager> serviceProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider,
            Provider<Customer> modelProvider) {
        return new CmsRequestMembersInjector(serviceProvider, useCaseProvider, modelProvider);
    }

    /**
     * Sets only customer; the other fields keep whatever they held.
     */
    public static void injectModel(CmsRequestViewModel instance, Customer model) {
        instance.customer = model;
    }

    public static void injectUseCase(
            CmsRequestViewModel instance,
            UseCaseRunner<StatusCode> useCase) {
        instance.useCase = useCase;
    }
}
