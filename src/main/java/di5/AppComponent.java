package di5;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import core.NetworkComponent;
import dagger.Component;
import app.inject.UcMessageListener;

/**
 * Component that supplies the dependencies of the logout use case.
 */
@FeatureScope
@Component(
        dependencies = {ActivityComponent.class, NetworkComponent.class},
        modules = AppModule.class
)
public interface AppComponent extends UcMessageListener {
}
