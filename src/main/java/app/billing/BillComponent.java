/*
 * Declares the bill feature's Dagger component, fed by ActivityComponent and BillModule and scoped
 * to FeatureScope.
 */
package app.billing;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import dagger.Component;

import app.inject.UcOptionListener;

@FeatureScope
@Component(dependencies = {ActivityComponent.class}, modules = {BillModule.class})
public interface BillComponent extends UcOptionListener {

}
