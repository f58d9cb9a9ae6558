/*
 * Wires the refund screen's objects together and injects them into a RefundUseCase. The Builder
 * collects the ActivityComponent and an optional RefundModule. initialize then chains providers
 * from the activity holder to the router, presenter, progress adapter, service and callback. Each
 * chained provider is wrapped in DoubleCheck, so it creates its object once per component.
 * injectMembers reads from those providers, so repeated injections from one component share the
 * same presenter and service.
 */
package app.refund.di;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.usecase2.RefundUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

public final class RefundComponentImpl implements RefundComponent {
  public ActivityProvider activityProvider;

  public Provider<RefundPresenter> presenterProvider;

  public Provider<Navigator> clientProvider;

  public ServiceProvider module;

  public Provider<ItemAdapter<StatusCode>> holderProvider;

  public AiProvider aiProvider;

  public Provider<RefundUseCase.RefundService> useCaseProvider;

  public Provider<RefundUseCase.RefundCallback> listenerProvider;

  public ActivityComponent appComponent;

  public RefundComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built after the providers it is given, so clientProvider must
   * exist before presenterProvider, and presenterProvider before the holder and listener
   * providers. holderProvider and listenerProvider both wrap the same presenterProvider, so the
   * service's progress adapter and the use case's callback become one RefundPresenter.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = new ServiceProvider(builder.appComponent);
    this.aiProvider = new AiProvider(builder.appComponent);
    this.activityProvider = new ActivityProvider(builder.appComponent);
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(builder.module, activityProvider));
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.module, clientProvider));
    this.holderProvider = DoubleCheck.provider(HolderFactory.create(builder.module, presenterProvider));
    this.useCaseProvider = DoubleCheck.provider(UseCaseFactory.create(builder.module, module, aiProvider, holderProvider));
    this.listenerProvider = DoubleCheck.provider(ListenerFactory.create(builder.module, presenterProvider));
  }

  @Override
  public void inject(RefundUseCase useCase) {
    injectMembers(useCase);
  }

  @CanIgnoreReturnValue
  public final RefundUseCase injectMembers(RefundUseCase instance) {
    // The system component and the exception handler are read from the ActivityComponent on every
    // injection; a null from either fails with NullPointerException.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // Requesting the service first builds the router, presenter and adapter it depends on; the
    // callback then reuses the cached presenter.
    instance.refundService = useCaseProvider.get();
    instance.callback = listenerProvider.get();
    return instance;
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    public RefundModule module;

    private Builder() {
    }

    public Builder appComponent(ActivityComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public Builder module(RefundModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    /**
     * module is optional and falls back to a new RefundModule, while a missing appComponent fails
     * with IllegalStateException. The setters already reject null with NullPointerException.
     */
    public RefundComponent build() {
      if (module == null) {
        this.module = new RefundModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new RefundComponentImpl(this);
    }
  }

  /**
   * Adapts ActivityComponent.getAccountRegistry to a Provider without caching: each get() asks the
   * component again and rejects null.
   */
  public static class ServiceProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public ServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AiProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public AiProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
