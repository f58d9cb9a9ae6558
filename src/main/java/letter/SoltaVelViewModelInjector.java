/*
 * Dagger members injector for SoltaVelViewModel. Each injectMembers call fetches one
 * SessionManager and one UseCase from the providers, in that order, and writes them straight into
 * the fields. The static injectUseCase sets only useCase.
 */
package letter;

import app.banking.StatusCode;

import session.SessionManager;

import com.morkim.tectonic.usecase.UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills navigator and useCase on a SoltaVelViewModel from their providers.
 */
public final class SoltaVelViewModelInjector implements MembersInjector<SoltaVelViewModel> {
    public final Provider<SessionManager> viewModelProvider;
    public final Provider<UseCase<StatusCode>> useCaseProvider;

    public SoltaVelViewModelInjector(Provider<SessionManager> provider, Provider<UseCase<StatusCode>> provider2) {
        this.viewModelProvider = provider;
        this.useCaseProvider = provider2;
    }

    public static MembersInjector<SoltaVelViewModel> create(Provider<SessionManager> provider, Provider<UseCase<StatusCode>> provider2) {
        return new SoltaVelViewModelInjector(provider, provider2);
    }

    public static void injectUseCase(SoltaVelViewModel soltaVelViewModel, UseCase<StatusCode> useCase) {
        soltaVelViewModel.useCase = useCase;
    }

    @Override
    public void injectMembers(SoltaVelViewModel instance) {
        // navigator is not declared in SoltaVelViewModel, so this writes the field it inherits
        // from BaseViewModel.
        instance.navigator = this.viewModelProvider.get();
        instance.useCase = this.useCaseProvider.get();
    }
}
