/*
 * Fills every injected field of a ComplaintUseCase from Dagger providers, including the component
 * and exception handler declared outside that class. create and the constructor only store the
 * providers, and values are fetched when injectMembers runs. The static inject methods each set a
 * single field on an existing instance.
 */
package app.usecase2;

import app.usecase2.ComplaintUseCase.ComplaintCallback;
import app.usecase2.ComplaintUseCase.ComplaintSaver;
import app.usecase2.ComplaintUseCase.ComplaintService;

import dagger.MembersInjector;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.ComponentUseCase.UseCaseComponent;

public final class ComplaintUseCaseMembersInjector implements MembersInjector<ComplaintUseCase> {
  /**
   * Its value is assigned to the component field; no field is named executor.
   */
  public final Provider<UseCaseComponent> executorProvider;
  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
  /**
   * These providers use raw generic types, matching the raw fields they fill.
   */
  public final Provider<ComplaintService> serviceProvider;
  public final Provider<ComplaintSaver> saverProvider;
  public final Provider<ComplaintCallback> callbackProvider;
  public final Provider<Customer> modelProvider;

  public ComplaintUseCaseMembersInjector(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ComplaintService> serviceProvider,
      Provider<ComplaintSaver> saverProvider,
      Provider<ComplaintCallback> callbackProvider,
      Provider<Customer> modelProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.serviceProvider = serviceProvider;
    this.saverProvider = saverProvider;
    this.callbackProvider = callbackProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Static factory that returns a new injector over the same six providers; no provider is called
   * yet.
   */
  public static MembersInjector<ComplaintUseCase> create(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ComplaintService> serviceProvider,
      Provider<ComplaintSaver> saverProvider,
      Provider<ComplaintCallback> callbackProvider,
      Provider<Customer> modelProvider) {
    return new ComplaintUseCaseMembersInjector(
        executorProvider,
        exceptionHandlerProvider,
        serviceProvider,
        saverProvider,
        callbackProvider,
        modelProvider);
  }

  /**
   * Calls get() once on each provider per injection, so each use case receives whatever that
   * provider returns at that moment, whether shared or newly made.
   */
  @Override
  public void injectMembers(ComplaintUseCase instance) {
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.complaintService = serviceProvider.get();
    instance.complaintSaver = saverProvider.get();
    instance.callback = callbackProvider.get();
    instance.model = modelProvider.get();
  }

  /**
   * These single-field setters cover the four fields declared in the use case; there are none for
   * component or exceptionHandler.
   */
  public static void injectService(
      ComplaintUseCase instance, ComplaintService complaintService) {
    instance.complaintService = complaintService;
  }

  public static void injectModel(ComplaintUseCase instance, Customer model) {
    instance.model = model;
  }

  public static void injectCallback(
      ComplaintUseCase instance, ComplaintCallback callback) {
    instance.callback = callback;
  }

  public static void injectSaver(ComplaintUseCase instance, ComplaintSaver complaintSaver) {
    instance.complaintSaver = complaintSaver;
  }
}
