/*
 * Dagger Factory that publishes the BillDueDelegate as DueBillUseCase.DueBillCallback via
 * BillModule.provideBillView. get() takes the delegate from its provider, and the static provide()
 * takes one directly.
 */
package app.di19;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class BillViewFactory implements Factory<DueBillUseCase.DueBillCallback> {
  public final BillModule module;

  public final Provider<BillDueDelegate> useCaseProvider;

  public BillViewFactory(BillModule module, Provider<BillDueDelegate> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static BillViewFactory create(BillModule module, Provider<BillDueDelegate> useCaseProvider) {
    return new BillViewFactory(module, useCaseProvider);
  }

  public static DueBillUseCase.DueBillCallback provide(BillModule instance, BillDueDelegate useCase) {
    return Preconditions.checkNotNull(instance.provideBillView(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DueBillUseCase.DueBillCallback get() {
    // DaggerBillComponent.injectFields assigns this result to DueBillUseCase.callback, so that
    // field points at the same delegate that serves as the loader's presenter.
    return Preconditions.checkNotNull(module.provideBillView(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
