/*
 * Sets every injected field of a ZalsaVioUseCase from six Dagger providers when injectMembers
 * runs. Static setters assign one field each on an existing instance. The constructor and create
 * only keep the providers.
 */
package app.usecase2;

import app.usecase2.ZalsaVioUseCase.ZalsaVioCallback;
import app.usecase2.ZalsaVioUseCase.ZalsaVioSaver;
import app.usecase2.ZalsaVioUseCase.ZalsaVioService;

import dagger.MembersInjector;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.ComponentUseCase.UseCaseComponent;

/**
 * Dagger members injector for ZalsaVioUseCase. It also sets the inherited executor and
 * exceptionHandler.
 */
public final class ZalsaVioUseCaseMembersInjector
    implements MembersInjector<ZalsaVioUseCase> {
  /**
   * Its value is assigned to the component field, so the provider's name does not match the field
   * it fills.
   */
  public final Provider<UseCaseComponent> executorProvider;
  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<ZalsaVioService> serviceProvider;
  /**
   * Fills the letterSaver field, which execute uses to validate the letter.
   */
  public final Provider<ZalsaVioSaver> saverProvider;
  public final Provider<ZalsaVioCallback> callbackProvider;
  public final Provider<Customer> modelProvider;

  /**
   * Keeps the six providers as given, without calling them.
   */
  public ZalsaVioUseCaseMembersInjector(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ZalsaVioService> serviceProvider,
      Provider<ZalsaVioSaver> saverProvider,
      Provider<ZalsaVioCallback> callbackProvider,
      Provider<Customer> modelProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.serviceProvider = serviceProvider;
    this.saverProvider = saverProvider;
    this.callbackProvider = callbackProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Static factory that returns a new injector over the same providers; nothing is resolved when
   * it is created.
   */
  public static MembersInjector<ZalsaVioUseCase> create(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ZalsaVioService> serviceProvider,
      Provider<ZalsaVioSaver> saverProvider,
      Provider<ZalsaVioCallback> callbackProvider,
      Provider<Customer> modelProvider) {
    return new ZalsaVioUseCaseMembersInjector(
        executorProvider,
        exceptionHandlerProvider,
        serviceProvider,
        saverProvider,
        callbackProvider,
        modelProvider);
  }

  /**
   * Asks every provider once per call, in declaration order, so each use case receives whatever
   * each provider yields at that moment.
   */
  @Override
  public void injectMembers(ZalsaVioUseCase instance) {
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.zalsaVioService = serviceProvider.get();
    instance.letterSaver = saverProvider.get();
    instance.callback = callbackProvider.get();
    instance.model = modelProvider.get();
  }

  /**
   * Each static setter replaces a single field; none covers component or exceptionHandler, which
   * only injectMembers sets.
   */
  public static void injectService(
      ZalsaVioUseCase instance, ZalsaVioService zalsaVioService) {
    instance.zalsaVioService = zalsaVioService;
  }

  public static void injectModel(
      ZalsaVioUseCase instance, Customer model) {
    instance.model = model;
  }

  public static void injectCallback(
      ZalsaVioUseCase instance, ZalsaVioCallback callback) {
    instance.callback = callback;
  }

  public static void injectSaver(
      ZalsaVioUseCase instance, ZalsaVioSaver letterSaver) {
    instance.letterSaver = letterSaver;
  }
}
