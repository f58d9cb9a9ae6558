/*
 * Assembles the IsamInterceptor from six inputs: a Context, a UseCaseRunner<StatusCode>, a
 * StringTransform, a LanguageManager, an AppConfig and a DeviceProvider. Within this package the
 * types form a chain. IsamHandleFactory yields the DeviceProvider and MfpFactory yields a
 * StringTransform. ConfigFactory then takes an IsamInterceptor when it builds the OkHttpClient.
 * proxyProvide lets a caller pass all six values without Provider wrappers.
 */
package app.core;

import android.content.Context;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.mfp.StringTransform;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Provider;

import config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.LanguageManager;
import app.banking.StatusCode;

/**
 * Supplies IsamInterceptor through AppModule.provideDatabase. Its DeviceProvider input comes from
 * handleProvider, so building an interceptor also triggers that provider's get().
 */
public final class IsamServiceFactory implements Factory<IsamInterceptor> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Typed on StatusCode, so a runner with another result type does not match this field.
     */
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;
    public final Provider<StringTransform> mfpProvider;
    /**
     * Supplies the LanguageManager that provideDatabase receives as its settings argument.
     */
    public final Provider<LanguageManager> settingsProvider;
    /**
     * Holds an AppConfig provider, whose value becomes the fifth argument to provideDatabase.
     */
    public final Provider<AppConfig> navigatorProvider;
    public final Provider<IsamInterceptor.DeviceProvider> handleProvider;

    /**
     * Stores the module and all six providers without calling any of them, so building this
     * factory resolves none of its dependencies.
     */
    public IsamServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<StringTransform> mfpProvider, Provider<LanguageManager> settingsProvider, Provider<AppConfig> navigatorProvider, Provider<IsamInterceptor.DeviceProvider> handleProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.mfpProvider = mfpProvider;
        this.settingsProvider = settingsProvider;
        this.navigatorProvider = navigatorProvider;
        this.handleProvider = handleProvider;
    }

    public static IsamServiceFactory create(AppModule module, Provider<Context> contextProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<StringTransform> mfpProvider, Provider<LanguageManager> settingsProvider, Provider<AppConfig> navigatorProvider, Provider<IsamInterceptor.DeviceProvider> handleProvider) {
        return new IsamServiceFactory(module, contextProvider, useCaseProvider, mfpProvider, settingsProvider, navigatorProvider, handleProvider);
    }

    /**
     * Applies the same null check as get(), but the caller resolves the six inputs and chooses the
     * order.
     */
    public static IsamInterceptor proxyProvide(AppModule module, Context context, UseCaseRunner<StatusCode> useCase, StringTransform mfp, LanguageManager settings, AppConfig navigator, IsamInterceptor.DeviceProvider handle) {
        return Preconditions.checkNotNull(module.provideDatabase(context, useCase, mfp, settings, navigator, handle), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IsamInterceptor get() {
        // Each of the six providers is called once per get(), in parameter order. A null from
        // provideDatabase throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideDatabase(this.contextProvider.get(), this.useCaseProvider.get(), this.mfpProvider.get(), this.settingsProvider.get(), this.navigatorProvider.get(), this.handleProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
