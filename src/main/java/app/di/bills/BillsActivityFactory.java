/*
 * Supplies the BeneficiarySource for the bills screen. It pulls an AccountRegistry, Context,
 * AppConfig and ItemAdapter<StatusCode> from four Providers and passes them to
 * BillsModule.provideBillsService. Each get() call asks every provider again and asks the module
 * again, so any reuse of one result comes from the caller wrapping this factory, as
 * BillsComponentImpl does with DoubleCheck.
 */
package app.di.bills;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiaries;

public final class BillsActivityFactory implements Factory<LoadBeneficiaries.BeneficiarySource>
{
    public final BillsModule moduleHolder;
    public final Provider<AccountRegistry> serviceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> resourceProvider;
    public final Provider<ItemAdapter<StatusCode>> navigationProvider;

    public BillsActivityFactory(BillsModule moduleHolder, Provider<AccountRegistry> serviceProvider, Provider<Context> contextProvider,
                                Provider<AppConfig> resourceProvider, Provider<ItemAdapter<StatusCode>> navigationProvider)
    {
        this.moduleHolder = moduleHolder;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Resolves the providers in parameter order, then turns a null module result into a
     * NullPointerException with the given message instead of handing null to an injection site.
     */
    @Override
    public LoadBeneficiaries.BeneficiarySource get() {
        return Preconditions.checkNotNull(this.moduleHolder.provideBillsService(this.serviceProvider.get(), this.contextProvider.get(), this.resourceProvider.get(), this.navigationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BillsActivityFactory create(BillsModule moduleHolder, Provider<AccountRegistry> serviceProvider, Provider<Context> contextProvider,
                                            Provider<AppConfig> resourceProvider, Provider<ItemAdapter<StatusCode>> navigationProvider)
    {
        return new BillsActivityFactory(moduleHolder, serviceProvider, contextProvider, resourceProvider, navigationProvider);
    }

    /**
     * Same null check as get(), for callers that already hold the four instances and need no
     * providers.
     */
    public static LoadBeneficiaries.BeneficiarySource provideBillsActivity(BillsModule instance, AccountRegistry billsService, Context context, AppConfig facade, ItemAdapter<StatusCode> controller)
    {
        return Preconditions.checkNotNull(instance.provideBillsService(billsService, context, facade, controller), "Cannot return null from a non-@Nullable @Provides method");
    }
}
