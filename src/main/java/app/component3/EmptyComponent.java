/*
 * Activity-scoped component that declares DigitalAccountModule and the ActivityComponent
 * dependency but has no injection or provision methods.
 */
package app.component3;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ActivityScope;

@Component(dependencies = ActivityComponent.class, modules = DigitalAccountModule.class)
@ActivityScope
public interface EmptyComponent {
}
