/*
 * Supplies the status-code ItemAdapter by fetching the OtpPresenter and passing it to
 * DiModule.provideRegistrar, which returns the presenter unchanged. ComponentImpl uses this
 * binding as the callback for the OTP authenticator, so the authenticator and the injected OTP
 * view share one presenter. A null result from the module raises NullPointerException with the
 * given message.
 */
package app.di20;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import otp.OtpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrarFactory implements Factory<ItemAdapter<StatusCode>>
{
    public final Provider<OtpPresenter> repositoryProvider;
    public final DiModule module;

    public RegistrarFactory(DiModule module, Provider<OtpPresenter> repositoryProvider)
    {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get()
    {
        return provideRegistrar(module, repositoryProvider.get());
    }

    public static RegistrarFactory create(DiModule module, Provider<OtpPresenter> repositoryProvider)
    {
        return new RegistrarFactory(module, repositoryProvider);
    }

    public static ItemAdapter<StatusCode> provideRegistrar(DiModule instance, OtpPresenter repository)
    {
        return Preconditions.checkNotNull(
                instance.provideRegistrar(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
