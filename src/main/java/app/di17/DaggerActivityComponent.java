/*
 * Wires injection for an AddCard use case and three payment view models from one
 * ActivityComponent. initialize() wraps that component's getters in forwarding providers and
 * chains them through FeatureModule into memoized providers. Those providers are rooted in a
 * single PaymentPresenter, from which the providers for the item adapter, view, validator and card
 * presenter are built. injectMembers() then fills an AddCard, and the ActivityInjectorImpl
 * returned by getFeatureRepository() fills the view models, all reading the same cached providers.
 */
package app.di17;

import app.component3.ActivityInjector;
import app.core.ActivityComponent;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.data.PaymentPresenter;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.nav.CardContracts;
import navigation.Navigator;
import app.payment.viewmodel.CardDetailsViewModel;
import app.payment.viewmodel.CredentialsViewModel;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.InteractorViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddCard;

public final class DaggerActivityComponent implements FeatureComponent {
    public ActivityComponent appComponent;
    public ManagerProvider managerProvider;
    public ServiceProvider serviceProvider;
    public UseCaseProvider useCaseProvider;
    public ActivityTypeProvider activityTypeProvider;
    public Provider<Navigator> clientProvider;
    public ScreenProvider screenProvider;
    /**
     * Root of the memoized chain. The item adapter, view, validator and card presenter providers
     * are all built from it, so they start from one PaymentPresenter per component.
     */
    public Provider<PaymentPresenter> repositoryProvider;
    public Provider<ItemAdapter<StatusCode>> useCaseRunnerProvider;
    public Provider<AddCard.CardManager> taskProvider;
    public Provider<AddCard.AddCardView> loginTaskProvider;
    public Provider<AddCard.CardValidator> sessionProvider;
    public Provider<CardContracts.CardPresenter> dataProvider;

    public DaggerActivityComponent(ActivityComponentBuilder builder) {
        this.initialize(builder);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Injects the argument in place. The return value of injectMembers is dropped because the
     * object itself is mutated.
     */
    @Override
    public void onEvent(AddCard addCard) {
        this.injectMembers(addCard);
    }

    /**
     * Returns a fresh injector on each call, but every injector reads this component's memoized
     * providers. View models injected through different injectors therefore share one card
     * presenter.
     */
    @Override
    public ActivityInjector getFeatureRepository() {
        return new ActivityInjectorImpl();
    }

    /**
     * Providers built from factory objects receive the current field values, so upstream fields
     * must be assigned first. For example, moving the useCaseRunnerProvider line above
     * repositoryProvider would pass ObservableFactory a null. NavigatorFactory2, LoginFactory2 and
     * ProfileFactory depend on this ordering in the same way.
     */
    public final void initialize(ActivityComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.managerProvider = new ManagerProvider(builder.appComponent);
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.useCaseProvider = new UseCaseProvider(builder.appComponent);
        this.activityTypeProvider = new ActivityTypeProvider(builder.appComponent);
        // DoubleCheck.provider builds the value on the first get() and returns that same object
        // afterwards, so each wrapped binding exists once per component.
        this.clientProvider = DoubleCheck.provider(new NavigatorFactory2(builder.module, this.activityTypeProvider));
        this.screenProvider = new ScreenProvider(builder.appComponent);
        // The lambda reads builder.module and the three provider fields only when it is first
        // invoked, so it does not rely on their assignment order here. It does keep the builder
        // referenced for the component's lifetime.
        this.repositoryProvider = DoubleCheck.provider(() -> builder.module.providePresenter(this.useCaseProvider.get(), this.clientProvider.get(), this.screenProvider.get()));
        this.useCaseRunnerProvider = DoubleCheck.provider(new ObservableFactory(builder.module, this.repositoryProvider));
        this.taskProvider = DoubleCheck.provider(new LoginFactory2(builder.module, this.managerProvider, this.serviceProvider, this.useCaseRunnerProvider));
        // View and validator both wrap the same cached PaymentPresenter and differ only in the
        // FeatureModule method applied.
        this.loginTaskProvider = DoubleCheck.provider(() -> builder.module.provideViewCallback(this.repositoryProvider.get()));
        this.sessionProvider = DoubleCheck.provider(() -> builder.module.provideViewListener(this.repositoryProvider.get()));
        this.dataProvider = DoubleCheck.provider(new ProfileFactory(builder.module, this.repositoryProvider));
    }

    /**
     * Fields are set in order, and a null from either appComponent getter throws
     * NullPointerException before the collaborators are set. The three collaborators are memoized,
     * so a second AddCard receives the same objects.
     */
    @CanIgnoreReturnValue
    public final AddCard injectMembers(AddCard instance) {
        instance.component = Preconditions.checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.cardManager = this.taskProvider.get();
        instance.view = this.loginTaskProvider.get();
        instance.validator = this.sessionProvider.get();
        return instance;
    }

    /**
     * appComponent is mandatory, while module defaults to a new FeatureModule. Setters reject null
     * at once and return this for chaining.
     */
    public static final class ActivityComponentBuilder {
        public FeatureModule module;
        public ActivityComponent appComponent;

        private ActivityComponentBuilder() {
        }

        public ActivityComponentBuilder appComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Validation happens only here, so setters may be called in any order. A second build()
         * reuses the defaulted module, giving two components that share one FeatureModule and one
         * ActivityComponent.
         */
        public FeatureComponent build() {
            if (this.module == null) {
                this.module = new FeatureModule();
            }

            if (this.appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerActivityComponent(this);
            }
        }

        public ActivityComponentBuilder module(FeatureModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Non-static so it can reach the enclosing component's appComponent and dataProvider. Each
     * inject method just delegates to a fill method.
     */
    public final class ActivityInjectorImpl implements ActivityInjector {
        public ActivityInjectorImpl() {
        }

        @Override
        public void injectScreen(InteractorViewModel screen) {
            this.fillScreen(screen);
        }

        @CanIgnoreReturnValue
        public final InteractorViewModel fillScreen(InteractorViewModel instance) {
            // navigator is re-read from getSessionManager() on every injection, while interactor
            // is the memoized CardPresenter.
            instance.navigator = Preconditions.checkNotNull(DaggerActivityComponent.this.appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            instance.interactor = DaggerActivityComponent.this.dataProvider.get();
            return instance;
        }

        @Override
        public void injectDialog(CredentialsViewModel dialog) {
            this.fillDialog(dialog);
        }

        @CanIgnoreReturnValue
        public final CredentialsViewModel fillDialog(CredentialsViewModel instance) {
            instance.navigator = Preconditions.checkNotNull(DaggerActivityComponent.this.appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            instance.presenter = DaggerActivityComponent.this.dataProvider.get();
            // Only this view model also receives the input validator, read straight from
            // appComponent rather than through ScreenProvider.
            instance.inputValidator = Preconditions.checkNotNull(DaggerActivityComponent.this.appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
            return instance;
        }

        @Override
        public void injectWidget(CardDetailsViewModel widget) {
            this.fillWidget(widget);
        }

        @CanIgnoreReturnValue
        public final CardDetailsViewModel fillWidget(CardDetailsViewModel instance) {
            instance.navigator = Preconditions.checkNotNull(DaggerActivityComponent.this.appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            instance.presenter = DaggerActivityComponent.this.dataProvider.get();
            return instance;
        }
    }

    /**
     * Each nested provider adapts one ActivityComponent getter to Provider and turns a null into
     * NullPointerException. None of them caches, so repeated get() calls re-query appComponent and
     * caching is left to the DoubleCheck wrappers.
     */
    public static class ActivityTypeProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public ActivityTypeProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ManagerProvider implements Provider<UseCaseFactory> {
        public final ActivityComponent appComponent;

        public ManagerProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCaseFactory get() {
            return Preconditions.checkNotNull(this.appComponent.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ScreenProvider implements Provider<InputValidator> {
        public final ActivityComponent appComponent;

        public ScreenProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InputValidator get() {
            return Preconditions.checkNotNull(this.appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Provider<AccountRegistry> {
        public final ActivityComponent appComponent;

        public ServiceProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(this.appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent appComponent;

        public UseCaseProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            return Preconditions.checkNotNull(this.appComponent.getUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
