/*
 * Dagger members injector for ChangeCategoryActivity that stores a Navigator from its provider in
 * the activity's presenterFactory field. injectMembers calls get() once per injection, and the
 * static injectCategoryStore lets a caller inject a given Navigator without a provider.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeCategoryActivity_MembersInjector implements MembersInjector<ChangeCategoryActivity> {
  public final Provider<Navigator> provider;

  public ChangeCategoryActivity_MembersInjector(Provider<Navigator> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ChangeCategoryActivity> create(Provider<Navigator> provider) {
    return new ChangeCategoryActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ChangeCategoryActivity instance) {
    injectCategoryStore(instance, provider.get());
  }

  public static void injectCategoryStore(ChangeCategoryActivity instance,
      Navigator categoryStore) {
    instance.presenterFactory = categoryStore;
  }
}
