/*
 * Wires the bills screen's objects together and injects them into LoadBeneficiaries use cases.
 * Builder collects a BillsModule and a required ActivityComponent, and the constructor calls
 * initialize. initialize adapts four ActivityComponent getters into providers and chains the
 * module factories: the router feeds the controller, and the controller feeds both the navigation
 * source and the callback. DoubleCheck memoizes each module binding, so one component hands out
 * one router, one BeneficiaryListAdapter and one BeneficiarySource for its lifetime. onEvent
 * forwards a use case to injectUseCase, which fills its four fields.
 */
package app.di.bills;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import config.AppConfig;
import app.core.ActivityComponent;
import app.mvp.ItemAdapter;
import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class BillsComponentImpl implements BillsComponent
{
    /**
     * The parent component; injectUseCase reads the use case's component and exception handler
     * from it directly on every injection.
     */
    public ActivityComponent dependency;
    public ServiceProvider billsModule;
    public ContextProvider contextProvider;
    public ResourceProvider resourceProvider;
    public ActivityProvider activityProvider;
    public Provider<Navigator> flowProvider;
    public Provider<BeneficiaryListAdapter> controllerProvider;
    public Provider<ItemAdapter<StatusCode>> navigationProvider;
    public Provider<LoadBeneficiaries.BeneficiarySource> billsActivityProvider;
    public Provider<LoadBeneficiaries.BeneficiaryCallback> billsRequestProvider;

    /**
     * Entry point from UcRecordListener; a use case passed here has component, exceptionHandler,
     * source and callback overwritten.
     */
    @Override
    public void onEvent(LoadBeneficiaries useCase)
    {
        injectUseCase(useCase);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is built after the providers it takes, because the factories
     * capture them at create time, and moving a line above its inputs would pass null.
     * controllerProvider is memoized and shared by the navigation and callback factories, so both
     * receive the same BeneficiaryListAdapter, and the BeneficiarySource gets that same adapter as
     * its ItemAdapter.
     */
    public final void initialize(final Builder builder) {
        this.dependency = builder.dependencyHolder;
        this.billsModule = new ServiceProvider(builder.dependencyHolder);
        this.contextProvider = new ContextProvider(builder.dependencyHolder);
        this.resourceProvider = new ResourceProvider(builder.dependencyHolder);
        this.activityProvider = new ActivityProvider(builder.dependencyHolder);
        this.flowProvider = DoubleCheck.provider(FlowFactory.create(builder.moduleHolder, this.activityProvider));
        this.controllerProvider = DoubleCheck.provider(ControllerFactory.create(builder.moduleHolder, this.flowProvider));
        this.navigationProvider = DoubleCheck.provider(NavigationFactory.create(builder.moduleHolder, this.controllerProvider));
        this.billsActivityProvider = DoubleCheck.provider(BillsActivityFactory.create(builder.moduleHolder, this.billsModule, this.contextProvider, this.resourceProvider, this.navigationProvider));
        this.billsRequestProvider = DoubleCheck.provider(BillsRequestFactory.create(builder.moduleHolder, this.controllerProvider));
    }

    @CanIgnoreReturnValue
    public final LoadBeneficiaries injectUseCase(final LoadBeneficiaries useCase) {
        // The two parent lookups run on every injection, while source and callback come from
        // memoized providers and so are the same objects across injections from this component. A
        // null from the parent throws NullPointerException before any later field is set.
        useCase.component = Preconditions.checkNotNull(this.dependency.system(), "Cannot return null from a non-@Nullable component method");
        useCase.exceptionHandler = Preconditions.checkNotNull(this.dependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        useCase.source = this.billsActivityProvider.get();
        useCase.callback = this.billsRequestProvider.get();
        return useCase;
    }

    public BillsComponentImpl(final Builder builder) {
        this.initialize(builder);
    }

    /**
     * Adapters over the parent component: each get() calls the matching ActivityComponent getter
     * and throws NullPointerException on null. None caches, and each is read only when a memoized
     * binding that needs it is first built.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>>
    {
        public final ActivityComponent dependency;

        public ActivityProvider(final ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.dependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ResourceProvider implements Provider<AppConfig>
    {
        public final ActivityComponent dependency;

        public ResourceProvider(final ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(this.dependency.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context>
    {
        public final ActivityComponent dependency;

        public ContextProvider(final ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.dependency.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Provider<AccountRegistry>
    {
        public final ActivityComponent dependency;

        public ServiceProvider(final ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(this.dependency.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * build() needs setDependency to have been called; setModule is optional, and a fresh
     * BillsModule is used when it was not called. Both setters reject null at once with
     * NullPointerException.
     */
    public static final class Builder
    {
        public BillsModule moduleHolder;
        public ActivityComponent dependencyHolder;

        private Builder() {
        }

        public Builder setModule(final BillsModule module) {
            Preconditions.checkNotNull(module);
            this.moduleHolder = module;
            return this;
        }

        public Builder setDependency(final ActivityComponent dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependencyHolder = dependency;
            return this;
        }

        /**
         * A missing ActivityComponent fails here with an IllegalStateException naming that class.
         */
        public BillsComponent build() {
            if (this.moduleHolder == null) {
                this.moduleHolder = new BillsModule();
            }
            if (this.dependencyHolder == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new BillsComponentImpl(this);
        }
    }
}
