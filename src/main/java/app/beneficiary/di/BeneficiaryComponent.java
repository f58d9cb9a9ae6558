/*
 * Declares the ScopeQ-scoped Dagger graph that takes an ActivityComponent and BeneficiaryModule
 * and receives events as a UcPayloadListener.
 */
package app.beneficiary.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcPayloadListener;

@ScopeQ
@Component(
        dependencies = ActivityComponent.class,
        modules = BeneficiaryModule.class
)
public interface BeneficiaryComponent extends UcPayloadListener {
}
