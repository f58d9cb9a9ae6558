/*
 * Dagger component in scope ScopeQ, built on ActivityComponent and BillModule, that receives
 * PayBeneficiary payloads through UcPayloadListener.
 */
package app.bill.di;

import dagger.Component;

import app.core.ScopeQ;
import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

@ScopeQ
@Component(dependencies = { ActivityComponent.class }, modules = { BillModule.class })
public interface BillComponent extends UcPayloadListener {

}
