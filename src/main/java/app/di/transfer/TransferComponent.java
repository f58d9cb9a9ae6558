/*
 * ScopeQ-scoped component for beneficiary loading; it takes app-level values from
 * ActivityComponent and its bindings from TransferModule.
 */
package app.di.transfer;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcRecordListener;

import dagger.Component;

@ScopeQ
@Component(dependencies = { ActivityComponent.class },
        modules = TransferModule.class)
public interface TransferComponent extends UcRecordListener {}
