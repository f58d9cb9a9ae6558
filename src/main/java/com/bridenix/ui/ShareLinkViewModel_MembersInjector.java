/*
 * Dagger members injector that sets ShareLinkViewModel.linkBuilder from an AppLinks provider. The
 * provider is queried again on each injectMembers call, and injectLinkBuilder accepts an existing
 * AppLinks directly.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import app.sharing.AppLinks;

import javax.inject.Provider;

public final class ShareLinkViewModel_MembersInjector implements MembersInjector<ShareLinkViewModel> {
  public final Provider<AppLinks> provider;

  public ShareLinkViewModel_MembersInjector(Provider<AppLinks> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ShareLinkViewModel> create(Provider<AppLinks> provider) {
    return new ShareLinkViewModel_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ShareLinkViewModel instance) {
    injectLinkBuilder(instance, provider.get());
  }

  public static void injectLinkBuilder(ShareLinkViewModel instance, AppLinks linkBuilder) {
    instance.linkBuilder = linkBuilder;
  }
}
