/*
 * Scoped component that joins ActivityComponent, AppComponent and AppModule bindings to serve
 * InitInjector's injection.
 */
package app.di11;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.ScopeQ;
import app.di17.InitInjector;

import dagger.Component;

@ScopeQ
@Component(
    dependencies = {ActivityComponent.class, AppComponent.class},
    modules = {AppModule.class}
)
public interface InitComponent extends InitInjector
{
}
