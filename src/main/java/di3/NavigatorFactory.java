/*
 * Supplies the Navigator by passing the activity holder from its provider to
 * UiModule.provideNavigator, and turns a null result into a NullPointerException. get() looks the
 * holder up when it is called, while proxyProvideNavigator takes it directly.
 */
package di3;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  public final UiModule uiModule;
  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public NavigatorFactory(UiModule uiModule,
      Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    this.uiModule = uiModule;
    this.activityHolderProvider = activityHolderProvider;
  }

    public static NavigatorFactory create(UiModule uiModule,
                                          Provider<ActivityHolder<BaseActivity>> activityHolderProvider) {
    return new NavigatorFactory(uiModule, activityHolderProvider);
  }

    public static Navigator proxyProvideNavigator(UiModule instance,
                                                  ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // The holder is fetched again on each get(), but UiComponentImpl wraps this factory in
    // DoubleCheck, so the router is built once and then reused.
    return Preconditions.checkNotNull(
        uiModule.provideNavigator(activityHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
