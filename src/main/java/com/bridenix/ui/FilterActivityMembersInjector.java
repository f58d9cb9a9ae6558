/*
 * Dagger members injector for FilterActivity, generic over the activity's FilterViewModel type.
 * Each injectMembers call takes an EventTracker from its provider and stores it in the activity's
 * filterRepository field through the static injectUseCase helper.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.tracking.EventTracker;

public final class FilterActivityMembersInjector<VM extends FilterViewModel> implements MembersInjector<FilterActivity<VM>> {

    public final Provider<EventTracker> useCaseProvider;

    public FilterActivityMembersInjector(Provider<EventTracker> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static <VM extends FilterViewModel> MembersInjector<FilterActivity<VM>> create(Provider<EventTracker> useCaseProvider) {
        return new FilterActivityMembersInjector<>(useCaseProvider);
    }

    @Override
    public void injectMembers(FilterActivity<VM> instance) {
        injectUseCase(instance, useCaseProvider.get());
    }

    public static <VM extends FilterViewModel> void injectUseCase(FilterActivity<VM> instance, EventTracker useCase) {
        instance.filterRepository = useCase;
    }
}
