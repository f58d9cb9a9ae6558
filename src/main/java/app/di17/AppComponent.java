/*
 * Feature-scoped Dagger component built on ActivityComponent and DataModule; builder() returns the
 * scoped ShippingPresenter as the address selection presenter.
 */
package app.di17;

import app.nav.AddressSelectContracts;
import app.core.ActivityComponent;
import app.core.FeatureScope;
import dagger.Component;
import app.inject.UcReplyListener;

@FeatureScope
@Component(
    dependencies = ActivityComponent.class,
    modules = { DataModule.class }
)
public interface AppComponent extends UcReplyListener {

    AddressSelectContracts.AddressSelectPresenter builder();
}
