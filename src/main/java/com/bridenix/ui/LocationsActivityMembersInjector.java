/*
 * Dagger members injector for LocationsActivity. Three providers feed three fields: SessionManager
 * into locationsPresenter, UseCaseRunner<StatusCode> into presenter, and
 * ResolvableErrorContracts.ErrorAction into permissionHelper. Each has a static helper that takes
 * a ready value.
 */
package com.bridenix.ui;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

import app.nav.ResolvableErrorContracts;

public final class LocationsActivityMembersInjector implements MembersInjector<LocationsActivity> {
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;
    public final Provider<ResolvableErrorContracts.ErrorAction> presenterProvider;

    public LocationsActivityMembersInjector(Provider<SessionManager> repositoryProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<ResolvableErrorContracts.ErrorAction> presenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationsActivity> create(Provider<SessionManager> repositoryProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<ResolvableErrorContracts.ErrorAction> presenterProvider) {
        return new LocationsActivityMembersInjector(repositoryProvider, useCaseProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LocationsActivity instance) {
        // Each provider is read once per call, in the order locationsPresenter, presenter, then
        // permissionHelper.
        injectRepository(instance, repositoryProvider.get());
        injectUseCase(instance, useCaseProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Stores the SessionManager in the activity's locationsPresenter field.
     */
    public static void injectRepository(LocationsActivity instance, SessionManager repository) {
        instance.locationsPresenter = repository;
    }

    /**
     * Stores the use case runner in the activity's presenter field.
     */
    public static void injectUseCase(LocationsActivity instance, UseCaseRunner<StatusCode> useCase) {
        instance.presenter = useCase;
    }

    /**
     * Stores the error action in the activity's permissionHelper field.
     */
    public static void injectPresenter(LocationsActivity instance, ResolvableErrorContracts.ErrorAction presenter) {
        instance.permissionHelper = presenter;
    }
}
