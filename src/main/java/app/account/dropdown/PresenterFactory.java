/*
 * Builds a plain ComplaintPresenter by calling its constructor directly, whereas
 * CmsModule.providePresenter returns an anonymous subclass. Each get() reads the state, customer,
 * registry and context providers in constructor order and returns a new presenter. create only
 * wraps the providers.
 */
package app.account.dropdown;

public final class PresenterFactory implements dagger.internal.Factory<app.account.dropdown.ComplaintPresenter> {
    /**
     * The ItemAdapter provider; in CmsModule this binding is the ComplaintFlowController itself.
     */
    public final javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider;

    public final javax.inject.Provider<lib.ibm.model.Customer> modelProvider;

    public final javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider;

    public final javax.inject.Provider<android.content.Context> contextProvider;

    public PresenterFactory(
            javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider,
            javax.inject.Provider<lib.ibm.model.Customer> modelProvider,
            javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider,
            javax.inject.Provider<android.content.Context> contextProvider) {
        this.stateProvider = stateProvider;
        this.modelProvider = modelProvider;
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public app.account.dropdown.ComplaintPresenter get() {
        // No null check is needed because new never yields null. A provider that returns null
        // passes that null straight into the constructor.
        return new app.account.dropdown.ComplaintPresenter(stateProvider.get(), modelProvider.get(), navigatorProvider.get(), contextProvider.get());
    }

    public static PresenterFactory create(
            javax.inject.Provider<app.mvp.ItemAdapter<app.banking.StatusCode>> stateProvider,
            javax.inject.Provider<lib.ibm.model.Customer> modelProvider,
            javax.inject.Provider<app.banking.AccountRegistry> navigatorProvider,
            javax.inject.Provider<android.content.Context> contextProvider) {
        return new PresenterFactory(stateProvider, modelProvider, navigatorProvider, contextProvider);
    }
}
