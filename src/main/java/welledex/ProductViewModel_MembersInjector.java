/*
 * Injects a ProductListViewModel by taking a SessionManager from its provider and storing it in
 * the instance's navigator field; create and the constructor only keep the provider until
 * injectMembers runs.
 */
package welledex;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class ProductViewModel_MembersInjector implements MembersInjector<ProductListViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public ProductViewModel_MembersInjector(Provider<SessionManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProductListViewModel> create(
      Provider<SessionManager> repositoryProvider) {
    return new ProductViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProductListViewModel instance) {
    instance.navigator = repositoryProvider.get();
  }
}
