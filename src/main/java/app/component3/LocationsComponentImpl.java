/*
 * appComponent() rejects null at once, and build() adds a new PermissionModule when none was set.
 * The constructor keeps the ActivityComponent and wraps the module's providePermissions in
 * DoubleCheck, so every inject hands over the same error action. Each inject call creates a fresh
 * members injector, whose session-manager and status providers query the ActivityComponent anew.
 */
package app.component3;

import app.core.ActivityComponent;
import app.nav.ResolvableErrorContracts;

import com.bridenix.ui.LocationsActivity;
import com.bridenix.ui.LocationsActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocationsActivity: the session manager and the status trigger from the
 * ActivityComponent, the error action from PermissionModule (one per component).
 */
public final class LocationsComponentImpl implements LocationsComponent {
  public ActivityComponent appComponent;

  public Provider<ResolvableErrorContracts.ErrorAction> permissionsProvider;

  public LocationsComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    PermissionModule module = builder.module;
    // The method reference binds the module now, but providePermissions runs only on the first
    // get; later gets return that cached result.
    this.permissionsProvider = DoubleCheck.provider(module::providePermissions);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LocationsActivity activity) {
    // A null session manager or status use case from the ActivityComponent throws
    // NullPointerException when the injector reads it.
    LocationsActivityMembersInjector.create(
        () -> Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        () -> Preconditions.checkNotNull(appComponent.getStatusUseCase(), "Cannot return null from a non-@Nullable component method"),
        permissionsProvider).injectMembers(activity);
  }

  public static final class Builder {
    public ActivityComponent appComponent;
    public PermissionModule module;

    private Builder() {
    }

    public Builder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module gets a new PermissionModule; a missing ActivityComponent throws.
     */
    public LocationsComponent build() {
      if (module == null) {
        this.module = new PermissionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new LocationsComponentImpl(this);
    }
  }
}
