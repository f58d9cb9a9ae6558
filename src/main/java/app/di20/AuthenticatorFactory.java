/*
 * Supplies the OTP gateway. On each get() it reads a Retrofit instance and the status-code adapter
 * from its providers and passes them to DiModule.provideOtpAuthenticator. create() and the
 * constructor only store the three references, so nothing is resolved until get() runs. The static
 * provideAuthenticator turns a null result from the module into a NullPointerException with the
 * given message, so callers never receive null.
 */
package app.di20;

import app.banking.StatusCode;
import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticatorFactory implements Factory<BeneficiaryOtpUseCase.OtpGateway>
{
    public final Provider<Retrofit> serviceProvider;
    public final DiModule module;
    public final Provider<ItemAdapter<StatusCode>> registrarProvider;

    public AuthenticatorFactory(DiModule module, Provider<Retrofit> serviceProvider, Provider<ItemAdapter<StatusCode>> registrarProvider)
    {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.registrarProvider = registrarProvider;
    }

    @Override
    public BeneficiaryOtpUseCase.OtpGateway get()
    {
        // Each call fetches its dependencies from the providers again. Any caching comes from
        // wrapping this factory, as ComponentImpl does with DoubleCheck.
        return provideAuthenticator(module, serviceProvider.get(), registrarProvider.get());
    }

    public static AuthenticatorFactory create(DiModule module, Provider<Retrofit> serviceProvider, Provider<ItemAdapter<StatusCode>> registrarProvider)
    {
        return new AuthenticatorFactory(module, serviceProvider,registrarProvider);
    }

    public static BeneficiaryOtpUseCase.OtpGateway provideAuthenticator(DiModule instance, Retrofit otpService, ItemAdapter<StatusCode> callback)
    {
        return Preconditions.checkNotNull(
                instance.provideOtpAuthenticator(otpService, callback),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
