/*
 * Builds a new ShortLinkBuilder on each get call from the customer and link config supplied by its
 * two providers. create and the constructor give the same factory, and nothing is cached here.
 */
package app.sharing;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class ShortLinkBuilderFactory implements Factory<ShortLinkBuilder> {
  public final Provider<Customer>   modelProvider;
  public final Provider<AppLinks.LinkConfig> configProvider;

  public ShortLinkBuilderFactory(
      Provider<Customer> modelProvider, Provider<AppLinks.LinkConfig> configProvider) {
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
  }

  public static ShortLinkBuilderFactory create(
      Provider<Customer> modelProvider, Provider<AppLinks.LinkConfig> configProvider) {
    return new ShortLinkBuilderFactory(modelProvider, configProvider);
  }

  @Override
  public ShortLinkBuilder get() {
    return new ShortLinkBuilder(modelProvider.get(), configProvider.get());
  }
}
