/*
 * Declares a feature-scoped component built on ActivityComponent and AccountsModule, exposing the
 * UcDataListener methods.
 */
package app.di13;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcDataListener;

@Component(dependencies = ActivityComponent.class, modules = AccountsModule.class)
@FeatureScope
public interface AccountComponent extends UcDataListener {
}
