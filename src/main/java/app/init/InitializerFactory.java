/*
 * Factory that builds ConnectivityInitializer through its @Inject constructor from a navigator, a
 * review validator and a flag state provider. It keeps no instance, so each get returns a new
 * initializer with its own started flag and no cached screens.
 */
package app.init;

import navigation.Navigator;

import app.data.FlagState;
import app.nav.ReviewContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitializerFactory implements Factory<ConnectivityInitializer> {

    public final Provider<Navigator> stepFactoryProvider;
    public final Provider<ReviewContracts.ReviewValidator> connectivityProvider;
    public final Provider<FlagState> sessionProvider;

    public InitializerFactory(Provider<Navigator> stepFactoryProvider, Provider<ReviewContracts.ReviewValidator> connectivityProvider, Provider<FlagState> sessionProvider) {
        this.stepFactoryProvider = stepFactoryProvider;
        this.connectivityProvider = connectivityProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ConnectivityInitializer get() {
        // The providers are queried in constructor-argument order on every call.
        return new ConnectivityInitializer(stepFactoryProvider.get(), connectivityProvider.get(), sessionProvider.get());
    }

    /**
     * Static creator that takes the same three providers as the constructor.
     */
    public static InitializerFactory create(Provider<Navigator> stepFactoryProvider, Provider<ReviewContracts.ReviewValidator> connectivityProvider, Provider<FlagState> sessionProvider) {
        return new InitializerFactory(stepFactoryProvider, connectivityProvider, sessionProvider);
    }
}
