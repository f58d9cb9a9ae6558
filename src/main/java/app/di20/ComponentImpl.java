/*
 * Builds the OTP feature's object graph and injects it into BeneficiaryOtpUseCase. The Builder
 * collects a module and two parent components, and build() checks them. The constructor then wires
 * every provider once, in initialize. Nested adapter classes expose parent-component methods as
 * providers, while the DiModule-backed factories are wrapped in DoubleCheck so each of those
 * bindings is created at most once per component. injectFields reads three of these providers to
 * fill the use case's view, gateway and provider fields.
 */
package app.di20;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.core.AppComponent;
import app.data.LoadingView;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;
import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.ItemAdapter;
import otp.OtpPresenter;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ComponentImpl implements OtpComponent
{
    public Provider<BeneficiaryOtpUseCase.OtpView> otpCallbackProvider;
    public ActivityProvider activityProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<OtpPresenter> repositoryProvider;
    public ServiceProvider authFactory;
    public RetrofitProvider retrofitProvider;
    public Provider<ItemAdapter<StatusCode>> registrarProvider;
    public Provider<BeneficiaryOtpUseCase.OtpGateway> authenticatorProvider;
    public IsamProvider isamProvider;
    public Provider<BeneficiaryOtpUseCase.OtpProvider> isamAuthProvider;

    public ComponentImpl(Builder builder)
    {
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Order matters here. Each create() call receives provider fields assigned earlier in this
     * method, so moving a line above the field it uses would hand a null provider to the factory.
     * The failure would only show when get() is first called.
     */
    public final void initialize(final Builder builder)
    {
        this.activityProvider = new ActivityProvider(builder.appComponent);
        this.navigatorProvider =
                DoubleCheck.provider(NavigatorFactory.create(builder.module,activityProvider));

        this.authFactory = new ServiceProvider(builder.appComponent);
        // The presenter depends on the navigator and the loading view. Because it is wrapped in
        // DoubleCheck, the OTP view and the registrar below both receive this same OtpPresenter
        // instance.
        this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(Builder.moduleOf(builder),navigatorProvider,authFactory));
        this.otpCallbackProvider = DoubleCheck.provider(OtpCallbackFactory.create(builder.module,repositoryProvider));

        // The parent-component adapters are not wrapped, so every get() calls the parent component
        // again.
        this.retrofitProvider = new RetrofitProvider(builder.otpDependency);

        this.registrarProvider = DoubleCheck.provider(RegistrarFactory.create(builder.module,repositoryProvider));
        this.authenticatorProvider = DoubleCheck.provider(AuthenticatorFactory.create(builder.module,retrofitProvider,registrarProvider));

        this.isamProvider = new IsamProvider(builder.otpDependency);
        this.isamAuthProvider = DoubleCheck.provider(IsamAuthFactory.create(builder.module,isamProvider));

    }



    @Override
    public void inject(BeneficiaryOtpUseCase task)
    {
        injectFields(task);
    }

    /**
     * Repeated injections get the same view, gateway and provider objects, because all three
     * providers are DoubleCheck-wrapped. The instance is returned for chaining, and callers may
     * ignore it.
     */
    @CanIgnoreReturnValue
    public final BeneficiaryOtpUseCase injectFields(BeneficiaryOtpUseCase instance)
    {
        instance.view = otpCallbackProvider.get();
        instance.gateway = authenticatorProvider.get();
        instance.provider = isamAuthProvider.get();

        return instance;
    }

    public static final class Builder
    {
        public DiModule module;
        public ActivityComponent appComponent;
        public AppComponent otpDependency;

        private Builder()
        {
        }

        /**
         * Each setter rejects null at once with a NullPointerException instead of leaving the
         * failure to build().
         */
        public Builder module(DiModule diModule)
        {
            this.module = Objects.requireNonNull(diModule);
            return this;
        }

        public Builder appComponent(ActivityComponent appComponent)
        {
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public Builder otpDependency(AppComponent otpComponent)
        {
            this.otpDependency = Objects.requireNonNull(otpComponent);
            return this;
        }

        /**
         * Only the module is optional and falls back to a fresh DiModule. A missing
         * ActivityComponent or AppComponent stops construction with IllegalStateException before
         * any provider is wired.
         */
        public OtpComponent build()
        {
            if (module == null)
            {
                this.module = new DiModule();
            }
            if (appComponent == null)
            {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            if (otpDependency == null)
            {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(AppComponent.class, new StringBuilder(), " must be set"));
            }
            return new ComponentImpl(this);
        }

        /**
         * Static accessors that read the builder's fields; initialize uses moduleOf when it
         * creates the presenter factory.
         */
        public static DiModule moduleOf(Builder builder) {
            return builder.module;
        }

        public static ActivityComponent appComponentOf(Builder builder) {
            return builder.appComponent;
        }

        public static AppComponent otpDependencyOf(Builder builder) {
            return builder.otpDependency;
        }
    }

    /**
     * Each nested provider wraps one parent-component method and throws NullPointerException if
     * that method returns null. The activity holder and loading view come from ActivityComponent,
     * while Retrofit and the IsamInterceptor (through getDatabase) come from AppComponent.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>>
    {
        public final ActivityComponent component;

        public ActivityProvider(ActivityComponent activityComponent)
        {
            component = activityComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get()
        {
            return Preconditions.checkNotNull(component.activityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Provider<LoadingView>
    {
        public final ActivityComponent component;

        public ServiceProvider(ActivityComponent activityComponent)
        {
            component = activityComponent;
        }

        @Override
        public LoadingView get()
        {
            return Preconditions.checkNotNull(component.loadingView(), "Cannot return null from a non-@Nullable component method");
        }
    }


    public static class RetrofitProvider implements Provider<Retrofit>
    {
        public final AppComponent component;

        public RetrofitProvider(AppComponent appComponent)
        {
            component = appComponent;
        }

        @Override
        public Retrofit get()
        {
            return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class IsamProvider implements Provider<IsamInterceptor>
    {
        public final AppComponent component;

        public IsamProvider(AppComponent appComponent)
        {
            component = appComponent;
        }

        @Override
        public IsamInterceptor get()
        {
            return Preconditions.checkNotNull(component.getDatabase(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
