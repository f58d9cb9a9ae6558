/*
 * A Dagger members injector for Init. It holds one Provider per dependency: the use-case
 * component, the uncaught-exception handler, the view, the initializer and five initializables.
 * Each injectMembers call asks every provider for one value and writes it into the matching field
 * of the given Init. The first two are set directly, and the rest go through static per-field
 * methods that can also be called on their own. create is a factory that passes its nine providers
 * to the constructor unchanged.
 */
package com.bridenix.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class InitMembersInjector implements MembersInjector<Init> {
  /**
   * Supplies the component field of Init. This field and exceptionHandler are not declared in Init
   * itself, so injectMembers assigns them directly instead of through a static helper.
   */
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<Init.InitView> viewProvider;

  public final Provider<Init.Initializer> initializerProvider;

  public final Provider<Init.ProfileInitializable> profileProvider;

  public final Provider<Init.SettingsInitializable> settingsProvider;

  public final Provider<Init.WalletInitializable> walletProvider;

  public final Provider<Init.SessionInitializable> sessionProvider;

  public final Provider<Init.DeviceInitializable> deviceProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public InitMembersInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<Init.InitView> viewProvider,
      Provider<Init.Initializer> initializerProvider,
      Provider<Init.ProfileInitializable> profileProvider,
      Provider<Init.SettingsInitializable> settingsProvider,
      Provider<Init.WalletInitializable> walletProvider,
      Provider<Init.SessionInitializable> sessionProvider,
      Provider<Init.DeviceInitializable> deviceProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.initializerProvider = initializerProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.walletProvider = walletProvider;
    this.sessionProvider = sessionProvider;
    this.deviceProvider = deviceProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and returns a new injector on each
   * call.
   */
  public static MembersInjector<Init> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<Init.InitView> viewProvider,
      Provider<Init.Initializer> initializerProvider,
      Provider<Init.ProfileInitializable> profileProvider,
      Provider<Init.SettingsInitializable> settingsProvider,
      Provider<Init.WalletInitializable> walletProvider,
      Provider<Init.SessionInitializable> sessionProvider,
      Provider<Init.DeviceInitializable> deviceProvider) {
    return new InitMembersInjector(
        componentProvider,
        exceptionHandlerProvider,
        viewProvider,
        initializerProvider,
        profileProvider,
        settingsProvider,
        walletProvider,
        sessionProvider,
        deviceProvider);
  }

  @Override
  public void injectMembers(Init instance) {
    // Whether each get() yields a new or a shared object depends on the provider's binding. Fields
    // are filled from component through device, in this order.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectInitializer(instance, initializerProvider.get());
    injectProfile(instance, profileProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectWallet(instance, walletProvider.get());
    injectSession(instance, sessionProvider.get());
    injectDevice(instance, deviceProvider.get());
  }

  /**
   * Static, so a caller can set this one field without an injector. There is no null check, so a
   * null view is stored as given.
   */
  public static void injectView(Init instance, Init.InitView view) {
    instance.view = view;
  }

  public static void injectInitializer(Init instance, Init.Initializer initializer) {
    instance.initializer = initializer;
  }

  public static void injectProfile(Init instance, Init.ProfileInitializable profile) {
    instance.profile = profile;
  }

  public static void injectSettings(Init instance, Init.SettingsInitializable settings) {
    instance.settings = settings;
  }

  public static void injectWallet(Init instance, Init.WalletInitializable wallet) {
    instance.wallet = wallet;
  }

  public static void injectSession(Init instance, Init.SessionInitializable session) {
    instance.session = session;
  }

  public static void injectDevice(Init instance, Init.DeviceInitializable device) {
    instance.device = device;
  }
}
