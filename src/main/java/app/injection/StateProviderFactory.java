/*
 * Supplies the status-code ItemAdapter by passing the model from its provider to
 * AppModule.provideState, which returns that same model; a null result raises
 * NullPointerException. Under AppComponentImpl's wiring the adapter is therefore the shared
 * MinimumAmountModel that also serves as the view.
 */
package app.injection;

import app.mvp.ItemAdapter;
import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StateProviderFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<MinimumAmountModel> modelProvider;

  public StateProviderFactory(AppModule module, Provider<MinimumAmountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideState(module, modelProvider.get());
  }

  public static StateProviderFactory create(
      AppModule module, Provider<MinimumAmountModel> modelProvider) {
    return new StateProviderFactory(module, modelProvider);
  }

  public static ItemAdapter<StatusCode> provideState(AppModule module, MinimumAmountModel model) {
    return Preconditions.checkNotNull(
        module.provideState(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
