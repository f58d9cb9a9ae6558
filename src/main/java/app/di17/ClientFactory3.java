/*
 * Builds a Navigator for injection by fetching an ActivityHolder<BaseActivity> from its provider
 * and handing it to AppModule.provideNavigator. create() and the constructor only store the module
 * and provider, so no work happens until get() or provideClient is called.
 */
package app.di17;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory3 implements Factory<Navigator> {
    public final AppModule module;
    public final Provider<ActivityHolder<BaseActivity>> provider;

    public ClientFactory3(AppModule module, Provider<ActivityHolder<BaseActivity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientFactory3 create(AppModule module, Provider<ActivityHolder<BaseActivity>> provider) {
        return new ClientFactory3(module, provider);
    }

    /**
     * Static path for callers that already hold the ActivityHolder. A null from the module raises
     * NullPointerException instead of being returned.
     */
    public static Navigator provideClient(AppModule module, ActivityHolder<BaseActivity> manager) {
        return Preconditions.checkNotNull(
                        module.provideNavigator(manager),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(
                        this.module.provideNavigator(this.provider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
