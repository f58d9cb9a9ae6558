/*
 * Produces the status-code item adapter by handing a presenter to
 * UseCaseModule.provideItemAdapter, which returns that same presenter, and throws
 * NullPointerException if the module returns null. get() fetches the presenter from its provider
 * on every call and caches nothing. provideItemAdapterProxy does the same with a presenter already
 * in hand.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.mvp.ItemAdapter;

public final class ItemAdapterFactory implements Factory<ItemAdapter<StatusCode>> {
  private final UseCaseModule module;

  /**
   * In DaggerUseCaseComponent this is the memoized presenter also used for the view, so adapter
   * and view are one object.
   */
  private final Provider<BeneficiaryFlowUseCase> presenterProvider;

  public ItemAdapterFactory(UseCaseModule module,
      Provider<BeneficiaryFlowUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ItemAdapterFactory create(UseCaseModule module,
      Provider<BeneficiaryFlowUseCase> presenterProvider) {
    return new ItemAdapterFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideItemAdapterProxy(UseCaseModule instance,
      BeneficiaryFlowUseCase presenter) {
    return Preconditions.checkNotNull(instance.provideItemAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(module.provideItemAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
