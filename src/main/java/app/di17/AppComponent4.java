/*
 * Declares a ScopeQ-scoped Dagger component, built on an ActivityComponent with AppModule3, whose
 * onEvent injects the CardUseCase it is given.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcBatchListener;
import dagger.Component;
import lib.ibm.uc.CardUseCase;

@ScopeQ
@Component(
    dependencies = ActivityComponent.class,
    modules = AppModule3.class
)
public interface AppComponent4 extends UcBatchListener {
  @Override
  void onEvent(CardUseCase cardUseCase);
}
