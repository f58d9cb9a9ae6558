package app.di17;

import app.core.ActivityComponent;
import core.ApplicationComponent;
import app.core.FeatureScope;
import dagger.Component;
import app.inject.AuthenticateLoginListener;

/**
 * Requires both parent components at build time. LoginModule's scoped bindings exist once per
 * component instance.
 */
@FeatureScope
@Component(
    dependencies = { ActivityComponent.class, ApplicationComponent.class },
    modules = { LoginModule.class }
)
public interface AppDepsComponent extends AuthenticateLoginListener {
}
