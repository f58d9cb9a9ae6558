/*
 * Dagger module that binds each Init role interface to an object and builds the navigator and the
 * ConnectivityInitializer those roles depend on. The @ScopeQ methods yield one instance per
 * component. provideInitG and provideInitD both take the same scoped ConnectivityInitializer: one
 * exposes it directly, the other wraps it in an InitManager. The router sends two review actions
 * to fixed activities and hands every other screen to the activity holder.
 */
package app.di10;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import android.content.Intent;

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

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.InitManager;
import com.bridenix.manager.ProfileManager;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

  @Provides
  @ScopeQ
  public Init.InitView provideInitG(ConnectivityInitializer initializer) {
    return initializer;
  }

  @Provides
  @ScopeQ
  public Init.Initializer provideInitD(ConnectivityInitializer service) {
    return new InitManager(service);
  }

  @Provides
  @ScopeQ
  public Init.ProfileInitializable provideInitF(ProfileManager accountManager) {
    return accountManager;
  }

  @Provides
  @ScopeQ
  public Init.SettingsInitializable provideInitB(TokenManager tokenManager) {
    return tokenManager;
  }

  @Provides
  @ScopeQ
  public Init.WalletInitializable provideInitA(AccountRegistry accountRegistry) {
    return new InitializerAdapter(accountRegistry);
  }

  @Provides
  @ScopeQ
  public Init.SessionInitializable provideInitE(ConfigInitializer environment) {
    return environment;
  }

  @Provides
  @ScopeQ
  public Init.DeviceInitializable provideInitC(DeviceController.DeviceHolder session) {
    return new BiometricEnrollPresenter(session);
  }

  @Provides
  @ScopeQ
  public Navigator provideRouter(final ActivityHolder<BaseActivity> activityHolder) {
    return new BaseRouter<BaseActivity>(activityHolder) {
      @SuppressWarnings("unchecked")
      @Override
      public <S extends ScreenNavigator> S resolve(
          Class<? extends Step> screen, String tag) throws InterruptedException {
        if (screen == ReviewContracts.ReviewBackAction.class) {
          // Both shortcuts pass FLAG_ACTIVITY_SINGLE_TOP, the Android flag that reuses an activity
          // already at the top of the task instead of stacking a second copy.
          return getForResult(KsaWelcomeActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (screen == ReviewContracts.ReviewNextAction.class) {
          return getForResult(KsaLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Any other screen is resolved or created by the holder under the given tag;
        // activityHolder is captured from the enclosing method.
        return activityHolder.getOrCreate(screen, tag);
      }
    };
  }

  @Provides
  @ScopeQ
  public ConnectivityInitializer provideService(Navigator mainRouter, CredentialStore authManager,
                                         FlagState clientFlag) {
    return new ConnectivityInitializer(mainRouter, authManager, clientFlag);
  }

  /**
   * Unscoped and constant: each request yields false, with nothing cached.
   */
  @Provides
  public boolean provideFlag() {
    return false;
  }

}
