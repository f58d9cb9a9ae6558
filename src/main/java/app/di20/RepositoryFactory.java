/*
 * Builds the OtpPresenter from a Navigator and a LoadingView, both read from providers when get()
 * runs, and leaves construction to DiModule.provideRepository. This presenter is the root of the
 * chain: the OTP view, registrar and authenticator bindings all read it. The static helper turns a
 * null presenter into a NullPointerException. ComponentImpl wraps the factory in DoubleCheck, so
 * one presenter exists per component.
 */
package app.di20;

import app.data.LoadingView;
import navigation.Navigator;
import otp.OtpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<OtpPresenter>
{
    public final Provider<Navigator> navigatorProvider;
    public final Provider<LoadingView> serviceProvider;
    public final DiModule module;

    public RepositoryFactory(
            DiModule module,
            Provider<Navigator> navigatorProvider,
            Provider<LoadingView> serviceProvider)
    {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public OtpPresenter get()
    {
        return provideRepository(module, navigatorProvider.get(), serviceProvider.get());
    }

    public static RepositoryFactory create(DiModule module, Provider<Navigator> navigatorProvider, Provider<LoadingView> serviceProvider)
    {
        return new RepositoryFactory(module, navigatorProvider, serviceProvider);
    }

    public static OtpPresenter provideRepository(DiModule instance, Navigator navigator, LoadingView service)
    {
        return Preconditions.checkNotNull(
                instance.provideRepository(navigator, service),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
