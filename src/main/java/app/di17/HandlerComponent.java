/*
 * Dagger component that fills the source and view fields of an AccountListUseCase. Builder
 * collects a SessionModule and an ActivityComponent, both required. The constructor then wires
 * nested adapters that read values off the ActivityComponent into SessionFactory2, and the module
 * into ConfigFactory. Both results are memoized, so every use case injected by one component
 * instance shares the same source and view.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.component.ClassNameBuilder;
import config.AppConfig;
import app.core.ActivityComponent;
import app.data.FlagState;
import app.mvp.AccountListUseCase;
import com.bridenix.manager.UseCaseFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerComponent implements HandlerInjector {

  public static final class Builder {
    public SessionModule module;
    public ActivityComponent component;

    private Builder() {
    }

    public Builder module(SessionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Neither part has a default: build() throws IllegalStateException, with a message naming the
     * missing type, if module(...) or component(...) was never called; the module is checked
     * first.
     */
    public HandlerInjector build() {
      if (module == null) {
        throw new IllegalStateException(ClassNameBuilder.build(SessionModule.class, new StringBuilder(), " must be set"));
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.build(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new HandlerComponent(this);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The five adapter fields are plain and uncached: each get() asks the ActivityComponent again.
   */
  public UseCaseFactoryProvider useCaseFactoryProvider;
  public AccountRegistryProvider accountRegistryProvider;
  public ContextProvider contextProvider;
  public AppConfigProvider appConfigProvider;
  public FlagStateProvider flagStateProvider;
  /**
   * Memoized providers holding the single instances handed to every injected use case.
   */
  public Provider<AccountListUseCase.AccountsSource> accountsSourceProvider;
  public Provider<AccountListUseCase.AccountsView> accountsViewProvider;

  public HandlerComponent(HandlerComponent.Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(AccountListUseCase getAccounts) {
    injectFields(getAccounts);
  }

  /**
   * The adapters must exist before SessionFactory2.create receives them, so they are built first.
   */
  public final void initialize(final HandlerComponent.Builder builder) {
    useCaseFactoryProvider = new UseCaseFactoryProvider(builder.component);
    accountRegistryProvider = new AccountRegistryProvider(builder.component);
    contextProvider = new ContextProvider(builder.component);
    appConfigProvider = new AppConfigProvider(builder.component);
    flagStateProvider = new FlagStateProvider(builder.component);
    // DoubleCheck keeps the first AccountsSource it builds and returns it on every later get(), so
    // SessionFactory2 produces a value once per component.
    accountsSourceProvider = DoubleCheck.provider(SessionFactory2.create(
        builder.module,
        useCaseFactoryProvider,
        accountRegistryProvider,
        contextProvider,
        appConfigProvider,
        flagStateProvider
    ));
    // Built from the module alone, with no ActivityComponent adapter passed in.
    accountsViewProvider = DoubleCheck.provider(new ConfigFactory(builder.module));
  }

  @CanIgnoreReturnValue
  public final AccountListUseCase injectFields(AccountListUseCase instance) {
    // Source is set before view; if building the source throws, the view field is left untouched.
    instance.source = accountsSourceProvider.get();
    instance.view = accountsViewProvider.get();
    return instance;
  }

  /**
   * Each adapter below follows one pattern: get() calls one ActivityComponent getter and turns a
   * null into a NullPointerException with this component-method message.
   */
  public static class AppConfigProvider implements Provider<AppConfig> {

    public final ActivityComponent component;

    public AppConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AccountRegistryProvider implements Provider<AccountRegistry> {

    public final ActivityComponent component;

    public AccountRegistryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {

    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class FlagStateProvider implements Provider<FlagState> {

    public final ActivityComponent component;

    public FlagStateProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(component.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseFactoryProvider implements Provider<UseCaseFactory> {

    public final ActivityComponent component;

    public UseCaseFactoryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
