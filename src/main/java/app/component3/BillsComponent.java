/*
 * Dagger component that injects BillsViewModel in activity scope, using AppModule bindings
 * together with those exposed by ActivityComponent.
 */
package app.component3;

import dagger.Component;

import app.bills.vm.BillsViewModel;
import app.core.ActivityComponent;
import app.core.ActivityScope;

@Component(dependencies = ActivityComponent.class, modules = AppModule.class)
@ActivityScope
public interface BillsComponent {

    void inject(BillsViewModel viewModel);
}
