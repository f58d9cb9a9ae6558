/*
 * Component implementation that fills navigator and presenter on view models, and also validator
 * on SignUpViewModel. Builder.build requires an ActivityComponent and falls back to AppState's
 * SettingsComponent2 when no module was set. initialize keeps the activity component and wraps the
 * module's settings method in a DoubleCheck provider. Because both inject paths take the presenter
 * from that provider, every view model injected by one component shares a single presenter.
 */
package app.component3;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.core.ActivityComponent;
import app.nav.AddressEditContracts;
import app.signup.SignUpViewModel;
import app.viewmodel2.BeneficiaryViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentImpl implements ComponentInterface {
  public ActivityComponent appComponent;

  /**
   * Memoized by DoubleCheck: settings runs at most once per component, on the first get, and later
   * gets return the same presenter.
   */
  public Provider<AddressEditContracts.AddressEditPresenter> provider;

  public ComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SignUpViewModel viewModel) {
    injectActivity(viewModel);
  }

  @Override
  public void inject(BeneficiaryViewModel viewModel) {
    injectFragment(viewModel);
  }

  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;

    // The method reference is bound to the module held by the Builder once build's default has
    // been applied, so it is never null here.
    this.provider =
        DoubleCheck
            .provider(
                builder.module::settings);
  }
  

  @CanIgnoreReturnValue
  public final BeneficiaryViewModel injectFragment(BeneficiaryViewModel instance) {
    // A null session manager throws NullPointerException instead of being assigned.
    instance.navigator =
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    instance.presenter = provider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final SignUpViewModel injectActivity(SignUpViewModel instance) {
    instance.navigator =
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    // Only the sign-up path receives a validator; BeneficiaryViewModel gets navigator and
    // presenter only.
    instance.validator =
        Preconditions.checkNotNull(appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    instance.presenter = provider.get();
    return instance;
  }

  public static final class Builder {
    public app.di17.SettingsComponent2 module;

    public ActivityComponent appComponent;

    private Builder() {}

    public ComponentInterface build() {
      // Unlike appComponent, a missing module is filled from AppState rather than failing.
      if (module == null) {
        this.module = app.core.AppState.getSettingsComponent2();
      }
      if (appComponent == null) {
        // The message comes from ClassNameBuilder, combining ActivityComponent's class with the
        // suffix " must be set".
        throw new IllegalStateException(app.component.ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new ComponentImpl(this);
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // Null is rejected at set time, so build sees null only when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(app.di17.SettingsComponent2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
