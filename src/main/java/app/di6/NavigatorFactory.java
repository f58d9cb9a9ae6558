/*
 * Supplies the Navigator binding by pulling the activity holder from its provider and passing it
 * to the module's provideNavigator, which builds a new router per call. Both get and the static
 * provideNavigator reject a null result with NullPointerException. The component wraps this
 * factory in DoubleCheck to keep one router.
 */
package app.di6;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final LoginModule loginModule;

  /**
   * Despite its name, this provides the ActivityHolder, not a Navigator.
   */
  public final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public NavigatorFactory(LoginModule loginModule,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    this.loginModule = loginModule;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(loginModule.provideNavigator(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigatorFactory create(LoginModule loginModule,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    return new NavigatorFactory(loginModule, navigatorProvider);
  }

  public static Navigator provideNavigator(LoginModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
