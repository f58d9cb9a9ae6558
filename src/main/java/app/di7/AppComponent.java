/*
 * Declares a scoped Dagger component that builds AppModule bindings on top of an ActivityComponent
 * dependency.
 */
package app.di7;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import dagger.Component;
import app.inject.UcTokenListener;

@ScopeQ
@Component(
  modules = {
      app.di7.AppModule.class
  },
  dependencies = {
      ActivityComponent.class
  }
)
public interface AppComponent extends UcTokenListener {
}
