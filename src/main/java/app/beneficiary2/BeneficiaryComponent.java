/*
 * Dagger component for the beneficiary feature, held in feature scope, built on an
 * ActivityComponent, and able to receive PayBeneficiary events for injection.
 */
package app.beneficiary2;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcPayloadListener;

@Component(modules = { BeneficiaryModule.class }, dependencies = { ActivityComponent.class })
@FeatureScope
public interface BeneficiaryComponent extends UcPayloadListener
{
}
