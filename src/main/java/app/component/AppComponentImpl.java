/*
 * Wires a dependency graph for networking and session services by hand. initialize turns the
 * Builder's ConfigModule, AppModule and ActivityComponent into Provider fields, and the getters
 * call get on those fields. Values owned by the ActivityComponent are reached through small
 * adapter providers that ask it again on every get and reject null. Most other providers are
 * wrapped in DoubleCheck, so each one computes its value on the first get and returns that same
 * object afterwards. Construction goes through builder(), which requires the ActivityComponent and
 * supplies default modules for the rest.
 */
package app.component;

import android.content.Context;

import com.google.gson.Gson;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.mfp.StringTransform;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.DeviceController;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.ActivityComponent;
import app.core.ConfigBuilderFactory;
import app.core.ConfigFactory;
import app.core.GsonFactory;
import app.core.IsamHandleFactory;
import app.core.IsamServiceFactory;
import app.core.ManagerFactory;
import app.core.MfpFactory;
import app.core.AppModule;
import app.core.RetrofitFactory;
import okhttp3.OkHttpClient;
import app.secure.CredentialStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent3 {

    public Provider<Gson> gson;
    public Provider<OkHttpClient.Builder> defaultOkHttpBuilder;
    public Provider<OkHttpClient.Builder> customOkHttpBuilder;
    public Provider<Retrofit> retrofitProvider;
    public Provider<StringTransform> mfpClientProvider;

    public Provider<IsamInterceptor> isamProvider;
    public Provider<OkHttpClient> networkProvider;

    /**
     * Runs initialize at once, so every provider field is assigned before the constructor returns;
     * the DoubleCheck wrappers put off their work until the first get.
     */
    public AppComponentImpl(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofitProvider.get();
    }

    @Override
    public ManagerCallbacks.StatusCallback getStatusCallback() {
        // This is not a pass-through to the ActivityComponent: it comes from the cached
        // ManagerFactory provider, which is built from the AppModule and the shared
        // IsamInterceptor provider.
        return managerApiProvider.get();
    }

    @Override
    public UseCaseRunner<StatusCode> statusTriggers() {
        // This result is not cached here; each call goes through UseCaseProvider to the
        // ActivityComponent's getStatusUseCase and throws NullPointerException if that returns
        // null.
        return useCaseProvider.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        // getRetrofit reaches the same cached networkProvider through retrofitProvider, so this
        // client and the one behind Retrofit are one object.
        return networkProvider.get();
    }

    @Override
    public IsamInterceptor getDatabase() {
        // Returns the same IsamInterceptor instance on every call, and it is the instance that
        // networkProvider and managerApiProvider also receive.
        return this.isamProvider.get();
    }

    /**
     * Held without a DoubleCheck wrapper; its only use is as an input to IsamServiceFactory, whose
     * own result is cached.
     */
    public IsamHandleFactory repository;

    public Provider<String> mfpPrefix;
    public Provider<String> certificatePattern;
    public Provider<String> certificatePin;
    /**
     * Kept as the bare factory, so each get calls ConfigModule.certificatePinning again instead of
     * reusing a cached Boolean.
     */
    public CertificatePinningFactory certificatePinning;
    public Provider<String> policyIdPrefix;
    public Provider<String> baseMfpUrl;
    public Provider<ManagerCallbacks.StatusCallback> managerApiProvider;

    /**
     * These seven adapters hold the ActivityComponent taken from the Builder and forward to it on
     * each get.
     */
    public ContextProvider contextProvider;
    public SessionManagerProvider sessionManagerProvider;
    public UseCaseProvider useCaseProvider;
    public SettingsProvider settingsProvider;
    public AppProvider appProvider;
    public SessionProvider appSessionProvider;
    public ManagerProvider managerProvider;

    /**
     * Order matters here. Each create call captures the current values of the fields passed to it,
     * so a provider has to be assigned before any later factory that takes it; a field that is
     * still null when passed stays null inside that factory. For example, customOkHttpBuilder
     * needs defaultOkHttpBuilder, contextProvider and sessionManagerProvider set above it, and
     * networkProvider needs isamProvider, which in turn needs repository.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(Builder builder) {
        // getConfigModule only reads the Builder field, so configModule and configModule2 through
        // configModule6 all refer to the same module instance.
        ConfigModule configModule = getConfigModule(builder);

        this.policyIdPrefix =
                DoubleCheck.provider(
                        PolicyIdPrefixFactory.create(configModule));

        AppModule appModule = getRepositoryModule(builder);

        this.gson =
                DoubleCheck.provider(GsonFactory.create(appModule));

        this.contextProvider = new ContextProvider(getDependencies(builder));

        this.defaultOkHttpBuilder =
                DoubleCheck.provider(ConfigBuilderFactory.create(appModule));

        this.sessionManagerProvider = new SessionManagerProvider(getDependencies(builder));

        // The custom builder is the default builder after ConfigModule has added a
        // DeviceSignatureInterceptor to it. Both providers are cached, so the interceptor is added
        // once and a single builder object serves both.
        this.customOkHttpBuilder =
                DoubleCheck.provider(
                        CustomOkHttpBuilderFactory.create(
                                configModule, defaultOkHttpBuilder, contextProvider, sessionManagerProvider));

        ConfigModule configModule2 = getConfigModule(builder);

        this.mfpPrefix =
                DoubleCheck.provider(MfpPrefixFactory.create(configModule2));

        this.useCaseProvider = new UseCaseProvider(getDependencies(builder));

        this.mfpClientProvider =
                DoubleCheck.provider(MfpFactory.create(appModule, contextProvider));

        this.appSessionProvider = new SessionProvider(getDependencies(builder));

        this.appProvider = new AppProvider(getDependencies(builder));

        this.managerProvider = new ManagerProvider(getDependencies(builder));

        this.settingsProvider = new SettingsProvider(getDependencies(builder));

        this.repository =
                IsamHandleFactory.create(
                        appModule,
                        managerProvider,
                        contextProvider,
                        settingsProvider,
                        sessionManagerProvider);

        // Cached once built, and shared by networkProvider, managerApiProvider and getDatabase.
        this.isamProvider =
                DoubleCheck.provider(
                        IsamServiceFactory.create(
                                appModule,
                                contextProvider,
                                useCaseProvider,
                                mfpClientProvider,
                                appSessionProvider,
                                appProvider,
                                repository));

        ConfigModule configModule3 = getConfigModule(builder);

        this.certificatePattern =
                DoubleCheck.provider(CertificatePatternFactory.create(configModule3));

        ConfigModule configModule4 = getConfigModule(builder);

        this.certificatePin =
                DoubleCheck.provider(CertificatePinFactory.create(configModule4));

        ConfigModule configModule5 = getConfigModule(builder);

        this.certificatePinning = CertificatePinningFactory.create(configModule5);

        // The client is assembled from the custom builder, the MFP prefix, the shared
        // IsamInterceptor and the three certificate values, all of which must be assigned above
        // this point.
        this.networkProvider =
                DoubleCheck.provider(
                        ConfigFactory.create(
                                appModule,
                                contextProvider,
                                customOkHttpBuilder,
                                mfpPrefix,
                                isamProvider,
                                certificatePattern,
                                certificatePin,
                                certificatePinning));

        ConfigModule configModule6 = getConfigModule(builder);

        this.baseMfpUrl =
                DoubleCheck.provider(BaseMfpUrlFactory.create(configModule6));


        // baseMfpUrl is cached, so the bank.baseUrl system property is read at most once through
        // it for each component, and setting the property later has no effect on this Retrofit.
        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(appModule, gson, networkProvider,baseMfpUrl));

        // Backs getStatusCallback, and shares the cached IsamInterceptor rather than building its
        // own.
        this.managerApiProvider =
                DoubleCheck.provider(
                        ManagerFactory.create(
                                appModule,
                                isamProvider));
    }

    @Override
    public String getPolicyIdPrefix() {
        return policyIdPrefix.get();
    }

    // region get components
    private static ConfigModule getConfigModule(Builder builder) {
        // When the component comes from build, the two module fields are never null here, because
        // build fills in defaults and rejects a missing dependencies value.
        return builder.configModule;
    }

    private static AppModule getRepositoryModule(Builder builder) {
        return builder.repositoryModule;
    }

    private static ActivityComponent getDependencies(Builder builder) {
        return builder.dependencies;
    }


    /**
     * Adapts the ActivityComponent's getContext to Provider. Like the six adapters after it, it
     * stores no value and asks the component on every get, throwing NullPointerException with this
     * message when the answer is null.
     */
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

    public static class SessionManagerProvider implements Provider<CredentialStore> {
        public final ActivityComponent component;

        public SessionManagerProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public CredentialStore get() {
            return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent component;

        public UseCaseProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            return Preconditions.checkNotNull(component.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards getLanguageManager; AppComponentImpl keeps this adapter in appSessionProvider and
     * passes it to IsamServiceFactory.
     */
    public static class SessionProvider implements Provider<LanguageManager> {
        public final ActivityComponent component;

        public SessionProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public LanguageManager get() {
            return Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppProvider implements Provider<AppConfig> {
        public final ActivityComponent component;

        public AppProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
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

    public static class SettingsProvider implements Provider<DeviceController.DeviceHolder> {
        public final ActivityComponent component;

        public SettingsProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public DeviceController.DeviceHolder get() {
            return Preconditions.checkNotNull(component.getDeviceHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // endregion

    // region builder

    public static final class Builder {
        public ConfigModule configModule;
        public AppModule repositoryModule;

        public ActivityComponent dependencies;

        private Builder() {
        }

        /**
         * Each setter rejects null with NullPointerException immediately and returns the Builder
         * for chaining; calling one twice keeps the last value.
         */
        public Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        public Builder dependencies(ActivityComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public Builder repositoryModule(AppModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        /**
         * Defaults are written into the Builder's own fields, so an unset ConfigModule or
         * AppModule becomes a fresh no-argument instance that a later build on the same Builder
         * reuses.
         */
        public AppComponent3 build() {
            if (configModule == null) {
                this.configModule = new ConfigModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new AppModule();
            }
            if (dependencies == null) {
                StringBuilder stringBuilder = new StringBuilder();
                // With no dependencies set, the message reads "app.core.ActivityComponent must be
                // set", joined by ClassNameBuilder from the canonical class name.
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, stringBuilder, " must be set"));
            }
            // Each build makes a new component with its own cached providers, so two components do
            // not share their Gson, OkHttpClient or Retrofit instances.
            return new AppComponentImpl(this);
        }
    }

    // endregion

}
