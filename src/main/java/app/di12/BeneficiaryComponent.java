/*
 * Feature-scoped Dagger component that requires an ActivityComponent, installs BeneficiaryModule
 * and adds nothing beyond UcPayloadListener.
 */
package app.di12;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcPayloadListener;

import dagger.Component;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = {BeneficiaryModule.class})
public interface BeneficiaryComponent extends UcPayloadListener {

}
