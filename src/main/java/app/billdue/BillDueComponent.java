/*
 * Bill-due injection graph: BillDueModule bindings plus an ActivityComponent dependency, scoped by
 * ScopeQ, exposing UcEntryListener.
 */
package app.billdue;

import app.core.ActivityComponent;
import app.core.ScopeQ;

import dagger.Component;

import app.inject.UcEntryListener;

@Component(modules = BillDueModule.class, dependencies = ActivityComponent.class)
@ScopeQ
public interface BillDueComponent extends UcEntryListener {
}
