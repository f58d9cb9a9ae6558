/*
 * Injects KsaFilterActivity from a single EventTracker provider. injectMembers calls get() twice,
 * so filterRepository and filterDependency each receive a provider result; these may be the same
 * object or two different ones, depending on how the provider is scoped. injectPresenter sets only
 * filterDependency.
 */
package app.ksa.ui;

import ae.selmelor.digitalksa.ui.KsaFilterActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.tracking.EventTracker;

public final class KsaFilterActivity_MembersInjector implements MembersInjector<KsaFilterActivity> {
    public final Provider<EventTracker> provider;

    public KsaFilterActivity_MembersInjector(Provider<EventTracker> provider) {
        this.provider = provider;
    }

    public static MembersInjector<KsaFilterActivity> create(Provider<EventTracker> provider) {
        return new KsaFilterActivity_MembersInjector(provider);
    }

    public static void injectPresenter(KsaFilterActivity instance, EventTracker eventTracker) {
        instance.filterDependency = eventTracker;
    }

    @Override
    public void injectMembers(KsaFilterActivity instance) {
        instance.filterRepository = this.provider.get();
        instance.filterDependency = this.provider.get();
    }
}
