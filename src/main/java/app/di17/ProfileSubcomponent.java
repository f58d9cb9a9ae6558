package app.di17;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcNoticeListener;
import app.nav.AddressContracts;
import dagger.Component;

/**
 * Dagger component that depends on ActivityComponent and exposes the AddressPresenter bound
 * through BindingModule.
 */
@Component(dependencies = ActivityComponent.class, modules = BindingModule.class)
@ScopeQ
public interface ProfileSubcomponent extends UcNoticeListener {

    AddressContracts.AddressPresenter profileBuilder();
}
