/*
 * Dagger component over ActivityComponent and WelcomeModule, scoped by ScopeQ, with
 * WelcomeUserListener's injection method.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.WelcomeUserListener;
import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = WelcomeModule.class)
@ScopeQ
public interface LoginComponent2 extends WelcomeUserListener {
}
