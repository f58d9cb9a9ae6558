/*
 * Adapts AppModule.provideLogout: get() asks its provider for the profile account holder, has the
 * module wrap it in a beneficiary resetter and throws a NullPointerException if that result is
 * null.
 */
package di5;

import com.bridenix.manager.BaseProfileManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LogoutUseCase;

public final class ProvideLogoutFactory implements Factory<LogoutUseCase.BeneficiaryResetter> {

    public final AppModule appModule;
    public final Provider<BaseProfileManager.AccountHolder> profileProvider;

    public ProvideLogoutFactory(AppModule module, Provider<BaseProfileManager.AccountHolder> profile) {
        this.appModule = module;
        this.profileProvider = profile;
    }

    @Override
    public LogoutUseCase.BeneficiaryResetter get() {
        // Nothing is cached here; the component's DoubleCheck wrapper makes this run once per
        // component.
        return Preconditions.checkNotNull(
                appModule.provideLogout(profileProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideLogoutFactory create(AppModule module, Provider<BaseProfileManager.AccountHolder> profile) {
        return new ProvideLogoutFactory(module, profile);
    }

    public static LogoutUseCase.BeneficiaryResetter proxyProvideLogout(AppModule module, BaseProfileManager.AccountHolder profile) {
        // Same call for an account holder that is already resolved.
        return Preconditions.checkNotNull(
                module.provideLogout(profile),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
