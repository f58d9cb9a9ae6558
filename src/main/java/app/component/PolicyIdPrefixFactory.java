/*
 * Wraps ConfigModule.policyIdPrefix as a Dagger Factory, with a static proxy, and throws
 * NullPointerException on a null result. AppComponentImpl caches it with DoubleCheck and reads it
 * through getPolicyIdPrefix.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyIdPrefixFactory implements Factory<String> {
    public final ConfigModule module;

    public PolicyIdPrefixFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.policyIdPrefix(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PolicyIdPrefixFactory create(ConfigModule module) {
        return new PolicyIdPrefixFactory(module);
    }

    /** Proxies {@link ConfigModule#policyIdPrefix()}. */
    public static String proxyPolicyIdPrefix(ConfigModule instance) {
        return Preconditions.checkNotNull(
                instance.policyIdPrefix(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
