/*
 * Wires AppModule's providers into a component that fills a PayBeneficiary's fields. initialize
 * builds the provider chain outward from the activity holder and wraps each provider in
 * DoubleCheck, so each yields one instance for the component's life. onEvent injects the system
 * component and the exception handler from ActivityComponent, plus the view, recorder and
 * processor from the cached providers. Builder requires an ActivityComponent and creates a new
 * AppModule when none is set.
 */
package app.di14;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.core.ActivityComponent;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.component.ClassNameBuilder;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Source of the activity holder, the system component and the uncaught exception handler; set
     * from the builder.
     */
    public ActivityComponent dependencies;
    public ActivityProvider activityProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider;
    public Provider<PayBeneficiary.PaymentView> beneficiaryLoaderProvider;
    public Provider<PayBeneficiary.PaymentRecorder> beneficiarySaverProvider;
    public Provider<ItemAdapter<StatusCode>> flowControllerProvider;
    public Provider<PayBeneficiary.PaymentProcessor> stepHandlerProvider;


    /**
     * Expects a builder that build has already checked, with dependencies set.
     */
    public DaggerAppComponent(Builder builder) {
        this.initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every event runs a full injection, overwriting all five fields.
     */
    @Override
    public void onEvent(PayBeneficiary payBeneficiary) {
        this.injectActivity(payBeneficiary);
    }


    /**
     * Order matters: each provider is built from those assigned above it. The flow provider feeds
     * the loader, saver and controller, so all three receive the same BeneficiaryCreateUseCase,
     * and the step handler receives that controller.
     */
    public final void initialize(final Builder builder) {
        this.dependencies = builder.dependencies;
        this.activityProvider = new ActivityProvider(this.dependencies);
        this.navigatorProvider = DoubleCheck.provider(new ProvideNavigatorFactory(builder.appModule, this.activityProvider));
        this.beneficiaryFlowProvider = DoubleCheck.provider(new ProvideBeneficiaryFlowFactory(builder.appModule, this.navigatorProvider));
        this.beneficiaryLoaderProvider = DoubleCheck.provider(new ProvideBeneficiaryLoaderFactory(builder.appModule, this.beneficiaryFlowProvider));
        this.beneficiarySaverProvider = DoubleCheck.provider(new ProvideBeneficiarySaverFactory(builder.appModule, this.beneficiaryFlowProvider));
        this.flowControllerProvider = DoubleCheck.provider(new ProvideFlowControllerFactory(builder.appModule, this.beneficiaryFlowProvider));
        this.stepHandlerProvider = DoubleCheck.provider(new ProvideStepHandlerFactory(builder.appModule, this.flowControllerProvider));
    }

    @CanIgnoreReturnValue
    public final PayBeneficiary injectActivity(PayBeneficiary payBeneficiary) {
        // A null from the dependency component raises NullPointerException here instead of leaving
        // the field null.
        payBeneficiary.component = Preconditions.checkNotNull(this.dependencies.system(), "Cannot return null from a non-@Nullable component method");
        payBeneficiary.exceptionHandler = Preconditions.checkNotNull(this.dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // The view and the recorder are the same cached object; the processor is built around it
        // as ItemAdapter.
        payBeneficiary.view = this.beneficiaryLoaderProvider.get();
        payBeneficiary.recorder = this.beneficiarySaverProvider.get();
        payBeneficiary.processor = this.stepHandlerProvider.get();
        return payBeneficiary;
    }




    /**
     * Adapts ActivityComponent's holder to a Provider, checking for null on each get, without
     * caching.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent activityComponent;

        public ActivityProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.activityComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        public ActivityComponent dependencies;
        public AppModule appModule;

        private Builder() {
        }

        public static ActivityComponent getDependencies(Builder builder) {
            return builder.dependencies;
        }

        public static AppModule getAppModule(Builder builder) {
            return builder.appModule;
        }

        /**
         * Rejects null at once, so build reports a missing dependency only when this was never
         * called.
         */
        public Builder setDependencies(final ActivityComponent activityComponent) {
            Preconditions.checkNotNull(activityComponent);
            this.dependencies = activityComponent;
            return this;
        }

        /**
         * For example, calling setDependencies(c) and then build gives a component using c and a
         * new AppModule; calling build without dependencies throws IllegalStateException.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }

            if (this.dependencies == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            } else {
                return new DaggerAppComponent(this);
            }
        }



        public Builder setAppModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }
    }
}
