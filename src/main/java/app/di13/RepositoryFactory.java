/*
 * Supplies the AccountsListener repository: get() resolves the Navigator and calls
 * AccountsModule.provideRepository through a static helper that throws NullPointerException if the
 * module returns null. Each get() makes a new listener, so AccountComponentImpl wraps this factory
 * in DoubleCheck to share one across the view, the item adapter and the loader.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;
import navigation.Navigator;
import lib.ibm.model.OwnAccount;

public final class RepositoryFactory implements Factory<AccountsListener<OwnAccount>> {
    public final AccountsModule module;

    public final Provider<Navigator> navigatorProvider;

    public RepositoryFactory(AccountsModule module, Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public AccountsListener<OwnAccount> get() {
        return provideRepository(module, navigatorProvider.get());
    }

    public static RepositoryFactory create(AccountsModule module, Provider<Navigator> navigator) {
        return new RepositoryFactory(module, navigator);
    }

    public static AccountsListener<OwnAccount> provideRepository(AccountsModule instance, Navigator navigator) {
        return Preconditions.checkNotNull(instance.provideRepository(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }

}
