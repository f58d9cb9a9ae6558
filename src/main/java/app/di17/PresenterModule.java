package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.data.LocationPermissionPresenter;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.ResolvableErrorContracts;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.LoadLocations;

import navigation.Navigator;
import navigation.Step;

/**
 * The locations flow (LoadLocations): one LocationPermissionPresenter is its view, its loading
 * adapter and the screen's error action; the location provider comes from the manager factory.
 */
@Module
public class PresenterModule {

    /** The locations flow has no screens of its own: every step goes to the shared router. */
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
        return new BaseRouter<BaseActivity>(holder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String tag) {
                return holder.route(step, tag);
            }
        };
    }

    @Provides
    public LocationPermissionPresenter providePresenter(Navigator navigator) {
        return new LocationPermissionPresenter(navigator);
    }

    @Provides
    public ItemAdapter<StatusCode> provideItemAdapter(LocationPermissionPresenter presenter) {
        return presenter;
    }

    @Provides
    public LoadLocations.LocationProvider provideLocationProvider(UseCaseFactory factory, Context context,
                                                                  ItemAdapter<StatusCode> adapter) {
        return factory.createDeviceUseCase(context, adapter);
    }

    @Provides
    public LoadLocations.LocationView provideLocationView(LocationPermissionPresenter presenter) {
        return presenter;
    }

    @Provides
    public ResolvableErrorContracts.ErrorAction provideErrorAction(LocationPermissionPresenter presenter) {
        return presenter;
    }
}
