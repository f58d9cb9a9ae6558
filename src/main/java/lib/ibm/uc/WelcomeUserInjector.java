/*
 * Fills a WelcomeUser with the inherited component and exceptionHandler, a destination use-case
 * class, a UserStateSource and a WelcomeSkipChecker, each from its own provider. injectMembers
 * queries all five providers once per call. The three static setters each replace destination,
 * skipChecker or userStateSource on its own.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeUserInjector implements MembersInjector<WelcomeUser> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  /**
   * Supplies a Class object rather than a use-case instance. It is stored in destination, which is
   * limited to use cases with a Void result.
   */
  public final Provider<Class<? extends UseCase<Void>>> useCaseClassProvider;
  /**
   * Provides the UserStateSource that injectMembers stores in userStateSource.
   */
  public final Provider<WelcomeUser.UserStateSource> recorderProvider;
  /**
   * Provides the WelcomeSkipChecker that injectMembers stores in skipChecker.
   */
  public final Provider<WelcomeUser.WelcomeSkipChecker> viewProvider;

  public WelcomeUserInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<Class<? extends UseCase<Void>>> useCaseClassProvider,
      Provider<WelcomeUser.UserStateSource> recorderProvider,
      Provider<WelcomeUser.WelcomeSkipChecker> viewProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.useCaseClassProvider = useCaseClassProvider;
    this.recorderProvider = recorderProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<WelcomeUser> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<Class<? extends UseCase<Void>>> useCaseClassProvider,
      Provider<WelcomeUser.UserStateSource> recorderProvider,
      Provider<WelcomeUser.WelcomeSkipChecker> viewProvider) {
      return new WelcomeUserInjector(baseViewProvider, handlerProvider, useCaseClassProvider, recorderProvider, viewProvider);
  }

  @Override
  public void injectMembers(WelcomeUser instance) {
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    // destination receives a class, not an object, so no use case is created at injection time.
    instance.destination = useCaseClassProvider.get();
    instance.userStateSource = recorderProvider.get();
    instance.skipChecker = viewProvider.get();
  }

  public static void setUseCaseClass(WelcomeUser instance, Class<? extends UseCase<Void>> destination) {
    instance.destination = destination;
  }

  /**
   * Sets skipChecker, the WelcomeSkipChecker field.
   */
  public static void setView(WelcomeUser instance, WelcomeUser.WelcomeSkipChecker skipChecker) {
    instance.skipChecker = skipChecker;
  }

  public static void setRecorder(WelcomeUser instance, WelcomeUser.UserStateSource userStateSource) {
    instance.userStateSource = userStateSource;
  }
}
