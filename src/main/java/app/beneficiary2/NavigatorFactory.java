/*
 * Produces the feature's Navigator by taking an activity holder from its provider and passing it
 * to the module's provideNavigator. The static proxy does the same with a holder already in hand.
 * A null result from the module throws NullPointerException with the given message.
 */
package app.beneficiary2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator>
{
    public final BeneficiaryModule module;
    public final Provider<ActivityHolder<BaseActivity>> holderProvider;
    
    public NavigatorFactory(final BeneficiaryModule module, final Provider<ActivityHolder<BaseActivity>> holderProvider) {
        this.module = module;
        this.holderProvider = holderProvider;
    }
    
    public static NavigatorFactory create(final BeneficiaryModule module, final Provider<ActivityHolder<BaseActivity>> holderProvider) {
        return new NavigatorFactory(module, holderProvider);
    }
    
    public static Navigator proxyProvideNavigator(final BeneficiaryModule instance, final ActivityHolder<BaseActivity> holder) {
        return Preconditions.<Navigator>checkNotNull(instance.provideNavigator(holder), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * Each call builds a new router; BeneficiaryComponentImpl wraps this factory in DoubleCheck,
     * so it runs only once per component.
     */
    @Override
    public Navigator get() {
        return Preconditions.<Navigator>checkNotNull(this.module.provideNavigator(this.holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
