/*
 * Dagger component that combines AppModule with ActivityComponent and app.core.AppComponent, and
 * exposes only what UcTokenListener declares.
 */
package app.component2;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcTokenListener;

@ScopeQ
@Component(
        modules = AppModule.class,
        dependencies = {
                ActivityComponent.class,
                app.core.AppComponent.class
        }
)
public interface AppComponent extends UcTokenListener {
}
