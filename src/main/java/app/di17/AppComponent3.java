/*
 * Declares a ScopeQ-scoped Dagger component over ServiceModule and the core activity component,
 * inheriting its methods from EiThirdListener.
 */
package app.di17;

import app.inject.EiThirdListener;
import app.core.ScopeQ;
import dagger.Component;

@Component(dependencies = app.core.ActivityComponent.class, modules = ServiceModule.class)
@ScopeQ
public interface AppComponent3 extends EiThirdListener {
}
