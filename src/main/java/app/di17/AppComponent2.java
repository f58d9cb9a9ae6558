/*
 * Feature-scoped Dagger component that combines ManagerModule2 with ActivityComponent bindings to
 * member-inject the leave and transfer view models.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import dagger.Component;
import leave.LeaveViewModel;
import transfer2.TransferViewModel;

@Component(modules = ManagerModule2.class, dependencies = ActivityComponent.class)
@FeatureScope
public interface AppComponent2
{
  void injectReceiver(LeaveViewModel wrapper);

  void injectListener(TransferViewModel wrapper);
}
