/*
 * Produces the LoadBeneficiaries.BeneficiaryCallback by asking a provider for the
 * BeneficiaryListAdapter and passing it through BillsModule.provideRequestSource, which returns it
 * as is. BillsComponentImpl feeds this factory the same memoized controller provider as
 * NavigationFactory, so the callback is the same object as the navigation source.
 */
package app.di.bills;

import app.beneficiary9.BeneficiaryListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class BillsRequestFactory implements Factory<LoadBeneficiaries.BeneficiaryCallback>
{
    public final BillsModule moduleHolder;
    public final Provider<BeneficiaryListAdapter> controllerProvider;

    public BillsRequestFactory(BillsModule moduleHolder, Provider<BeneficiaryListAdapter> controllerProvider)
    {
        this.moduleHolder = moduleHolder;
        this.controllerProvider = controllerProvider;
    }

    /**
     * Resolves the controller on each call and throws NullPointerException with the message if the
     * module returns null.
     */
    @Override
    public LoadBeneficiaries.BeneficiaryCallback get()
    {
        return Preconditions.checkNotNull(this.moduleHolder.provideRequestSource(this.controllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BillsRequestFactory create(BillsModule moduleHolder, Provider<BeneficiaryListAdapter> controllerProvider)
    {
        return new BillsRequestFactory(moduleHolder, controllerProvider);
    }

    public static LoadBeneficiaries.BeneficiaryCallback provideRequestSource(BillsModule instance, BeneficiaryListAdapter controller)
    {
        return Preconditions.checkNotNull(instance.provideRequestSource(controller), "Cannot return null from a non-@Nullable @Provides method");
    }
}
