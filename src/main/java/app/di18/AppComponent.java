/*
 * Declares the ScopeQ component that draws on an ActivityComponent parent and AppModule bindings.
 */
package app.di18;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcResultListener;

@Component(dependencies = ActivityComponent.class, modules = AppModule.class)
@ScopeQ
public interface AppComponent extends UcResultListener {
}
