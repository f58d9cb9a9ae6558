/*
 * Binds the startup flow's collaborators for Dagger. A ConnectivityInitializer is built from the
 * navigator, credential store and flag state. It then serves as the init view and, wrapped in an
 * InitManager, as the initializer. The settings, session and profile bindings hand back their
 * argument unchanged, while the wallet and device bindings wrap theirs in new adapter objects.
 * Bindings marked @ScopeQ are meant to give one instance per component of that scope.
 */
package app.di11;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.biometric.BiometricEnrollPresenter;
import app.core.ScopeQ;
import app.data.FlagState;
import app.init.ConnectivityInitializer;
import app.init.InitializerAdapter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.nav.ReviewContracts;
import navigation.Navigator;
import navigation.Step;
import app.secure.CredentialStore;
import token.TokenManager;

import android.content.Intent;
import android.os.Bundle;

import com.bridenix.manager.InitManager;
import com.bridenix.manager.ProfileInitializer;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule
{
    /**
     * Wraps the presenter so that, when that binding is scoped, the initializer and the init view
     * from provideInitView drive the same ConnectivityInitializer.
     */
    @ScopeQ
    @Provides
    public Init.Initializer provideInitializer(final ConnectivityInitializer initPresenter)
    {
        return new InitManager(initPresenter);
    }

    /**
     * Unscoped and argument-free: any Boolean injection point served by this module receives
     * false.
     */
    @Provides
    public boolean provideBoolean()
    {
        return false;
    }

    @ScopeQ
    @Provides
    public Init.SettingsInitializable provideSettings(final TokenManager initializer)
    {
        return initializer;
    }

    @ScopeQ
    @Provides
    public Init.SessionInitializable provideSession(final com.bridenix.manager.ConfigInitializer initializer)
    {
        return initializer;
    }

    @ScopeQ
    @Provides
    public Init.ProfileInitializable provideProfile(final ProfileInitializer initializer)
    {
        return initializer;
    }

    /**
     * Adapts the account registry to the wallet step by wrapping it in a new InitializerAdapter on
     * each call of this method.
     */
    @ScopeQ
    @Provides
    public Init.WalletInitializable provideWallet(AccountRegistry registry)
    {
        return new InitializerAdapter(registry);
    }

    /**
     * Builds a new BiometricEnrollPresenter around the device holder on each call, so whether
     * callers share one depends on scoping.
     */
    @ScopeQ
    @Provides
    public Init.DeviceInitializable provideDevice(final DeviceController.DeviceHolder holder)
    {
        return new BiometricEnrollPresenter(holder);
    }

    @ScopeQ
    @Provides
    public Init.InitView provideInitView(final ConnectivityInitializer presenter)
    {
        return presenter;
    }

    @ScopeQ
    @Provides
    public Navigator provideNavigator(final ActivityHolder<BaseActivity> activityHelper)
    {
        return new BaseRouter<BaseActivity>(activityHelper)
        {
            // Welcome and login steps open the KSA screens; every other step goes to the activity holder.
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> type, String key)
                    throws InterruptedException
            {
                // Every route built here carries the step's class name under the "step" key. For
                // example, ReviewBackAction gives its binary name with the nested part joined by
                // $, "app.nav.ReviewContracts$ReviewBackAction".
                Bundle bundle = new Bundle();
                bundle.putString("step", type.getName());
                // Matching compares Class objects by identity, so a subclass of either review
                // action does not match and falls through to the activity holder.
                if (type == ReviewContracts.ReviewBackAction.class)
                {
                    return getWithBundle(KsaWelcomeActivity.class, bundle);
                }
                else if (type == ReviewContracts.ReviewNextAction.class)
                {
                    // FLAG_ACTIVITY_SINGLE_TOP reuses the login activity if it is already on top
                    // instead of stacking a second copy; the welcome route passes no flags.
                    return getWithArgs(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            bundle);
                }
                else
                {
                    // Only this branch passes the key on; the two named routes open their screens
                    // without it.
                    return activityHelper.getOrCreate(type, key);
                }
            }
        };
    }

    /**
     * The navigator received here is the router from provideNavigator, so the presenter moves
     * between screens through the routing above.
     */
    @ScopeQ
    @Provides
    public ConnectivityInitializer providePresenter(final Navigator navigator,
            CredentialStore settings, final FlagState parentGateway)
    {
        return new ConnectivityInitializer(navigator, settings, parentGateway);
    }
}
