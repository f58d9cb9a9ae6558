/*
 * Supplies the ComplaintService binding. get() reads the ItemAdapter, Customer, AccountRegistry
 * and Context providers in that order and passes the values to CmsModule.providePresenter. Per
 * CmsModule.provideState, the ItemAdapter value is the ComplaintFlowController, so the service
 * built here reports into that controller. create and proxyPresenter expose the same construction
 * path as static entry points.
 */
package app.account.dropdown;

import app.usecase2.ComplaintUseCase;

public final class CmsPresenterFactory implements dagger.internal.Factory<ComplaintUseCase.ComplaintService> {
    public final app.account.dropdown.CmsModule module;

    /**
     * Source of the presenter's first constructor argument, the ItemAdapter state.
     */
    public final javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider;

    public final javax.inject.Provider<lib.ibm.model.Customer> modelProvider;

    public final javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider;

    public final javax.inject.Provider<android.content.Context> contextProvider;

    public CmsPresenterFactory(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider,
            javax.inject.Provider<lib.ibm.model.Customer> modelProvider,
            javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider,
            javax.inject.Provider<android.content.Context> contextProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
        this.modelProvider = modelProvider;
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ComplaintUseCase.ComplaintService get() {
        // Each get() asks all four providers afresh, so unscoped providers give new dependencies
        // to every presenter built here.
        return proxyPresenter(module, stateProvider.get(), modelProvider.get(), navigatorProvider.get(), contextProvider.get());
    }

    public static CmsPresenterFactory create(
            app.account.dropdown.CmsModule module,
            javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider,
            javax.inject.Provider<lib.ibm.model.Customer> modelProvider,
            javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider,
            javax.inject.Provider<android.content.Context> contextProvider) {
        return new CmsPresenterFactory(module, stateProvider, modelProvider, navigatorProvider, contextProvider);
    }

    public static ComplaintUseCase.ComplaintService proxyPresenter(
            app.account.dropdown.CmsModule instance,
            app.mvp.ItemAdapter<app.banking.StatusCode> state,
            lib.ibm.model.Customer model,
            app.banking.AccountRegistry navigator,
            android.content.Context viewContext) {
        // A null from providePresenter is rejected with a NullPointerException carrying this
        // message. The shown module builds its presenter with new, so it never returns null.
        return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(state, model, navigator, viewContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}
