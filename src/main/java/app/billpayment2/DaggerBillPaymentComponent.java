/*
 * Assembles the bill-payment component and fills in the fields of an AddBeneficiary use case. The
 * builder needs an ActivityComponent and adds a default module if none is given. initialize then
 * builds the providers in dependency order. Feature-scoped bindings are wrapped in DoubleCheck, so
 * each one yields a single instance per component. The adapters around ActivityComponent are not
 * wrapped, so they call it again on every get. onEvent is the entry point, and it injects through
 * injectBillPayment.
 */
package app.billpayment2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import config.AppConfig;

import app.component.ClassNameBuilder;

import app.core.ActivityComponent;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class DaggerBillPaymentComponent implements BillPaymentComponent {
    public Provider<Navigator> navigatorProvider;

    public Provider<AddBeneficiary.BeneficiaryPresenter> receiptProvider;

    public Provider<BeneficiaryPresenter> presenterProvider;

    public Provider<AddBeneficiary.PayingAccountsChecker> listenerProvider;

    public Provider<AddBeneficiary.BeneficiaryValidator> observerProvider;

    public Provider<AddBeneficiary.BeneficiaryDataSource> managerProvider;

    public Provider<ItemAdapter<StatusCode>> repositoryProvider;

    public ActivityComponent appComponent;

    public ActivityNavigatorProvider activityNavigatorProvider;

    public AppConfigProvider appConfigProvider;

    public UseCaseProvider useCaseProvider;

    public BillerProvider billerProvider;

    public ContextProvider contextProvider;

    public DaggerBillPaymentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(AddBeneficiary view) {
        injectBillPayment(view);
    }

    /**
     * The order matters, because each provider must exist before the ones that take it. The
     * presenter comes before receipt, observer and repository, and both repository and biller come
     * before the manager. Receipt, observer and repository all wrap the same cached
     * presenterProvider, so the presenter, the validator and the manager's transactor are one
     * object.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.activityNavigatorProvider = new ActivityNavigatorProvider(builder.appComponent);
        this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.module, activityNavigatorProvider));
        this.appConfigProvider = new AppConfigProvider(builder.appComponent);
        this.useCaseProvider = new UseCaseProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(new PresenterFactory(builder.module, navigatorProvider, appConfigProvider, useCaseProvider));
        this.receiptProvider = DoubleCheck.provider(new ReceiptFactory(builder.module, presenterProvider));
        this.observerProvider = DoubleCheck.provider(new ObserverFactory(builder.module, presenterProvider));
        this.billerProvider = new BillerProvider(builder.appComponent);
        this.repositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.module, presenterProvider));
        this.managerProvider = DoubleCheck.provider(new BillManagerFactory(builder.module, billerProvider, repositoryProvider));
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.listenerProvider = DoubleCheck.provider(new BillPaymentModule_ListenerFactory(builder.module, billerProvider, contextProvider));
    }

    @CanIgnoreReturnValue
    public final AddBeneficiary injectBillPayment(AddBeneficiary instance) {
        instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.presenter = receiptProvider.get();
        instance.validator = observerProvider.get();
        instance.dataSource = managerProvider.get();
        instance.checker = listenerProvider.get();
        return instance;
    }

    public static final class Builder {
        public BillPaymentModule module;

        public ActivityComponent appComponent;

        /**
         * The constructor is private, so builder() is the only way to get a Builder.
         */
        private Builder() {

        }

        public Builder setAppComponent(ActivityComponent appComponent) {
            // Null is rejected here, so a builder can never hold an explicitly set null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setBillPaymentModule(BillPaymentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public BillPaymentComponent build() {
            // A missing module is filled in with a default one, while a missing ActivityComponent
            // stops the build with an IllegalStateException.
            if (module == null) {
                this.module = new BillPaymentModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerBillPaymentComponent(this);
        }
    }

    /**
     * This adapter and the four below each turn one ActivityComponent getter into a Provider. Each
     * throws if that getter returns null.
     */
    public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public ActivityNavigatorProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppConfigProvider implements Provider<AppConfig> {
        public final ActivityComponent appComponent;

        public AppConfigProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent appComponent;

        public UseCaseProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            return Preconditions.checkNotNull(appComponent.getUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class BillerProvider implements Provider<AccountRegistry> {
        public final ActivityComponent appComponent;

        public BillerProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
}
