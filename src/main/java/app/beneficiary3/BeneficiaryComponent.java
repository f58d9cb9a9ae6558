/*
 * Declares the feature-scoped Dagger component that depends on ActivityComponent and injects
 * through UcItemListener.
 */
package app.beneficiary3;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcItemListener;

import dagger.Component;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = BeneficiaryModule.class)
public interface BeneficiaryComponent extends UcItemListener {
}
