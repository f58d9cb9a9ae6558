/*
 * Injects LeaveViewModel and TransferViewModel from a required ActivityComponent and an optional
 * ManagerModule2. initialize builds two forwarding providers for Context and Customer and hands
 * them to ManagerFactory2. The resulting InquiryService provider is memoized by DoubleCheck, so
 * both view-model kinds injected by one component receive the same manager instance. Each
 * injection also reads the session manager from the component at that moment.
 */
package app.di17;

import android.content.Context;

import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import com.bridenix.manager.InquiryService;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.model.Customer;
import leave.LeaveViewModel;
import transfer2.TransferViewModel;

public final class ModelComponent implements AppComponent2 {
  /**
   * Memoized: built by ManagerFactory2 on the first get() and reused afterwards.
   */
  public Provider<InquiryService> modelFactory;

  /**
   * Read on each injection for getSessionManager(), so the navigator field always reflects the
   * component's current answer.
   */
  public ActivityComponent component;

  public ContextProvider contextProvider;

  public ModelProvider modelProviderField;

  public ModelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context and customer providers must exist before ManagerFactory2.create receives them. The
   * module itself is not stored and is used only here.
   */
  public final void initialize(final Builder builder) {
    this.component = builder.activityComponent;
    this.contextProvider = new ContextProvider(builder.activityComponent);
    this.modelProviderField = new ModelProvider(builder.activityComponent);
    // Because of DoubleCheck, ManagerFactory2's factory runs once per component, no matter how
    // many view models are injected.
    this.modelFactory = DoubleCheck.provider(ManagerFactory2.create(builder.managerModule, contextProvider, modelProviderField));
  }

  @Override
  public void injectReceiver(LeaveViewModel target) {
    injectModelMembers(target);
  }

  @CanIgnoreReturnValue
  public final LeaveViewModel injectModelMembers(LeaveViewModel instance) {
    // A null session manager throws NullPointerException instead of leaving the field unset.
    instance.navigator = Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    // Same InquiryService instance that injectViewMembers assigns to transferManager.
    instance.leaveManager = modelFactory.get();
    // Returned for chaining; @CanIgnoreReturnValue lets injectReceiver discard it.
    return instance;
  }

  public static final class Builder {
    public ManagerModule2 managerModule;

    public ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * managerModule defaults to a new ManagerModule2; a missing activityComponent stops the build.
     */
    public AppComponent2 build() {
      if (managerModule == null) {
        this.managerModule = new ManagerModule2();
      }
      if (activityComponent == null) {
        // Throws IllegalStateException before any provider is wired.
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new ModelComponent(this);
    }

    public Builder module(ManagerModule2 managerModule) {
      // A null argument throws NullPointerException at once.
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder component(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Forwards every get() to getContext() without caching; a null result throws
   * NullPointerException.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards every get() to getDeviceInfo() and returns it as a Customer; a null result throws
   * NullPointerException.
   */
  public static class ModelProvider implements Provider<Customer> {
    public final ActivityComponent component;

    public ModelProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Customer get() {
      return Preconditions.checkNotNull(component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @Override
  public void injectListener(TransferViewModel target) {
    injectViewMembers(target);
  }

  @CanIgnoreReturnValue
  public final TransferViewModel injectViewMembers(TransferViewModel instance) {
    // Same navigator source as LeaveViewModel injection, read again for this target.
    instance.navigator = Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    // Shares the memoized InquiryService with every LeaveViewModel injected by this component.
    instance.transferManager = modelFactory.get();
    return instance;
  }
}
