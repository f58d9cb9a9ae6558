/*
 * Builds and holds the object graph that fills the fields of ComplaintUseCase and
 * FingerprintUseCase. The Builder collects a CmsModule and a required ActivityComponent.
 * initialize then chains CmsModule factories into providers, feeding them values read from the
 * ActivityComponent through the small adapter classes at the end. Each CmsModule-backed provider
 * is wrapped in DoubleCheck, so it is built once per component and shared by every later
 * injection, while the adapters ask the ActivityComponent again on each get. inject and onEvent
 * only copy provider results into the target's fields.
 */
package app.account.dropdown;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.biometric2.FingerprintUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.usecase2.ComplaintUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class DaggerAppComponent implements AppComponent {
  public ActivityComponent appComponent;

  /**
   * Shared ComplaintFlowController provider. repositoryProvider, factoryProvider and
   * builderProvider all draw from it, so through DoubleCheck they all see the same controller
   * instance.
   */
  public Provider<ComplaintFlowController> sourceProvider;

  public ModelProvider modelProvider;

  public SessionProvider sessionProvider;

  public ContextProvider contextProvider;

  public Provider<ComplaintUseCase.ComplaintService> stepperProvider;

  public Provider<ComplaintUseCase.ComplaintSaver> factoryProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ActivityNavigatorProvider activityNavigatorFactory;

  public Provider<Navigator> flowProvider;

  public Provider<ComplaintUseCase.ComplaintCallback> builderProvider;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.component;
    this.activityNavigatorFactory = new ActivityNavigatorProvider(builder.component);
    this.flowProvider = DoubleCheck.provider(StepFactoryProvider.create(builder.module, activityNavigatorFactory));
    this.sourceProvider = DoubleCheck.provider(ComplaintControllerFactory.create(builder.module, flowProvider));
    this.repositoryProvider = DoubleCheck.provider(StateFactory.create(builder.module, sourceProvider));
    this.modelProvider = new ModelProvider(builder.component);
    this.sessionProvider = new SessionProvider(builder.component);
    this.contextProvider = new ContextProvider(builder.component);
    // The service combines the cached repository with the Customer, AccountRegistry and Context
    // read from the ActivityComponent at the moment the service is first built.
    this.stepperProvider = DoubleCheck.provider(CmsPresenterFactory.create(builder.module, repositoryProvider, modelProvider, sessionProvider, contextProvider));
    this.factoryProvider = DoubleCheck.provider(ContextFactory.create(builder.module, sourceProvider));
    this.builderProvider = DoubleCheck.provider(CallbacksFactory.create(builder.module, sourceProvider));
  }

  @Override
  public void inject(ComplaintUseCase value) {
    injectMembers(value);
  }

  @Override
  public void onEvent(FingerprintUseCase value) {
    injectActivityMembers(value);
  }

  @CanIgnoreReturnValue
  public final ComplaintUseCase injectMembers(ComplaintUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.complaintService = stepperProvider.get();
    instance.complaintSaver = factoryProvider.get();
    instance.callback = builderProvider.get();
    instance.model = Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  @CanIgnoreReturnValue
  public final FingerprintUseCase injectActivityMembers(FingerprintUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public static final class Builder {
    public ActivityComponent component;

    public CmsModule module;

    private Builder() {
    }

    public Builder setModule(CmsModule module) {
      // Passing null throws NullPointerException at once rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The module is optional and defaults to a new CmsModule. The ActivityComponent is required;
     * building without it throws IllegalStateException.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new CmsModule();
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Adapts ActivityComponent.getActivityHolder to a Provider so it can be fed to
   * StepFactoryProvider. It is not cached, so each get repeats the component call and rejects
   * null.
   */
  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityNavigatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class SessionProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public SessionProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
