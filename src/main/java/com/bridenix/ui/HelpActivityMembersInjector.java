/*
 * Dagger members injector for HelpActivity. It fills three fields from three providers: Navigator
 * into navigator, UseCaseRunner<StatusCode> into helpUseCase, and BaseProfileManager into
 * featureToggles. Each field has a static helper that can be called with a ready value instead of
 * a provider.
 */
package com.bridenix.ui;

import com.bridenix.manager.BaseProfileManager;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {

    public final Provider<Navigator> viewModelProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;
    public final Provider<BaseProfileManager> managerProvider;

    public HelpActivityMembersInjector(Provider<Navigator> viewModelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<BaseProfileManager> managerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.useCaseProvider = useCaseProvider;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<HelpActivity> create(Provider<Navigator> viewModelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<BaseProfileManager> managerProvider) {
        return new HelpActivityMembersInjector(viewModelProvider, useCaseProvider, managerProvider);
    }

    @Override
    public void injectMembers(HelpActivity instance) {
        // Each provider's get is called once per injection, in the order navigator, helpUseCase,
        // then featureToggles. A provider with side effects sees calls in that order.
        injectViewModel(instance, viewModelProvider.get());
        injectUseCase(instance, useCaseProvider.get());
        injectManager(instance, managerProvider.get());
    }

    public static void injectViewModel(HelpActivity instance, Navigator viewModel) {
        instance.navigator = viewModel;
    }

    public static void injectUseCase(HelpActivity instance, UseCaseRunner<StatusCode> useCase) {
        instance.helpUseCase = useCase;
    }

    public static void injectManager(HelpActivity instance, BaseProfileManager manager) {
        instance.featureToggles = manager;
    }
}
