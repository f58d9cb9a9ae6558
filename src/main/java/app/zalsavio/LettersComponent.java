package app.zalsavio;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScreenScope;
import app.inject.EiSecondListener;
import app.usecase2.ZalsaVioUseCase;

/**
 * One graph per screen scope. The context, account registry and customer come from the
 * ActivityComponent this component depends on.
 */
@ScreenScope
@Component(dependencies = ActivityComponent.class,
    modules = LettersModule.class)
public interface LettersComponent extends EiSecondListener {

  /**
   * Injects interactor with dependencies from interface {@link LettersComponent}
   *
   * @param useCase interactor to inject
   */
  void inject(ZalsaVioUseCase useCase);
}
