package app.di16;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;

import app.inject.UcDataListener;

/**
 * Declares the ScopeQ-scoped component built from AppModule and an ActivityComponent, receiving
 * LoadAccounts events through UcDataListener.
 */
@ScopeQ
@Component(
    modules = {AppModule.class},
    dependencies = ActivityComponent.class
)
public interface AppComponent extends UcDataListener {
}
