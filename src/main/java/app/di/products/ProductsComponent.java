/*
 * Declares the feature-scoped product component, which depends on ActivityComponent and installs
 * ProductsModule.
 */
package app.di.products;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.di17.ActivityInjector;

@Component(
    dependencies = ActivityComponent.class,
    modules = ProductsModule.class
)
@FeatureScope
public interface ProductsComponent extends ActivityInjector {
}
