/*
 * Supplies the OTP view by fetching the OtpPresenter from its provider and passing it through
 * DiModule.provideOtpCallback, which returns the presenter itself. ComponentImpl feeds this
 * factory the DoubleCheck-wrapped presenter provider, so the view injected into
 * BeneficiaryOtpUseCase is the same object the registrar and authenticator use. A null result
 * becomes a NullPointerException.
 */
package app.di20;

import app.mvp.BeneficiaryOtpUseCase;
import otp.OtpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpCallbackFactory implements Factory<BeneficiaryOtpUseCase.OtpView>
{
    public final Provider<OtpPresenter> repositoryProvider;
    public final DiModule module;

    public OtpCallbackFactory(DiModule module, Provider<OtpPresenter> repositoryProvider)
    {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BeneficiaryOtpUseCase.OtpView get() {
        return provideOtpCallback(module,repositoryProvider.get());
    }

    public static OtpCallbackFactory create(DiModule module, Provider<OtpPresenter> repositoryProvider)
    {
        return new OtpCallbackFactory(module, repositoryProvider);
    }

    public static BeneficiaryOtpUseCase.OtpView provideOtpCallback(DiModule instance, OtpPresenter repository)
    {
        return Preconditions.checkNotNull(
                instance.provideOtpCallback(repository),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
