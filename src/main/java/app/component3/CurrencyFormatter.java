/*
 * The Builder insists on an ActivityComponent and supplies a default SettingsModule when none was
 * set. The constructor then wires a single cached AppLinks provider, and inject hands that same
 * AppLinks to each ShareLinkViewModel it receives.
 */
package app.component3;

import com.bridenix.ui.ShareLinkViewModel;
import com.bridenix.ui.ShareLinkViewModel_MembersInjector;

import app.core.ActivityComponent;
import app.sharing.AppLinks;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The ShareLinkComponent graph: ShareLinkViewModel gets the AppLinks that SettingsModule makes from
 * the ActivityComponent's device info and link config, one per component (ActivityScope).
 */
public final class CurrencyFormatter implements ShareLinkComponent {
  public Provider<AppLinks> settingsProvider;

  public CurrencyFormatter(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {
    final ActivityComponent appComponent = builder.appComponent;
    // DoubleCheck keeps the first AppLinks made, so later injects reuse it. Each lambda reads the
    // ActivityComponent only when it is called, and throws NullPointerException if that component
    // returns null.
    this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(builder.settingsModule,
        () -> Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"),
        () -> Preconditions.checkNotNull(appComponent.getAppLinksConfig(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(ShareLinkViewModel viewModel) {
    ShareLinkViewModel_MembersInjector.injectLinkBuilder(viewModel, settingsProvider.get());
  }

  public static final class Builder {
    public ActivityComponent appComponent;
    public SettingsModule settingsModule;

    private Builder() {}

    public ShareLinkComponent build() {
      if (settingsModule == null) {
        settingsModule = new SettingsModule();
      }
      if (appComponent == null) {
        // Only the ActivityComponent is mandatory here; a missing SettingsModule was already
        // replaced above instead of failing.
        throw new IllegalStateException(app.component.ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new CurrencyFormatter(this);
    }
  }
}
