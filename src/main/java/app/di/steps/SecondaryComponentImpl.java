/*
 * Builds the transaction history graph and injects it into a TransactionHistoryUseCase. The
 * Builder requires an ActivityComponent and defaults the SecondaryModule. initialize creates the
 * registry-backed gateway and the holder-backed navigator, then a view built on that navigator,
 * each cached by DoubleCheck. The nested providers forward to ActivityComponent getters with null
 * checks and are not cached.
 */
package app.di.steps;

import app.banking.AccountRegistry;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.TransactionHistoryUseCase;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryComponentImpl implements SecondaryComponent {
  public ActivityComponent appComponent;

  public Provider<Navigator> navigatorProvider;

  public Provider<TransactionHistoryUseCase.TransactionHistoryView> listenerProvider;

  public SecondaryRouterProvider routerProvider;

  public SecondaryServiceProvider serviceProvider;

  public Provider<TransactionHistoryUseCase.TransactionGateway> adapterProvider;

  public SecondaryComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives only providers created earlier in this method, so the navigator has to
   * exist before the listener, and the service provider before the adapter.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.serviceProvider = new SecondaryServiceProvider(builder.appComponent);
    this.adapterProvider = DoubleCheck.
        provider(new SecondaryAdapterFactory(builder.module, serviceProvider));
    this.routerProvider = new SecondaryRouterProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.
        provider(new SecondaryNavigatorFactory(builder.module, routerProvider));
    // The view is cached and holds the cached navigator, so both are shared by every instance this
    // component injects.
    this.listenerProvider = DoubleCheck.
        provider(new SecondaryListenerFactory(builder.module, navigatorProvider));
  }

  /**
   * Fills the four fields and returns the same instance, so callers can ignore the result or chain
   * it.
   */
  @CanIgnoreReturnValue
  public final TransactionHistoryUseCase injectMembers(TransactionHistoryUseCase instance) {
    // Checked on every injection; a null from ActivityComponent throws instead of being stored.
    instance.component = Preconditions.
        checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.
        checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The gateway is assigned before the view; both come from cached providers, so every injected
    // instance gets the same two objects.
    instance.gateway = this.adapterProvider.get();
    instance.view = this.listenerProvider.get();
    return instance;
  }

  @Override
  public void inject(TransactionHistoryUseCase fragmentHistory) {
    injectMembers(fragmentHistory);
  }

  /**
   * Holds construction inputs; the setters reject null immediately.
   */
  public static final class Builder {
    public SecondaryModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(SecondaryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing module falls back to a default, while a missing appComponent throws
     * IllegalStateException; the default is applied first, so the exception still occurs.
     */
    public SecondaryComponent build() {
      if (module == null) {
        this.module = new SecondaryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new SecondaryComponentImpl(this);
    }
  }

  /**
   * Supplies the ActivityHolder for the navigator and re-queries ActivityComponent on each get.
   */
  public static class SecondaryRouterProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public SecondaryRouterProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.
          checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRegistry for the gateway; because the gateway is cached, this is read once
   * per component in normal use.
   */
  public static class SecondaryServiceProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public SecondaryServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
