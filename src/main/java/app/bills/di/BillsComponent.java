/*
 * Dagger component for the bills screen that takes ActivityComponent and BillsModule and injects
 * each PayBeneficiary event.
 */
package app.bills.di;

import dagger.Component;

import app.inject.UcPayloadListener;

import app.core.ActivityComponent;

import app.core.ScopeQ;

@ScopeQ
@Component(dependencies = ActivityComponent.class, modules = BillsModule.class)
public interface BillsComponent  extends UcPayloadListener {
}
