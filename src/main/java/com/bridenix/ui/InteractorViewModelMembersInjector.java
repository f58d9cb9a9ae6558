/*
 * Dagger members injector for InteractorViewModel. It stores a SessionManager in navigator and a
 * CardPresenter in interactor, and only interactor has a static helper.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import app.nav.CardContracts;

public final class InteractorViewModelMembersInjector implements MembersInjector<InteractorViewModel> {
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<CardContracts.CardPresenter> interactorProvider;

    public InteractorViewModelMembersInjector(Provider<SessionManager> repositoryProvider, Provider<CardContracts.CardPresenter> interactorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<InteractorViewModel> create(Provider<SessionManager> repositoryProvider, Provider<CardContracts.CardPresenter> interactorProvider) {
        return new InteractorViewModelMembersInjector(repositoryProvider, interactorProvider);
    }

    @Override
    public void injectMembers(InteractorViewModel instance) {
        // navigator is assigned inline from the SessionManager provider, before interactor is
        // injected through its helper.
        instance.navigator = repositoryProvider.get();
        injectInteractor(instance, interactorProvider.get());
    }

    public static void injectInteractor(InteractorViewModel instance, CardContracts.CardPresenter interactor) {
        instance.interactor = interactor;
    }
}
