/*
 * Dagger component for the beneficiary flow, built on an ActivityComponent plus BeneficiaryModule,
 * whose only exposed entry points are inherited from UcPayloadListener.
 */
package app.beneficiary5;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;

import app.inject.UcPayloadListener;

@Component(
    dependencies = ActivityComponent.class,
    modules = BeneficiaryModule.class
)
@ScopeQ
public interface BeneficiaryComponent extends UcPayloadListener {
}
