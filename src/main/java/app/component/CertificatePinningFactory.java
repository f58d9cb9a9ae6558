/*
 * Wraps ConfigModule.certificatePinning as a Factory<Boolean>, rejecting a null result with
 * NullPointerException, and offers a static proxy for a given module. AppComponentImpl stores this
 * factory without DoubleCheck, so each get asks the module again instead of reusing an earlier
 * Boolean.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificatePinningFactory implements Factory<Boolean> {
    public final ConfigModule module;

    public CertificatePinningFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                module.certificatePinning(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CertificatePinningFactory create(ConfigModule module) {
        return new CertificatePinningFactory(module);
    }

    /** Proxies {@link ConfigModule#certificatePinning()}. */
    public static Boolean proxyCertificatePinning(ConfigModule instance) {
        return Preconditions.checkNotNull(
                instance.certificatePinning(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
