/*
 * Declares the transfer-scoped injector built from TransferModule, which takes its other
 * dependencies from an ActivityComponent.
 */
package app.transfer.di;

import app.core.ActivityComponent;
import core.ScopeType;

import app.inject.UcOptionListener;

import dagger.Component;

@ScopeType
@Component(
    modules = TransferModule.class,
    dependencies = ActivityComponent.class
)
public interface TransferComponent extends UcOptionListener {
}
