/*
 * Fills a LetterViewModel's injectable fields. injectMembers reads one value from each provider
 * and assigns the session manager to navigator and the use case runner to useCase. The static
 * injectUseCase sets only the runner, so a caller that already holds a runner can skip the
 * provider.
 */
package app.letter;

import app.banking.StatusCode;
import session.SessionManager;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LetterViewModel_MembersInjector
    implements MembersInjector<LetterViewModel> {
  public final Provider<SessionManager> analyticsProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public LetterViewModel_MembersInjector(
      Provider<SessionManager> analyticsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<LetterViewModel> create(
      Provider<SessionManager> analyticsProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new LetterViewModel_MembersInjector(analyticsProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(LetterViewModel instance) {
    // Despite its name, analyticsProvider supplies the SessionManager that is stored as navigator.
    instance.navigator = analyticsProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(LetterViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
