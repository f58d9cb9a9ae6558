package app.di17;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcNoticeListener;
import app.nav.AddressContracts;
import dagger.Component;

/**
 * Dagger component that depends on ActivityComponent and exposes the AddressPresenter bound
 * through ManagerModule.
 */
@Component(dependencies = ActivityComponent.class, modules = ManagerModule.class)
@ScopeQ
public interface ProfileSubcomponent extends UcNoticeListener {

    AddressContracts.AddressPresenter profileBuilder();
}
