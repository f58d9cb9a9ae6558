/*
 * Adds nothing to LoginPresenter: the abstract class keeps its view type bound to AccountBase and
 * passes all six collaborators, from the session registry to the credential store, unchanged to
 * the superclass constructor.
 */
package com.bridenix.manager;

import app.model2.AccountBase;

import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import app.secure.CredentialStore;

public abstract class BasePresenter<PV extends AccountBase> extends LoginPresenter<PV> {
    public BasePresenter(AccountRegistry session, UseCaseRunner<StatusCode> useCaseRunner, ManagerCallbacks.StatusCallback statusCallback, SessionTimer sessionTimer, ItemAdapter<StatusCode> loader, CredentialStore credentialStore) {
        super(session, useCaseRunner, statusCallback, sessionTimer, loader, credentialStore);
    }
}
