/*
 * Feature-scoped Dagger component built on ActivityComponent and AppModule, and usable by callers
 * as a UcItemListener.
 */
package di2;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.UcItemListener;
import dagger.Component;

@FeatureScope
@Component(
        dependencies = ActivityComponent.class,
        modules = AppModule.class
)
public interface AppComponent extends UcItemListener {
}
