/*
 * Supplies the BeneficiaryResetter binding: get takes the AccountHolder from its provider and
 * passes it to AppModule.provideMapper. The component wraps this factory in DoubleCheck, so get
 * normally runs once.
 */
package app.di22;

import com.bridenix.manager.BaseProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

public final class MapperFactory implements Factory<LogoutUseCase.BeneficiaryResetter> {
  public final AppModule module;

  public final Provider<BaseProfileManager.AccountHolder> sessionProvider;

  public MapperFactory(AppModule module, Provider<BaseProfileManager.AccountHolder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LogoutUseCase.BeneficiaryResetter get() {
    // The AccountHolder is looked up again on each call, since the provider wired in by the
    // component caches nothing.
    return proxyProvideMapper(module, sessionProvider.get());
  }

  public static MapperFactory create(AppModule module,
      Provider<BaseProfileManager.AccountHolder> sessionProvider) {
    return new MapperFactory(module, sessionProvider);
  }

  /**
   * Throws NullPointerException with the message below if provideMapper returns null, so null is
   * never injected.
   */
  public static LogoutUseCase.BeneficiaryResetter proxyProvideMapper(AppModule instance,
      BaseProfileManager.AccountHolder session) {
    return Preconditions.checkNotNull(instance.provideMapper(session), 
			"Cannot return null from a non-@Nullable @Provides method");
  }
}
