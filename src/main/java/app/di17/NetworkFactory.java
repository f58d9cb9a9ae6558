/*
 * Factory for CoreModule's detail section binding. It holds one provider per input of
 * CoreModule.provideNetwork. get resolves all eight providers in the order that method takes them
 * and then calls it. Each call builds a new use case unless the factory is wrapped, as
 * ActivityComponentImpl2 does with DoubleCheck. A null result raises NullPointerException.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.BeneficiarySummaryUseCase;
import app.secure.CredentialStore;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkFactory implements Factory<BeneficiarySummaryUseCase.DetailSection> {
  public final CoreModule module;

  /**
   * Despite its name, yields the UseCaseFactory that creates the use case.
   */
  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<AccountRegistry> settingsProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseExecutorProvider;

  public final Provider<Context> contextProvider;

  /**
   * Status callback; in ActivityComponentImpl2 this provider and retrofitProvider are the only
   * ones fed from the AppComponent.
   */
  public final Provider<ManagerCallbacks.StatusCallback> apiComponentProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<SessionTimer> sessionProvider;

  public final Provider<CredentialStore> preferenceProvider;

  /**
   * Stores the providers without calling any of them, so nothing upstream is resolved until get.
   */
  public NetworkFactory(
      CoreModule module,
      Provider<UseCaseFactory> managerProvider,
      Provider<AccountRegistry> settingsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseExecutorProvider,
      Provider<Context> contextProvider,
      Provider<ManagerCallbacks.StatusCallback> apiComponentProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SessionTimer> sessionProvider,
      Provider<CredentialStore> preferenceProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.contextProvider = contextProvider;
    this.apiComponentProvider = apiComponentProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public BeneficiarySummaryUseCase.DetailSection get() {
    // Every provider's get runs on each call, in argument order; if any upstream provider throws,
    // provideNetwork never runs.
    return provideNetwork(
        module,
        managerProvider.get(),
        settingsProvider.get(),
        useCaseExecutorProvider.get(),
        contextProvider.get(),
        apiComponentProvider.get(),
        retrofitProvider.get(),
        sessionProvider.get(),
        preferenceProvider.get());
  }

  public static NetworkFactory create(
      CoreModule module,
      Provider<UseCaseFactory> managerProvider,
      Provider<AccountRegistry> settingsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseExecutorProvider,
      Provider<Context> contextProvider,
      Provider<ManagerCallbacks.StatusCallback> apiComponentProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SessionTimer> sessionProvider,
      Provider<CredentialStore> preferenceProvider) {
    return new NetworkFactory(
        module,
        managerProvider,
        settingsProvider,
        useCaseExecutorProvider,
        contextProvider,
        apiComponentProvider,
        retrofitProvider,
        sessionProvider,
        preferenceProvider);
  }

  /**
   * Static entry for already-resolved values. Its parameter order must match
   * CoreModule.provideNetwork, which passes them on to createCardUseCase in a different order.
   */
  public static BeneficiarySummaryUseCase.DetailSection provideNetwork(
      CoreModule instance,
      UseCaseFactory manager,
      AccountRegistry settings,
      UseCaseRunner<StatusCode> useCaseExecutor,
      Context context,
      ManagerCallbacks.StatusCallback apiComponent,
      Retrofit retrofit,
      SessionTimer session,
      CredentialStore preference) {
    return Preconditions.checkNotNull(
        instance.provideNetwork(
            manager, settings, useCaseExecutor, context, apiComponent, retrofit, session, preference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
