/*
 * Supplies the OTP provider binding. get() reads the IsamInterceptor from its provider and passes
 * it through DiModule.provideIsamAuth, which returns it unchanged as a
 * BeneficiaryOtpUseCase.OtpProvider. A null result is rejected with a NullPointerException.
 * ComponentImpl wraps this factory in DoubleCheck, so the module method runs once per component.
 */
package app.di20;

import app.mvp.BeneficiaryOtpUseCase;

import com.bridenix.isam.IsamInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IsamAuthFactory implements Factory<BeneficiaryOtpUseCase.OtpProvider>
{
    public final DiModule module;
    public final Provider<IsamInterceptor> isamProvider;

    public IsamAuthFactory(DiModule module, Provider<IsamInterceptor> isamProvider)
    {
        this.module = module;
        this.isamProvider = isamProvider;
    }

    @Override
    public BeneficiaryOtpUseCase.OtpProvider get()
    {
        return provideIsamAuth(module, isamProvider.get());
    }

    public static IsamAuthFactory create(DiModule module, Provider<IsamInterceptor> isamProvider)
    {
        return new IsamAuthFactory(module, isamProvider);
    }

    public static BeneficiaryOtpUseCase.OtpProvider provideIsamAuth(DiModule instance, IsamInterceptor isamAuth)
    {
        return Preconditions.checkNotNull(
                instance.provideIsamAuth(isamAuth),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
