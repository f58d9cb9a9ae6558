/*
 * Supplies the StatusCode item adapter by passing the view model to TopUpModule.provideViewState,
 * which returns it unchanged. get resolves the view model on call, and proxyProvideViewState takes
 * it as an argument. Both reject a null result with NullPointerException.
 */
package app.topup.di2;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewStateFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TopUpModule module;

  public final Provider<SolroTixViewModel> viewModelProvider;

  public ViewStateFactory(TopUpModule module, Provider<SolroTixViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The component passes this adapter to OptionsFactory, so the processor receives the same view
    // model object that the use case gets as its view.
    return Preconditions.checkNotNull(module.provideViewState(viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewStateFactory create(TopUpModule module,
      Provider<SolroTixViewModel> viewModelProvider) {
    return new ViewStateFactory(module, viewModelProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideViewState(TopUpModule instance,
      SolroTixViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideViewState(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
