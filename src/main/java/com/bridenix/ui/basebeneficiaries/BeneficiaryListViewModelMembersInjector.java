/*
 * Dagger members injector for BeneficiaryListViewModel: it holds two providers and, for each
 * instance it injects, fills the navigator field from the SessionManager provider and the useCase
 * field from the use case provider.
 */
package com.bridenix.ui.basebeneficiaries;

import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;
import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class BeneficiaryListViewModelMembersInjector<B extends Beneficiary> implements MembersInjector<BeneficiaryListViewModel<B>> {
	public final Provider<SessionManager> repoProvider;
	public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

	public BeneficiaryListViewModelMembersInjector(final Provider<SessionManager> repoProvider, final Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
		this.repoProvider = repoProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static <B extends Beneficiary> MembersInjector<BeneficiaryListViewModel<B>> create(final Provider<SessionManager> repoProvider, final Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
		return new BeneficiaryListViewModelMembersInjector<>(repoProvider, useCaseProvider);
	}

	@Override
	public void injectMembers(final BeneficiaryListViewModel<B> instance) {
		// Each injection asks both providers for a fresh get, so the providers' scopes decide
		// whether view models share these values.
		instance.navigator = repoProvider.get();
		injectUseCase(instance, useCaseProvider.get());
	}

	/**
	 * Static, so the use case can be set on an instance without creating an injector.
	 */
	public static <B extends Beneficiary> void injectUseCase(final BeneficiaryListViewModel<B> instance, final UseCaseRunner<StatusCode> useCase) {
		instance.useCase = useCase;
	}
}
