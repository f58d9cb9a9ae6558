/*
 * Supplies the transaction feature's bindings. The Navigator sends the two transaction steps to
 * KsaMainActivity with the step's class name in a bundle, and it hands every other step back to
 * the shared holder. The view is a TransactionsPresenter driven by that navigator, and the gateway
 * is a TransactionLoader over the AccountRegistry.
 */
package app.di.steps;

import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import android.os.Bundle;

import app.banking.AccountRegistry;
import app.core.FeatureScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.TransactionHistoryUseCase;
import app.nav.TransactionContracts;
import navigation.Navigator;
import navigation.Step;
import app.transactions2.TransactionLoader;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SecondaryModule {

  @Provides
  @FeatureScope
  public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
    // Anonymous router over the holder; steps are matched by exact class identity.
    return new BaseRouter<BaseActivity>(holder) {

      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> s, String tag)
          throws InterruptedException {
        Bundle b = new Bundle();
        // The bundle records the fully qualified class name of the requested step, so both
        // transaction steps open the same activity and differ only in this value.
        b.putString("step", s.getName());
        // The list and refresh steps take the same route; any other step, including subclasses,
        // skips both checks.
        if (s == TransactionContracts.TransactionListView.class) {
          return getWithBundle(KsaMainActivity.class, b);
        }
        if (s == TransactionContracts.TransactionRefreshView.class) {
          return getWithBundle(KsaMainActivity.class, b);
        }
        // Steps not handled by this feature are routed by the shared holder
        return holder.route(s, tag);
      }
    };
  }

  /**
   * Each component gets a single TransactionsPresenter, created with the scoped navigator.
   */
  @Provides
  @FeatureScope
  public TransactionHistoryUseCase.TransactionHistoryView provideListener(Navigator navigator) {
    return new TransactionsPresenter(navigator);
  }

  /**
   * The TransactionLoader receives the registry from ActivityComponent and is cached per
   * component.
   */
  @Provides
  @FeatureScope
  public TransactionHistoryUseCase.TransactionGateway provideAdapter(AccountRegistry service) {
    return new TransactionLoader(service);
  }
}
