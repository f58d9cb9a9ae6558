/*
 * Supplies the ItemAdapter<StatusCode> navigation source by fetching the BeneficiaryListAdapter
 * and returning it unchanged through BillsModule.provideNavigationSource. BillsComponentImpl
 * passes this factory's result to BillsActivityFactory, so the BillsLoader is built with the same
 * adapter that serves as the use case callback.
 */
package app.di.bills;

import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationFactory implements Factory<ItemAdapter<StatusCode>>
{
    public final BillsModule moduleHolder;
    public final Provider<BeneficiaryListAdapter> controllerProvider;

    public NavigationFactory(BillsModule moduleHolder, Provider<BeneficiaryListAdapter> controllerProvider)
    {
        this.moduleHolder = moduleHolder;
        this.controllerProvider = controllerProvider;
    }

    /**
     * Each call resolves the controller provider; a null module result becomes a
     * NullPointerException with the message.
     */
    @Override
    public ItemAdapter<StatusCode> get()
    {
        return Preconditions.checkNotNull(this.moduleHolder.provideNavigationSource(this.controllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NavigationFactory create(BillsModule moduleHolder, Provider<BeneficiaryListAdapter> controllerProvider)
    {
        return new NavigationFactory(moduleHolder, controllerProvider);
    }

    public static ItemAdapter<StatusCode> provideNavigation(BillsModule instance, BeneficiaryListAdapter controller)
    {
        return Preconditions.checkNotNull(instance.provideNavigationSource(controller), "Cannot return null from a non-@Nullable @Provides method");
    }
}
