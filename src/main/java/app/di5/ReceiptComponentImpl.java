/*
 * Wires the receipt feature's objects together and injects them into a ReceiptUseCase. Builder
 * collects a required ActivityComponent and a ReceiptModule, which gets a default if missing.
 * initialize chains providers in dependency order: the activity holder and context feed the
 * navigator, the navigator feeds the ReceiptDownloadStep, and that step serves as both view and
 * item adapter. The adapter, together with the config, customer and context, then feeds the
 * gateway. onEvent forwards a use case to injectMembers, which fills its four fields.
 */
package app.di5;

import android.content.Context;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.receipt.ReceiptDownloadStep;

import config.AppConfig;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

public final class ReceiptComponentImpl implements ReceiptComponent {
    public ActivityComponent appComponent;

    public ActivityProvider activityProvider;

    public ContextProvider contextProvider;

    public Provider<Navigator> clientProvider;

    public Provider<ReceiptDownloadStep> serviceProvider;

    public Provider<ItemAdapter<StatusCode>> bridgeProvider;

    public AccountProvider accountProvider;

    public ConfigProvider configProvider;

    public Provider<ReceiptUseCase.ReceiptGateway> useCaseProvider;

    public Provider<ReceiptUseCase.ReceiptView> repositoryProvider;

    public ReceiptComponentImpl(Builder builder) {
        // Called once per component instance. builder.contextModule is never null here, because
        // build() supplies a default before calling this constructor.
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(ReceiptUseCase useCase) {
        // Receiving a use case here only injects it and does nothing else.
        injectMembers(useCase);
    }

    /**
     * The order of these assignments matters. Each factory keeps the provider reference it is
     * given at construction, so a provider used before its field is assigned would be stored as
     * null and fail only when get() is called.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // These adapters keep no value of their own. They call appComponent on every get().
        this.activityProvider = new ActivityProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // DoubleCheck creates the navigator lazily on first get() and then returns that same
        // instance for the life of this component. The step, view, adapter and gateway below are
        // held the same way.
        this.clientProvider = DoubleCheck.provider(new TransferClientFactory(builder.contextModule, activityProvider, contextProvider));
        this.serviceProvider = DoubleCheck.provider(new ReceiptServiceFactory(builder.contextModule, clientProvider));
        // The view and the bridge both draw on the same serviceProvider, and the module returns
        // its argument unchanged. A use case's view and the gateway's session are therefore one
        // ReceiptDownloadStep object.
        this.repositoryProvider = DoubleCheck.provider(new ReceiptRepositoryFactory(builder.contextModule, serviceProvider));
        this.bridgeProvider = DoubleCheck.provider(new BridgeFactory(builder.contextModule, serviceProvider));
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.accountProvider = new AccountProvider(builder.appComponent);
        // The gateway factory is built with create(), which does the same as its constructor.
        this.useCaseProvider = DoubleCheck.provider(ReceiptUseCaseFactory.create(builder.contextModule, contextProvider, bridgeProvider, configProvider, accountProvider));
    }

    @CanIgnoreReturnValue
    public final ReceiptUseCase injectMembers(ReceiptUseCase instance) {
        // component and exceptionHandler are read from appComponent on every injection, and a null
        // from either one throws before any field after it is set.
        instance.component = Preconditions.checkNotNull(
                appComponent.system(),
                "Cannot return null from a non-@Nullable component method");

        instance.exceptionHandler = Preconditions.checkNotNull(
                appComponent.getUncaughtExceptionHandler(),
                "Cannot return null from a non-@Nullable component method");

        // view and gateway come from scoped providers, so every use case injected by this
        // component shares the same instances.
        instance.view = repositoryProvider.get();

        instance.gateway = useCaseProvider.get();
        return instance;
    }


    public final static class Builder {
        public ActivityComponent appComponent;

        public ReceiptModule contextModule;

        private Builder() {
        }

        public Builder setAppComponent(ActivityComponent appComponent) {
            // A null argument throws at once, so a null can be stored only by never calling the
            // setter.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setContextModule(ReceiptModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public ReceiptComponent build() {
            // The module is optional: when it is missing, a new ReceiptModule is created.
            if (contextModule == null) {
                contextModule = new ReceiptModule();
            }

            // The ActivityComponent is mandatory. The message is the class name joined with " must
            // be set".
            if (appComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }

            return new ReceiptComponentImpl(this);
        }
    }

    /**
     * Supplies the Customer that becomes the gateway's userProfile. It reads
     * appComponent.getDeviceInfo() on every get() and throws on null.
     */
    public static class AccountProvider implements Provider<Customer> {
        public final ActivityComponent appComponent;

        public AccountProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Customer get() {
            return Preconditions.checkNotNull(
                    appComponent.getDeviceInfo(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the AppConfig that becomes the gateway's ownerId. It reads from appComponent on
     * every call and throws on null.
     */
    public static class ConfigProvider implements Provider<AppConfig> {
        public final ActivityComponent appComponent;

        public ConfigProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(
                    appComponent.getAppConfig(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Context used by the navigator and the gateway. Nothing is cached, so each get()
     * asks appComponent again.
     */
    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent appComponent;

        public ContextProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    appComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the activity holder that the navigator routes through. It throws when appComponent
     * returns null.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public ActivityProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(
                    appComponent.getActivityHolder(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

}
