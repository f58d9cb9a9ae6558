/*
 * Fills the view model's navigator field from a Dagger provider. Each injectMembers call asks the
 * provider again, so whether instances are shared depends on how that provider is scoped.
 */
package com.bridenix.ui.billercat;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

public final class BillerCategoriesViewModel_MembersInjector
		implements MembersInjector<BillerCategoriesViewModel> {
	public final Provider<SessionManager> provider;

	public BillerCategoriesViewModel_MembersInjector(
			Provider<SessionManager> provider) {
		this.provider = provider;
	}

	@Override
	public void injectMembers(BillerCategoriesViewModel instance) {
		instance.navigator = provider.get();
	}

	public static MembersInjector<BillerCategoriesViewModel> create(
			Provider<SessionManager> navigator) {
		return new BillerCategoriesViewModel_MembersInjector(navigator);
	}
}
