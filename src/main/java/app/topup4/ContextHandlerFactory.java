/*
 * Dagger factory that builds the transfer processor for the top-up flow. create only stores the
 * module and two providers. On each call, get resolves the Context and status-code adapter and
 * passes them to the static provide method, which delegates to TopUpModule.provideContextHandler.
 */
package app.topup4;

import android.content.Context;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferProcessor;

import app.mvp.ItemAdapter;

public final class ContextHandlerFactory implements Factory<TransferProcessor> {
  public final TopUpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ContextHandlerFactory(TopUpModule module, Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ContextHandlerFactory create(TopUpModule module, Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new ContextHandlerFactory(module, contextProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, because the
   * binding is not marked nullable.
   */
  public static TransferProcessor provideContextHandler(TopUpModule instance, Context context, ItemAdapter<StatusCode> adapter) {
    return Preconditions.checkNotNull(instance.provideContextHandler(context, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferProcessor get() {
    // Each call builds a new processor; TopUpComponentImpl wraps this factory in DoubleCheck, so
    // the flow shares one instance.
    return provideContextHandler(module, contextProvider.get(), repositoryProvider.get());
  }
}
