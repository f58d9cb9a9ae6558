/*
 * Dagger component that joins AppModule with bindings from an activity-level component and an
 * app-level component, under FeatureScope.
 */
package app.di22;

import dagger.Component;

import app.inject.UcMessageListener;

import app.core.ActivityComponent;
import app.core.FeatureScope;

@FeatureScope
@Component(
    modules = AppModule.class,
    dependencies = {
        ActivityComponent.class,
        app.core.AppComponent.class
    }
)
public interface AppComponent extends UcMessageListener {}
