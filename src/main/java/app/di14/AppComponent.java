/*
 * Flow-scoped Dagger component combining ActivityComponent's bindings with AppModule's providers.
 */
package app.di14;

import app.core.ActivityComponent;
import app.core.FlowScope;
import app.inject.UcPayloadListener;

import dagger.Component;

@Component(
        dependencies = {ActivityComponent.class},
        modules = {AppModule.class}
)
@FlowScope
public interface AppComponent extends UcPayloadListener {
}
