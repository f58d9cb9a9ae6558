/*
 * Dagger component that fills a CardUseCase. Builder takes an optional AppModule3 and a required
 * ActivityComponent. The constructor builds four adapters that read from the ActivityComponent,
 * then chains memoized factories: navigator, card presenter, item adapter, processor and view. The
 * card presenter feeds both the item adapter and the view, so one presenter instance backs both.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.data.CardPresenter;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.CardUseCase;

/**
 * Component that injects a CardUseCase, using a AppModule3 and values taken from an
 * ActivityComponent.
 */
public final class ScreenComponent implements AppComponent4 {

    /**
     * Each adapter type below reads one value from the ActivityComponent on every get() and throws
     * NullPointerException if it is null; none of them caches.
     */
    public static class ConfigProvider implements Provider<AccountRegistry> {

        public final ActivityComponent component;

        public ConfigProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {

        public final ActivityComponent component;

        public ActivityProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ManagerProvider implements Provider<UseCaseFactory> {

        public final ActivityComponent component;

        public ManagerProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public UseCaseFactory get() {
            return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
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

    public static final class Builder {
        public AppModule3 module;
        public ActivityComponent component;

        private Builder() {
        }

        /**
         * Rejects null at once, so a null module never reaches build().
         */
        public Builder module(AppModule3 module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(ActivityComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * If no AppModule3 was given, a default one is created. The ActivityComponent has no
         * default, so build() throws IllegalStateException until component(...) has been called.
         */
        public AppComponent4 build() {
            if (module == null) {
                this.module = new AppModule3();
            }
            if (component == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new ScreenComponent(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public ContextProvider contextProvider;
    public ManagerProvider managerProvider;
    public ConfigProvider configProvider;
    public ActivityProvider activityProvider;
    public Provider<CardPresenter> presenterProvider;
    public Provider<ItemAdapter<StatusCode>> pagerProvider;
    public Provider<CardUseCase.CardView> loginProvider;
    /**
     * Kept directly because injectFields reads system() and the exception handler from it on each
     * injection.
     */
    public ActivityComponent component;
    public Provider<CardUseCase.CardProcessor> dialogProvider;
    public Provider<Navigator> eventBusProvider;

    public ScreenComponent(ScreenComponent.Builder builder) {
        initialize(builder);
    }

    /**
     * Event entry point from the implemented interface; it only injects fields into the given use
     * case.
     */
    @Override
    public void onEvent(CardUseCase transferFunds) {
        injectFields(transferFunds);
    }

    /**
     * Order matters: each factory receives providers that must already exist, so the navigator
     * comes before the presenter, the presenter before the item adapter and view, and the item
     * adapter before the processor.
     */
    public final void initialize(ScreenComponent.Builder builder) {
        component = builder.component;
        managerProvider = new ManagerProvider(builder.component);
        configProvider = new ConfigProvider(builder.component);
        contextProvider = new ContextProvider(builder.component);
        activityProvider = new ActivityProvider(builder.component);
        // DoubleCheck keeps one Navigator, built from the ActivityHolder adapter, and shares it
        // with the presenter factory.
        eventBusProvider = DoubleCheck.provider(new NavigatorFactory(
                    builder.module,
                    activityProvider
                ));
        // One CardPresenter per component; the item adapter and the view both receive this same
        // instance.
        presenterProvider = DoubleCheck.provider(new ServiceFactory(
                    builder.module,
                    contextProvider,
                    eventBusProvider
                ));
        pagerProvider = DoubleCheck.provider(new RepositoryFactory(builder.module, presenterProvider));
        // The processor draws on the use case factory, account registry and the memoized item
        // adapter, so it also depends indirectly on the presenter and navigator.
        dialogProvider = DoubleCheck.provider(new CardProcessorFactory(
                    builder.module,
                    managerProvider,
                    configProvider,
                    pagerProvider
                ));
        loginProvider = DoubleCheck.provider(new ServiceFactory2(builder.module, presenterProvider));
    }

    @CanIgnoreReturnValue
    public final CardUseCase injectFields(CardUseCase instance) {
        // These two values are not memoized; each injection asks the ActivityComponent again, and
        // a null throws NullPointerException before any later field is set.
        instance.component = Preconditions.checkNotNull(component.system(),
                "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(),
                "Cannot return null from a non-@Nullable component method");
        // The first injection builds the whole chain through dialogProvider; later injections
        // receive the same processor and view.
        instance.processor = dialogProvider.get();
        instance.view = loginProvider.get();
        return instance;
    }
}
