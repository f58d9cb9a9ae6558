/*
 * Supplies the TransferView by passing the model from its provider to AppModule.provideViewState,
 * which returns the model itself. With providers shared as in AppComponentImpl, the view is the
 * same MinimumAmountModel that serves as the state adapter. A null result raises
 * NullPointerException.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferUseCase;

import javax.inject.Provider;

public final class ViewStateProviderFactory implements Factory<TransferUseCase.TransferView> {
  public final AppModule module;

  public final Provider<MinimumAmountModel> modelProvider;

  public ViewStateProviderFactory(AppModule module, Provider<MinimumAmountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    return provideViewState(module, modelProvider.get());
  }

  public static ViewStateProviderFactory create(
      AppModule module, Provider<MinimumAmountModel> modelProvider) {
    return new ViewStateProviderFactory(module, modelProvider);
  }

  public static TransferUseCase.TransferView provideViewState(
      AppModule module, MinimumAmountModel model) {
    return Preconditions.checkNotNull(
        module.provideViewState(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
