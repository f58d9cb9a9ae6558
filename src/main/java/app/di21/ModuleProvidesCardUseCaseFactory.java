/*
 * Factory for the beneficiary resetter binding: each get reads an AccountHolder from its provider
 * and hands it to AppModule.provideCardUseCase, which wraps it in a ResetCallback. The static
 * proxy throws NullPointerException if the module returns null; caching is left to the component's
 * DoubleCheck wrapper.
 */
package app.di21;

import com.bridenix.manager.BaseProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

public final class ModuleProvidesCardUseCaseFactory implements Factory<LogoutUseCase.BeneficiaryResetter> {
    public final AppModule module;

    public final Provider<BaseProfileManager.AccountHolder> settingsProvider;

    public ModuleProvidesCardUseCaseFactory(
            AppModule module,
            Provider<BaseProfileManager.AccountHolder> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public LogoutUseCase.BeneficiaryResetter get() {
        return proxyProvideCardUseCase(module, settingsProvider.get());
    }

    /**
     * Only stores the arguments; the provider is first read on get.
     */
    public static ModuleProvidesCardUseCaseFactory create(
            AppModule module,
            Provider<BaseProfileManager.AccountHolder> settingsProvider) {
        return new ModuleProvidesCardUseCaseFactory(module, settingsProvider);
    }

    /**
     * Callable without a factory instance, given a module and an AccountHolder.
     */
    public static LogoutUseCase.BeneficiaryResetter proxyProvideCardUseCase(
            AppModule instance,
            BaseProfileManager.AccountHolder settings) {
        return Preconditions.checkNotNull(
                instance.provideCardUseCase(settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
