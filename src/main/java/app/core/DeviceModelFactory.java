/*
 * Supplies a Customer model from ApplicationModule.provideCustomer, which receives a
 * BaseProfileManager. get() fetches the manager from managerProvider each time, and proxyProvide
 * takes a manager directly. Nothing here caches the Customer, so each call reaches the module
 * again, and a null Customer raises NullPointerException on either path.
 */
package app.core;

import com.bridenix.manager.BaseProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Customer;

public final class DeviceModelFactory implements Factory<Customer> {
    public final ApplicationModule module;
    /**
     * Resolved only inside get(), never in the constructor.
     */
    public final Provider<BaseProfileManager> managerProvider;

    public DeviceModelFactory(ApplicationModule module, Provider<BaseProfileManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static DeviceModelFactory create(ApplicationModule module, Provider<BaseProfileManager> managerProvider) {
        return new DeviceModelFactory(module, managerProvider);
    }

    public static Customer proxyProvide(ApplicationModule module, BaseProfileManager baseProfileManager) {
        return Preconditions.checkNotNull(module.provideCustomer(baseProfileManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Customer get() {
        return Preconditions.checkNotNull(this.module.provideCustomer(this.managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
