/*
 * Dagger factory for the ErrorAction binding that delegates each get to
 * PermissionModule.providePermissions.
 */
package app.component3;

import app.nav.ResolvableErrorContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionFactory
    implements Factory<ResolvableErrorContracts.ErrorAction> {
  public final PermissionModule module;

  public PermissionFactory(PermissionModule module) {
    this.module = module;
  }

  @Override
  public ResolvableErrorContracts.ErrorAction get() {
    return proxyProvidePermissions(module);
  }

  public static PermissionFactory create(PermissionModule module) {
    return new PermissionFactory(module);
  }

  /**
   * A null result throws NullPointerException, since providePermissions is not marked nullable.
   */
  public static ResolvableErrorContracts.ErrorAction proxyProvidePermissions(PermissionModule instance) {
    return Preconditions.checkNotNull(instance.providePermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
