/*
 * Supplies the beneficiary Navigator. get() obtains the ActivityHolder<BaseActivity> from its
 * provider and passes it to BeneficiaryModule.provideNavigator, which wraps it in a router for the
 * feature's steps. The static proxy raises a NullPointerException on a null result.
 */
package app.beneficiary3;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BeneficiaryNavigatorFactory implements Factory<Navigator> {
    private final BeneficiaryModule module;

    /**
     * Supplies the activity holder, not a navigator; in DaggerBeneficiaryComponent it reads
     * ActivityComponent.activityHolder().
     */
    private final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

    public BeneficiaryNavigatorFactory(
            BeneficiaryModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public Navigator get() {
        // Each call makes a new router object; the component wraps this factory in DoubleCheck to
        // keep just one.
        return proxyProvideNavigator(module, navigatorProvider.get());
    }

    public static BeneficiaryNavigatorFactory create(
            BeneficiaryModule module, Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
        return new BeneficiaryNavigatorFactory(module, navigatorProvider);
    }

    public static Navigator proxyProvideNavigator(BeneficiaryModule instance, ActivityHolder<BaseActivity> holder) {
        return Preconditions.checkNotNull(
                instance.provideNavigator(holder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
