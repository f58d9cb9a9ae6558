/*
 * Builds the beneficiary object graph and injects it into PayBeneficiary instances when onEvent is
 * called. The Builder collects the ActivityComponent and the module, and build() passes itself to
 * the constructor. initialize then chains the providers so that each factory receives the provider
 * before it. Most providers are wrapped in DoubleCheck, so each value is created once per
 * component and then shared. As a result, one BeneficiaryConfirmUseCase sits behind the view, the
 * recorder and the state store, and it also feeds the processor.
 */
package app.beneficiary2;

import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.component.ClassNameBuilder;

import app.core.ActivityComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

import navigation.Navigator;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

public final class BeneficiaryComponentImpl implements BeneficiaryComponent {
    /**
     * Not cached: each get() asks appComponent for the activity holder again, but
     * navigatorProvider calls it only once.
     */
    public NavigatorProvider activityHolderProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryRepositoryProvider;
    public Provider<PayBeneficiary.PaymentView> processorProvider;
    public Provider<PayBeneficiary.PaymentRecorder> validatorProvider;
    public Provider<ItemAdapter<StatusCode>> stateStoreProvider;
    public Provider<PayBeneficiary.PaymentProcessor> repositoryProvider;
    /**
     * Supplies system(), the exception handler and the activity holder; it is assigned first in
     * initialize because the NavigatorProvider constructor captures it.
     */
    public ActivityComponent appComponent;

    public BeneficiaryComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(PayBeneficiary uc) {
        injectFields(uc);
    }

    /**
     * Order matters: each provider is built from the one assigned on the line before it, so moving
     * a line up would hand a null provider to a factory, which would then fail on its first get().
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.activityHolderProvider = new NavigatorProvider(this.appComponent);
        this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.beneficiaryModule, this.activityHolderProvider));
        // Shared by the processor, validator and state store factories below; DoubleCheck makes
        // all three receive the same use case object.
        this.beneficiaryRepositoryProvider = DoubleCheck.provider(new BeneficiaryRepositoryFactory(builder.beneficiaryModule, this.navigatorProvider));
        this.processorProvider = DoubleCheck.provider(new ProcessorFactory(builder.beneficiaryModule, this.beneficiaryRepositoryProvider));
        this.validatorProvider = DoubleCheck.provider(new ValidatorFactory(builder.beneficiaryModule, this.beneficiaryRepositoryProvider));
        this.stateStoreProvider = DoubleCheck.provider(new StateStoreFactory(builder.beneficiaryModule, this.beneficiaryRepositoryProvider));
        this.repositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.beneficiaryModule, this.stateStoreProvider));
    }
    
    @CanIgnoreReturnValue
    public final PayBeneficiary injectFields(final PayBeneficiary instance) {
        // Fetched from appComponent on every injection, unlike the three fields below, which come
        // from cached providers and so repeat the same instances for every PayBeneficiary this
        // component injects.
        instance.component = Preconditions.checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.view = this.processorProvider.get();
        instance.recorder = this.validatorProvider.get();
        // This first get() also creates the state store, which is the same use case already handed
        // out as the view, and wraps it as the processor.
        instance.processor = this.repositoryProvider.get();
        return instance;
    }
    
    public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>>
    {
        public final ActivityComponent appComponent;
        
        public NavigatorProvider(final ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    public static final class Builder
    {
        public BeneficiaryModule beneficiaryModule;
        public ActivityComponent appComponent;
        
        private Builder() {
        }
        
        public Builder setBeneficiaryModule(final BeneficiaryModule module) {
            this.beneficiaryModule = Preconditions.<BeneficiaryModule>checkNotNull(module);
            return this;
        }
        
        public Builder setAppComponent(final ActivityComponent appComponent) {
            this.appComponent = Preconditions.<ActivityComponent>checkNotNull(appComponent);
            return this;
        }
        
        /**
         * A missing module is replaced by a new one, but a missing ActivityComponent is an error,
         * because there is no default for it.
         */
        public BeneficiaryComponent build() {
            if (this.beneficiaryModule == null) {
                this.beneficiaryModule = new BeneficiaryModule();
            }
            if (this.appComponent != null) {
                return new BeneficiaryComponentImpl(this);
            }
            throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
        }
    }
}
