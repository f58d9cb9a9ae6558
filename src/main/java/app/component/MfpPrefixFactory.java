/*
 * Wraps ConfigModule.mfpPrefix as a Dagger Factory, with a static proxy for a given module, and
 * rejects null with NullPointerException. AppComponentImpl caches it through DoubleCheck and
 * passes it to ConfigFactory.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MfpPrefixFactory implements Factory<String> {

    public final ConfigModule module;

    public MfpPrefixFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.mfpPrefix(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MfpPrefixFactory create(ConfigModule module) {
        return new MfpPrefixFactory(module);
    }

    public static String proxyMfpPrefix(ConfigModule instance) {
        return Preconditions.checkNotNull(
                instance.mfpPrefix(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
