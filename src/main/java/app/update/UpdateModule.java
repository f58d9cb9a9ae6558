/*
 * Declares how the update feature's objects are made, each kept once per FeatureScope component.
 * The Navigator feeds InAppUpdateUseCase, which is also returned as the UpdateView, while the
 * controller is a PlayStoreUpdateUseCase built from context and config.
 */
package app.update;

import android.content.Context;

import app.config.UpdateConfig;
import app.core.FeatureScope;
import navigation.Navigator;
import navigation.Step;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.UpdateApp;

@Module
public class UpdateModule {

	@Provides @FeatureScope
	public UpdateApp.UpdateView provideUpdateUseCase(InAppUpdateUseCase useCase) {
			return useCase;
	}

	@Provides @FeatureScope
	public InAppUpdateUseCase provideUseCase(Navigator dataSource) {
		return new InAppUpdateUseCase(dataSource);
	}

	@Provides @FeatureScope
	public Navigator provideDataSource(final ActivityHolder<BaseActivity> activityHolder) {
		// The anonymous router resolves each screen through the activity holder's getOrCreate,
		// keyed by step class and presenter key.
		return new BaseRouter<BaseActivity>(activityHolder) {
			@Override
			public <S extends ScreenNavigator> S resolve(Class<? extends Step> id, String presenterKey) {
				return activityHolder.getOrCreate(id, presenterKey);
			}
		};
	}

	@Provides @FeatureScope
	public UpdateApp.UpdateController providePlayUpdate(Context context, UpdateConfig updateConfig) {
		return new PlayStoreUpdateUseCase(context, updateConfig);

	}
}
