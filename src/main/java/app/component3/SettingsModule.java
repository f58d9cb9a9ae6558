/*
 * Dagger module that binds AppLinks to a ShortLinkBuilder built from the injected Customer and
 * LinkConfig, one per activity-scoped component.
 */
package app.component3;

import dagger.Module;
import dagger.Provides;

import app.core.ActivityScope;
import app.sharing.AppLinks;
import app.sharing.ShortLinkBuilder;
import lib.ibm.model.Customer;

@Module
public class SettingsModule {

    @Provides
    @ActivityScope
    public AppLinks provideSettings(Customer model, AppLinks.LinkConfig factory) {
        return new ShortLinkBuilder(model, factory);
    }
}
