package app.di10;

import app.core.ActivityComponent;
import app.core.ScopeQ;

import app.di17.InitInjector;

import dagger.Component;

/**
 * This is the dependency injection component for the app layer.
 */

@ScopeQ
@Component(
    modules = AppModule.class,
    dependencies = {ActivityComponent.class, app.core.AppComponent.class}
)
public interface AppComponent extends InitInjector {

}
