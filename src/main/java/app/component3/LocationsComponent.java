/*
 * Activity-scoped component that injects LocationsActivity, using PermissionModule's ErrorAction
 * together with bindings exposed by ActivityComponent.
 */
package app.component3;

import com.bridenix.ui.LocationsActivity;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ActivityScope;

@Component(dependencies = ActivityComponent.class, modules = PermissionModule.class)
@ActivityScope
public interface LocationsComponent {

    void inject(LocationsActivity target);
}
