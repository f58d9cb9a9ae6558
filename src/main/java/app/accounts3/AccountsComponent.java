/*
 * Declares the feature-scoped component that builds on ActivityComponent with AccountsModule
 * bindings and takes LoadAccounts events.
 */
package app.accounts3;

import dagger.Component;

import app.inject.UcDataListener;

import app.core.ActivityComponent;
import app.core.FeatureScope;

@FeatureScope
@Component(dependencies = ActivityComponent.class, modules = AccountsModule.class)
public interface AccountsComponent extends UcDataListener {
}
