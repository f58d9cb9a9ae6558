/*
 * Declares the ScopeQ-scoped registration component, which depends on ActivityComponent and
 * installs RegisterModule.
 */
package app.register.di;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcTokenListener;

import dagger.Component;

@ScopeQ
@Component(dependencies = ActivityComponent.class, modules = RegisterModule.class)
public interface RegisterComponent extends UcTokenListener {
}
