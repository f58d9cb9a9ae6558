/*
 * Scoped Dagger component that applies BillModule on top of an ActivityComponent and injects a
 * PayBeneficiary through onEvent.
 */
package app.billing.di;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcPayloadListener;

import dagger.Component;

@ScopeQ
@Component(modules = BillModule.class, dependencies = ActivityComponent.class)
public interface BillComponent extends UcPayloadListener {

}
