/*
 * Dagger Factory that exposes the BillDueDelegate as the ItemAdapter<StatusCode> presenter through
 * BillModule.provideBillPresenter. get() takes the delegate from its provider on each call, while
 * the static provide() accepts one directly; both reject a null result.
 */
package app.di19;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillPresenterFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillModule module;

  public final Provider<BillDueDelegate> useCaseProvider;

  public BillPresenterFactory(BillModule module, Provider<BillDueDelegate> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static BillPresenterFactory create(BillModule module, Provider<BillDueDelegate> useCaseProvider) {
    return new BillPresenterFactory(module, useCaseProvider);
  }

  public static ItemAdapter<StatusCode> provide(BillModule instance, BillDueDelegate useCase) {
    return Preconditions.checkNotNull(instance.provideBillPresenter(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // In DaggerBillComponent the useCaseProvider is DoubleCheck-wrapped, so this yields the
    // delegate that BillUseCaseFactory created, and LoaderFactory then passes it to
    // FeeInquiryUseCase.
    return Preconditions.checkNotNull(module.provideBillPresenter(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
