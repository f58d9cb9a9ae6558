/*
 * Builds the top-up Navigator by resolving an activity holder and a context from their providers
 * and passing both to TopUpModule.provideFlowNavigator. The component wraps this factory in
 * DoubleCheck, so within one component the module is reached only on the first get.
 */
package di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class FlowNavigatorFactory implements Factory<Navigator> {
  public final TopUpModule module;

  public final Provider<ActivityHolder<BaseActivity>> cerberusProvider;

  public final Provider<Context> contextProvider;

  public FlowNavigatorFactory(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> cerberusProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.cerberusProvider = cerberusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // Both providers are resolved before the module is called, so a failing parent lookup stops
    // the call before any navigator is built.
    return proxyProvideFlowNavigator(module, cerberusProvider.get(), contextProvider.get());
  }

  public static FlowNavigatorFactory create(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> cerberusProvider, Provider<Context> contextProvider) {
    return new FlowNavigatorFactory(module, cerberusProvider, contextProvider);
  }

  public static Navigator proxyProvideFlowNavigator(TopUpModule instance,
      ActivityHolder<BaseActivity> cerberus, Context context) {
    // A null navigator from the module fails here with NullPointerException, since the provides
    // method is non-nullable.
    return Preconditions.checkNotNull(instance.provideFlowNavigator(cerberus, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
