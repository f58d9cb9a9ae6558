package di5;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import dagger.Component;
import app.inject.UcMessageListener;

/**
 * Component that supplies the dependencies of the logout use case.
 */
@FeatureScope
@Component(
        dependencies = {ActivityComponent.class, app.core.AppComponent.class},
        modules = AppModule.class
)
public interface AppComponent extends UcMessageListener {
}
