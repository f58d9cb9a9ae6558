/*
 * Declares the flow-scoped component for the product flow, built on ActivityComponent with
 * AppModule's bindings.
 */
package app.injection2;

import app.core.ActivityComponent;
import app.core.FlowScope;
import app.di17.ActivityInjector;

import dagger.Component;

@Component(
        dependencies = { ActivityComponent.class },
        modules = { AppModule.class })
@FlowScope
public interface AppComponent extends ActivityInjector {
}
