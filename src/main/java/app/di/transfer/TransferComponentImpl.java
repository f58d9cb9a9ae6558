/*
 * Wires the beneficiary-loading graph and injects it into LoadBeneficiaries instances. The builder
 * collects a TransferModule and an ActivityComponent. initialize turns the component's getters
 * into providers and chains the module's factories in dependency order. onEvent then fills a
 * loader's fields from those providers. Every module-backed provider is wrapped by DoubleCheck, so
 * each exists once per component: one router, one BeneficiaryListAdapter serving as both list
 * adapter and callback, and one use case.
 */
package app.di.transfer;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.component.ClassNameBuilder;
import config.AppConfig;
import app.core.ActivityComponent;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class TransferComponentImpl implements TransferComponent {
  public ActivityComponent appComponent;

  public UseCaseDependencyProvider useCaseDependencyProvider;

  public ContextProvider contextProvider;

  public ServicesProvider servicesProvider;

  public ActivityProvider activityProvider;

  public Provider<Navigator> provideNavigatorProvider;

  public Provider<BeneficiaryListAdapter> provideBeneficiaryPresenterProvider;

  public Provider<ItemAdapter<StatusCode>> provideListenerProvider;

  public Provider<LoadBeneficiaries.BeneficiarySource> provideUseCaseProvider;

  public Provider<LoadBeneficiaries.BeneficiaryCallback> provideCallbacksProvider;

  public TransferComponentImpl(Builder builderParam) {
    initialize(builderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Entry point for a loader: delegates to injectMembers, which sets all four of the loader's
   * fields.
   */
  @Override
  public void onEvent(LoadBeneficiaries loader) {
    injectMembers(loader);
  }

  public final void initialize(final Builder builderParam) {
    this.appComponent = builderParam.appDependencies;
    // These wrap ActivityComponent getters as Providers and do not cache. Within this class each
    // is read only by the cached providers built below.
    this.useCaseDependencyProvider = new UseCaseDependencyProvider(builderParam.appDependencies);
    this.contextProvider = new ContextProvider(builderParam.appDependencies);
    this.servicesProvider = new ServicesProvider(builderParam.appDependencies);
    this.activityProvider = new ActivityProvider(builderParam.appDependencies);
    // Order matters: each provider below is built from ones assigned above it. For example, the
    // adapter needs the navigator and the listener needs the adapter; moving a line up would pass
    // a null field.
    this.provideNavigatorProvider = DoubleCheck.provider(new ProvideNavigatorFactory(builderParam.module, activityProvider));
    // DoubleCheck keeps the first adapter it creates, so the listener and callbacks providers
    // below both receive that one instance.
    this.provideBeneficiaryPresenterProvider = DoubleCheck.provider(new ProvideBeneficiaryPresenterFactory(builderParam.module, provideNavigatorProvider));
    this.provideListenerProvider = DoubleCheck.provider(new ProvideListenerFactory(builderParam.module, provideBeneficiaryPresenterProvider));
    // The use case receives the cached listener, which is the same adapter object that
    // provideCallbacksProvider hands to the loader.
    this.provideUseCaseProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(builderParam.module, useCaseDependencyProvider, contextProvider, servicesProvider, provideListenerProvider));
    this.provideCallbacksProvider = DoubleCheck.provider(new ProvideCallbacksFactory(builderParam.module, provideBeneficiaryPresenterProvider));
  }

  @CanIgnoreReturnValue
  public final LoadBeneficiaries injectMembers(LoadBeneficiaries instance) {
    // The two component-level values are read from appComponent again on each injection and must
    // not be null. source and callback come from cached providers, so every loader injected by
    // this component shares one use case and one adapter.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.source = provideUseCaseProvider.get();
    instance.callback = provideCallbacksProvider.get();
    return instance;
  }

  public static final class Builder {
    public TransferModule module;

    public ActivityComponent appDependencies;

    private Builder() {
    }

    public Builder module(TransferModule module) {
      // Null is rejected at once rather than at build time.
      Objects.requireNonNull(module);
      this.module = module;
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      Objects.requireNonNull(appComponent);
      this.appDependencies = appComponent;
      return this;
    }

    public TransferComponent build() {
      // A missing module is replaced by a default one, but a missing ActivityComponent is an error
      // because nothing here can create it.
      if (module == null) {
        this.module = new TransferModule();
      }
      if (appDependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new TransferComponentImpl(this);
    }
  }

  /**
   * Each get asks appComponent again and throws NullPointerException if the getter returns null.
   * The three classes below follow the same pattern for the app config, account registry and
   * activity holder.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent appComponent;

    public ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ServicesProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public ServicesProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseDependencyProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public UseCaseDependencyProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
