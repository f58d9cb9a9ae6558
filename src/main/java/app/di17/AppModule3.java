/*
 * Dagger module for the card screen. One CardPresenter, built from a Context and a Navigator, is
 * handed out both as the ItemAdapter<StatusCode> and as the CardView. That adapter is passed with
 * an AccountRegistry to the UseCaseFactory to make the CardProcessor. Every binding is
 * ScopeQ-scoped, so a component of that scope builds each one at most once and shares it.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ScopeQ;
import app.data.CardPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.CardUseCase;
import navigation.Navigator;
import navigation.Step;

@Module
public class AppModule3 {
  @ScopeQ
  @Provides
  public CardUseCase.CardProcessor provideRepository(UseCaseFactory useCaseFactory,
      AccountRegistry accountRegistry, ItemAdapter<StatusCode> navigationHandler) {
    // The navigationHandler argument is the CardPresenter itself, reached through
    // provideItemAdapter.
    return useCaseFactory.createLoanUseCase(accountRegistry, navigationHandler);
  }

  @ScopeQ
  @Provides
  public CardPresenter provideCardPresenter(Context context, Navigator navigator) {
    return new CardPresenter(context, navigator);
  }

  @ScopeQ
  @Provides
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> holder) {
    // Screen navigators are looked up through the activity holder.
    return new BaseRouter<BaseActivity>(holder) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> stepClz, String route) {
        return holder.getOrCreate(stepClz, route);
      }
    };
  }

  @ScopeQ
  @Provides
  public ItemAdapter<StatusCode> provideItemAdapter(CardPresenter presenter) {
    // Returning the presenter instead of a new object keeps the adapter and the CardView on the
    // same scoped instance.
    return presenter;
  }

  @ScopeQ
  @Provides
  public CardUseCase.CardView provideCardView(CardPresenter presenter) {
    return presenter;
  }
}
