/*
 * Declares the Dagger bindings for the welcome flow. The CredentialStore serves as
 * WelcomeSkipChecker, and the WelcomeUserPresenter serves as UserStateSource.
 * ScreenFactory.createOtpScreen builds the presenter from the Navigator and FlagState. The
 * Navigator is a BaseRouter that resolves screens through the activity holder. provideWelcomeClass
 * names BeneficiaryUseCase as the use-case class.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import app.core.ScopeQ;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.data.WelcomeUserPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.secure.CredentialStore;
import navigation.Navigator;
import navigation.Step;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.WelcomeUser;

@Module
public class WelcomeModule {

    @Provides @ScopeQ
    public WelcomeUser.WelcomeSkipChecker provideWelcomeUser(CredentialStore credentialStore) {
        // Returns the store itself rather than a wrapper.
        return credentialStore;
    }

    @Provides
    public WelcomeUser.UserStateSource provideWelcomeUserPort(WelcomeUserPresenter welcomeUserPresenter) {
        // Has no @ScopeQ mark, but it returns its argument, so the identity of this binding comes
        // from the WelcomeUserPresenter binding below.
        return welcomeUserPresenter;
    }

    @Provides @ScopeQ
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityRef) {
        // Screens are looked up through the injected activity holder.
        return new BaseRouter<BaseActivity>(activityRef) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> context, String namespace) {
                // The lookup uses the same holder passed to the BaseRouter constructor, and the
                // namespace is forwarded unchanged.
                return activityRef.getOrCreate(context, namespace);
            }
        };
    }

    @Provides @ScopeQ
    public WelcomeUserPresenter provideWelcomeUseCase(Navigator navigator, ScreenFactory ScreenFactory, FlagState flagState) {
        // The ScreenFactory decides how the presenter is built; this module only supplies the
        // Navigator and FlagState it needs.
        return ScreenFactory.createOtpScreen(navigator, flagState);
    }


    @Provides
    public Class<? extends com.morkim.tectonic.usecase.UseCase<Void>> provideWelcomeClass() {
        // Returns a class object rather than an instance.
        return BeneficiaryUseCase.class;
    }


}
