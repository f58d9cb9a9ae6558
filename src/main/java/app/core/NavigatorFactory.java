/*
 * Supplies a RequestExecutor from ApplicationModule.provideRequestExecutor, which has no inputs.
 * get() and the static proxyProvide each call the module afresh. A null return becomes
 * NullPointerException with the message shown, so callers always receive a non-null executor.
 */
package app.core;

import com.bridenix.ui.RequestExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<RequestExecutor> {
    public final ApplicationModule module;

    public NavigatorFactory(ApplicationModule module) {
        this.module = module;
    }

    public static NavigatorFactory create(ApplicationModule module) {
        return new NavigatorFactory(module);
    }

    public static RequestExecutor proxyProvide(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideRequestExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RequestExecutor get() {
        return Preconditions.checkNotNull(this.module.provideRequestExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
