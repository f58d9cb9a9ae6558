/*
 * Declares the feature-scoped component that depends on ActivityComponent, uses TransferModule,
 * and serves as a UcOptionListener.
 */
package app.transfer.di3;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import app.inject.UcOptionListener;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = TransferModule.class)
public interface TransferComponent extends UcOptionListener {
}
