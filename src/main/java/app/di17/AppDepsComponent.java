/*
 * Feature-scoped Dagger component that draws on ActivityComponent, on app.core.AppComponent (not
 * the AppComponent in this package) and on LoginModule.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.FeatureScope;
import dagger.Component;
import app.inject.AuthenticateLoginListener;

@FeatureScope
@Component(
    dependencies = { ActivityComponent.class, AppComponent.class },
    modules = { LoginModule.class }
)
public interface AppDepsComponent extends AuthenticateLoginListener {
}
