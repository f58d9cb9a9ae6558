/*
 * Dagger members injector for SelectTopicActivity that assigns a Customer from its provider to the
 * topicService field. Each injectMembers call asks the provider again, and injectTopicStore lets a
 * caller pass a Customer directly.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import lib.ibm.model.Customer;

import javax.inject.Provider;

public final class SelectTopicActivity_MembersInjector implements MembersInjector<SelectTopicActivity> {
  public final Provider<Customer> provider;

  public SelectTopicActivity_MembersInjector(Provider<Customer> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SelectTopicActivity> create(Provider<Customer> provider) {
    return new SelectTopicActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SelectTopicActivity instance) {
    injectTopicStore(instance, provider.get());
  }

  public static void injectTopicStore(SelectTopicActivity instance, Customer topicStore) {
    instance.topicService = topicStore;
  }
}
