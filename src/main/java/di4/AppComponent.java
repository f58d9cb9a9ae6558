package di4;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.di17.ActivityInjector;

import dagger.Component;

/**
 * Dagger component that injects the product flow, using {@link AppModule}.
 */
@ScopeQ
@Component(dependencies = ActivityComponent.class, modules = AppModule.class)
public interface AppComponent extends ActivityInjector {

}
