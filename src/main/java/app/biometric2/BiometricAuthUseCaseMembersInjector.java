/*
 * Dagger members injector that fills the four @Inject fields of BiometricAuthUseCase. It keeps one
 * Provider per field. injectMembers asks each provider for a value and hands it to the matching
 * static inject method, which only assigns the public field. The static create and inject methods
 * let callers build the injector, or set a single field without holding an injector.
 */
package app.biometric2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricAuthUseCaseMembersInjector implements MembersInjector<BiometricAuthUseCase> {

    public final Provider<BiometricAuthUseCase.Availability> availabilityProvider;
    public final Provider<BiometricAuthUseCase.Prompt> promptProvider;
    public final Provider<BiometricAuthUseCase.Authenticator> authenticatorProvider;
    public final Provider<BiometricAuthUseCase.View> viewProvider;


    public BiometricAuthUseCaseMembersInjector(Provider<BiometricAuthUseCase.Availability> availabilityProvider, Provider<BiometricAuthUseCase.Prompt> promptProvider, Provider<BiometricAuthUseCase.Authenticator> authenticatorProvider, Provider<BiometricAuthUseCase.View> viewProvider) {
        this.availabilityProvider = availabilityProvider;
        this.promptProvider = promptProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<BiometricAuthUseCase> create(
            Provider<BiometricAuthUseCase.Availability> availabilityProvider,
            Provider<BiometricAuthUseCase.Prompt> promptProvider,
            Provider<BiometricAuthUseCase.Authenticator> authenticatorProvider,
            Provider<BiometricAuthUseCase.View> viewProvider) {

        return new BiometricAuthUseCaseMembersInjector(availabilityProvider, promptProvider, authenticatorProvider, viewProvider);
    }

    /**
     * These static setters write the field directly with no null check, so a null argument leaves
     * the use case with a null collaborator.
     */
    public static void injectAuthenticator(
            BiometricAuthUseCase instance,
            BiometricAuthUseCase.Authenticator authenticator) {

        instance.authenticator = authenticator;
    }

    public static void injectPrompt(BiometricAuthUseCase instance, BiometricAuthUseCase.Prompt prompt) {
        instance.prompt = prompt;
    }

    public static void injectAvailability(
            BiometricAuthUseCase instance,
            BiometricAuthUseCase.Availability availability) {

        instance.availability = availability;
    }

    public static void injectView(BiometricAuthUseCase instance, BiometricAuthUseCase.View view) {
        instance.view = view;
    }

    /**
     * Each call pulls new values from the providers, so whether two use cases share an
     * authenticator or a view depends on those providers. The order is availability, prompt,
     * authenticator, view. If a get throws, the fields after it keep their earlier values.
     */
    @Override
    public void injectMembers(BiometricAuthUseCase instance) {
        injectAvailability(instance, availabilityProvider.get());
        injectPrompt(instance, promptProvider.get());
        injectAuthenticator(instance, authenticatorProvider.get());
        injectView(instance, viewProvider.get());
    }
}
