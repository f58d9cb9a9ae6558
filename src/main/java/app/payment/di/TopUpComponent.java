/*
 * Dagger component for the top-up screen, scoped by ScopeQ, which builds its graph from
 * TopUpModule on top of an ActivityComponent.
 */
package app.payment.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcOptionListener;

@ScopeQ
@Component(modules = TopUpModule.class, dependencies = ActivityComponent.class)
public interface TopUpComponent extends UcOptionListener {
}
