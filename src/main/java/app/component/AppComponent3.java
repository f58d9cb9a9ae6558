package app.component;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.AppModule;

import javax.inject.Singleton;

/**
 * Singleton-scoped. It needs an ActivityComponent and merges the ConfigModule and CoreModule
 * bindings.
 */
@Singleton
@dagger.Component(
    dependencies = ActivityComponent.class,
    modules = {
        ConfigModule.class,
        AppModule.class
    }
)
public interface AppComponent3 extends AppComponent {

    /** The flow controller that screens outside a use case send their status codes to. */
    com.morkim.tectonic.usecase.UseCaseRunner<app.banking.StatusCode> statusTriggers();
}
