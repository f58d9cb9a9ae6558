/*
 * Declares the ScopeQ-scoped Dagger graph for due bills, built on an ActivityComponent and fed
 * events as a UcEntryListener.
 */
package app.billdue.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcEntryListener;

@ScopeQ
@Component(
        dependencies = ActivityComponent.class,
        modules = BillDueModule.class
)
public interface BillDueComponent extends UcEntryListener {
}
