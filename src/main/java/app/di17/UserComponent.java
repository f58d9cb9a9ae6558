/*
 * Dagger component that fills a WelcomeUser with its destination, user state source and skip
 * checker. Builder supplies a WelcomeModule, defaulting to a new one, and a required
 * ActivityComponent. The constructor wraps ActivityComponent getters in adapters and feeds them to
 * memoized factories. The navigator feeds the welcome presenter, which getUserState wraps on each
 * call, and the skip checker draws on a CredentialStore.
 */
package app.di17;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.data.WelcomeUserPresenter;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import app.secure.CredentialStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.WelcomeUser;

public final class UserComponent implements LoginComponent2 {

    public static final class Builder {
        public WelcomeModule module;
        public ActivityComponent component;

        private Builder() {
        }

        public Builder module(WelcomeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(ActivityComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * build() fills in a fresh WelcomeModule when none was given, but throws
         * IllegalStateException naming ActivityComponent if component(...) was never called.
         */
        public LoginComponent2 build() {
            if (module == null) {
                this.module = new WelcomeModule();
            }
            if (component == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new UserComponent(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Kept after initialize because getUserState and injectFields call static providers with the
     * module directly.
     */
    public WelcomeModule module;
    public Provider<WelcomeUserPresenter> welcomeUserPresenterProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<WelcomeUser.WelcomeSkipChecker> welcomeSkipCheckerProvider;
    /**
     * Read during each injection for the system value and the exception handler.
     */
    public ActivityComponent component;
    public RouteProvider routeProvider;
    public SessionProvider sessionProvider;
    public ActivityProvider activityProvider;
    public ResponseProvider responseProvider;

    public UserComponent(UserComponent.Builder builder) {
        initialize(builder);
    }

    @Override
    public void onEvent(WelcomeUser loginToProfile) {
        injectFields(loginToProfile);
    }

    /**
     * activityProvider must exist before the navigator factory, and the navigator, route and
     * session providers before the presenter factory; the credential adapter is used only by the
     * skip checker, so it comes last.
     */
    public final void initialize(final UserComponent.Builder builder) {
        component = builder.component;
        module = builder.module;
        activityProvider = new ActivityProvider(builder.component);
        // Memoized so the presenter factory and any later use share one Navigator.
        navigatorProvider = DoubleCheck.provider(new FactoryProviderFactory(
                    builder.module,
                    activityProvider
                ));
        routeProvider = new RouteProvider(builder.component);
        sessionProvider = new SessionProvider(builder.component);
        // One WelcomeUserPresenter per component, built on first use from the navigator, screen
        // factory and flag state.
        welcomeUserPresenterProvider = DoubleCheck.provider(new AccountProviderFactory(
                    builder.module,
                    navigatorProvider,
                    routeProvider,
                    sessionProvider
                ));
        responseProvider = new ResponseProvider(builder.component);
        welcomeSkipCheckerProvider = DoubleCheck.provider(new WelcomeUserFactory(builder.module, responseProvider));
    }

    /**
     * Not memoized: each call runs provideWelcomeUserPort again, though always with the same
     * memoized presenter.
     */
    public final WelcomeUser.UserStateSource getUserState() {
        return WelcomeUserProviderFactory.provideWelcomeUserPort(
                module,
                welcomeUserPresenterProvider.get()
        );
    }

    @CanIgnoreReturnValue
    public final WelcomeUser injectFields(WelcomeUser instance) {
        // These reads repeat on every injection; a null from either getter throws
        // NullPointerException and leaves the later fields unset.
        instance.component = Preconditions.checkNotNull(component.system(),
                "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(),
                "Cannot return null from a non-@Nullable component method");
        // The destination comes straight from the module with no provider in between.
        instance.destination = ClassFactory.provideWelcomeClass(module);
        instance.userStateSource = getUserState();
        // The skip checker is memoized, so every WelcomeUser injected by this component gets the
        // same one.
        instance.skipChecker = welcomeSkipCheckerProvider.get();
        return instance;
    }

    /**
     * The adapters below share one pattern: get() reads one ActivityComponent getter each time and
     * rejects null with NullPointerException; none caches its value.
     */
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

    public static class RouteProvider implements Provider<ScreenFactory> {

        public final ActivityComponent component;

        public RouteProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ScreenFactory get() {
            return Preconditions.checkNotNull(component.getScreenFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class SessionProvider implements Provider<FlagState> {

        public final ActivityComponent component;

        public SessionProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public FlagState get() {
            return Preconditions.checkNotNull(component.getFlagState(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used in this component only by the skip checker factory.
     */
    public static class ResponseProvider implements Provider<CredentialStore> {

        public final ActivityComponent component;

        public ResponseProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public CredentialStore get() {
            return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

}
