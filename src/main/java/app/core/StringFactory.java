/*
 * Supplies a String from ApplicationModule.provideAppVersion, which takes another String from
 * valueProvider as its input. Both input and output are plain String, so only the constructor
 * argument fixes which binding feeds valueProvider. get() resolves it on each call, proxyProvide
 * takes it directly, and a null result throws NullPointerException.
 */
package app.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
    public final ApplicationModule module;
    public final Provider<String> valueProvider;

    public StringFactory(ApplicationModule module, Provider<String> valueProvider) {
        this.module = module;
        this.valueProvider = valueProvider;
    }

    public static StringFactory create(ApplicationModule module, Provider<String> valueProvider) {
        return new StringFactory(module, valueProvider);
    }

    public static String proxyProvide(ApplicationModule module, String value) {
        return Preconditions.checkNotNull(module.provideAppVersion(value), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(this.module.provideAppVersion(this.valueProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
