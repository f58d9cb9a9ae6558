/*
 * Dagger component implementation that wires DataModule providers to bindings exposed by an
 * ActivityComponent and injects fields of AccountUseCase. initialize builds the provider graph in
 * dependency order: the navigator from the activity holder, the ShippingPresenter from the
 * navigator, then the view, recorder, item adapter, processor and address-select presenter, all
 * fed from that one presenter. Every DataModule binding is wrapped in DoubleCheck, so each is
 * computed once per component. The nested providers read the ActivityComponent on every get().
 * Builder.build creates the component and refuses to proceed without a dependency.
 */
package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.nav.AddressSelectContracts;
import navigation.Navigator;
import app.data.FlagState;
import app.data.ShippingPresenter;
import com.bridenix.manager.BaseProfileManager.AccountHolder;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AccountUseCase;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DaggerAppComponent implements AppComponent {
  // Kept after initialize because injectFields reads system() and the exception handler straight
  // from it.
  public ActivityComponent dependency;
  public ActivityProvider activitySource;

  public Provider<Navigator> navigatorProvider;
  public Provider<ShippingPresenter> pipelineProvider;

  public Provider<AccountUseCase.AccountView> handlerProvider;

  public Provider<AccountUseCase.AccountRecorder> cacheProvider;

  public ManagerProvider managerSource;

  public OptionsProvider optionsSource;

  public ContextProvider contextSource;

  public Provider<ItemAdapter<StatusCode>> observableProvider;

  public ModelProvider modelSource;

  public Provider<AccountUseCase.AccountProcessor> controllerProvider;
  public Provider<AddressSelectContracts.AddressSelectPresenter> viewProvider;
  // All wiring happens in initialize, and nothing is resolved there, because every provider is
  // lazy until its first get().
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }


  public static Builder builder2() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {
    this.dependency = builder.dependency;
    this.activitySource = new ActivityProvider(dependency);
    // The lambdas capture builder, so builder.module is read when get() first runs rather than
    // now. DoubleCheck then keeps that first result.
    this.navigatorProvider =
        DoubleCheck.provider(() -> builder.module.provideFactory(activitySource.get()));
    this.pipelineProvider = DoubleCheck.provider(() -> builder.module.provideShippingPresenter(navigatorProvider.get()));

    // The factory receives pipelineProvider's current value, so this line must follow that
    // assignment. The view and the recorder then share the single cached ShippingPresenter.
    this.handlerProvider = DoubleCheck.provider(new AccountViewFactory(builder.module, pipelineProvider));

    this.cacheProvider = DoubleCheck.provider(new AccountRecorderFactory(builder.module, pipelineProvider));

    this.managerSource = new ManagerProvider(builder.dependency);
    this.optionsSource = new OptionsProvider(builder.dependency);
    this.contextSource = new ContextProvider(builder.dependency);


    // This adapter is built on the same cached presenter, so the processor below receives an
    // adapter derived from the same ShippingPresenter as the view and recorder.
    this.observableProvider =
        DoubleCheck.provider(() -> builder.module.provideStream(pipelineProvider.get()));

    this.modelSource = new ModelProvider(builder.dependency);
    // On first resolution this pulls four values live from ActivityComponent through the nested
    // providers, plus the cached adapter. A null from any of them throws NullPointerException with
    // the component-method message.
    this.controllerProvider =
        DoubleCheck.provider(() -> builder.module.provideAccountProcessor(managerSource.get(), optionsSource.get(), contextSource.get(),
           observableProvider.get(), modelSource.get()));
    this.viewProvider =
        DoubleCheck.provider(new AddressSelectProviderFactory(builder.module, pipelineProvider));
  }

  @Override
  public AddressSelectContracts.AddressSelectPresenter builder() {return viewProvider.get();}

  @CanIgnoreReturnValue
  public final AccountUseCase injectFields(AccountUseCase instance) {
    instance.component = Preconditions.checkNotNull(dependency.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = handlerProvider.get();
    instance.recorder = cacheProvider.get();
    instance.processor = controllerProvider.get();
    return instance;
  }


  @Override
  public void onEvent(AccountUseCase instance){injectFields(instance);}

  public static final class Builder {
    public DataModule module;

    public ActivityComponent dependency;

    private Builder() {}

    /**
     * If no module was set, build falls back to a new DataModule. The dependency has no default,
     * so build throws IllegalStateException with a message naming ActivityComponent.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new DataModule();

      }
      if (dependency == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException, before build runs.
     */
    public Builder setDependency(ActivityComponent module) {
      this.dependency = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setModule(DataModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }


  // Each nested provider reads one binding from the ActivityComponent on every get() without
  // caching. A null return throws NullPointerException.
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {

    public final ActivityComponent dependency;

    public ActivityProvider(ActivityComponent dependency) {this.dependency = dependency;}

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }


  public static class ManagerProvider implements Provider<UseCaseFactory> {

    public final ActivityComponent dependency;

    public ManagerProvider(ActivityComponent dependency) {this.dependency = dependency;}

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(dependency.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }


  public static class OptionsProvider implements Provider<AccountHolder> {
    public final ActivityComponent dependency;

    public OptionsProvider(ActivityComponent dependency) {this.dependency = dependency;}

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNull(dependency.getAccountHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }


  public static class ContextProvider implements Provider<Context> {

    public final ActivityComponent dependency;

    public ContextProvider(ActivityComponent dependency) {this.dependency = dependency;}

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependency.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }


  // Supplies the FlagState that controllerProvider passes as the last argument of
  // provideAccountProcessor.
  public static class ModelProvider implements Provider<FlagState> {

    public final ActivityComponent dependency;

    public ModelProvider(ActivityComponent dependency) {this.dependency = dependency;}

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(dependency.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
