/*
 * Dagger component for the top-up flow, limited to FlowScope, that takes bindings from TopUpModule
 * and the parent ActivityComponent.
 */
package app.topup4;

import app.core.ActivityComponent;
import app.core.FlowScope;

import dagger.Component;

import app.inject.UcOptionListener;

@Component(dependencies = ActivityComponent.class, modules = TopUpModule.class)
@FlowScope
public interface TopUpComponent extends UcOptionListener {
}
