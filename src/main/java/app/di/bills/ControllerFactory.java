/*
 * Builds the BeneficiaryListAdapter from the Navigator supplied by a provider, through
 * BillsModule.provideController, which makes a new adapter on each call. BillsComponentImpl wraps
 * this factory in DoubleCheck so that a component shares one adapter.
 */
package app.di.bills;

import app.beneficiary9.BeneficiaryListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<BeneficiaryListAdapter>
{
    public final BillsModule moduleHolder;
    public final Provider<Navigator> flowProvider;

    public ControllerFactory(BillsModule moduleHolder, Provider<Navigator> flowProvider)
    {
        this.moduleHolder = moduleHolder;
        this.flowProvider = flowProvider;
    }

    /**
     * Without that wrapper every call would also ask flowProvider for a Navigator and return a
     * distinct adapter; a null module result throws NullPointerException.
     */
    @Override
    public BeneficiaryListAdapter get()
    {
        return Preconditions.checkNotNull(this.moduleHolder.provideController(this.flowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ControllerFactory create(BillsModule moduleHolder, Provider<Navigator> flowProvider)
    {
        return new ControllerFactory(moduleHolder, flowProvider);
    }

    public static BeneficiaryListAdapter provideController(BillsModule instance, Navigator screen)
    {
        return Preconditions.checkNotNull(instance.provideController(screen), "Cannot return null from a non-@Nullable @Provides method");
    }
}
