/*
 * Yields the ItemAdapter of StatusCode for the transfer flow by passing the coordinator to
 * TransferModule.provideStateSource. That module method returns the coordinator itself, so this
 * state source is the same object as the BeneficiaryUseCase.
 */
package app.transfer.di3;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import beneficiary.BeneficiaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlowStateFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> coordinatorProvider;

  public FlowStateFactory(TransferModule module,
      Provider<BeneficiaryUseCase> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  public static FlowStateFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> coordinatorProvider) {
    return new FlowStateFactory(module, coordinatorProvider);
  }

  /**
   * Static form for a caller holding a coordinator directly; a null from the module throws
   * NullPointerException.
   */
  public static ItemAdapter<StatusCode> proxyProvideStateSource(TransferModule instance,
      BeneficiaryUseCase coordinator) {
    return Preconditions.checkNotNull(instance.provideStateSource(coordinator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Because the coordinator provider is cached in TransferComponentImpl, the state source
    // matches the instance handed out as the transfer view.
    return Preconditions.checkNotNull(module.provideStateSource(coordinatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
