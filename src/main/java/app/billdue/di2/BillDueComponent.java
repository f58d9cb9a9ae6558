/*
 * Declares the Dagger component that builds BillDueModule on top of an ActivityComponent and
 * injects due-bill use cases through UcEntryListener.
 */
package app.billdue.di2;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.UseCaseScope;
import app.inject.UcEntryListener;

@Component(dependencies = {ActivityComponent.class}, modules = {BillDueModule.class})
@UseCaseScope
public interface BillDueComponent extends UcEntryListener {
}
