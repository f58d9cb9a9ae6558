/*
 * Dagger module for the complaint feature. It builds a step navigator that maps each complaint
 * step contract to an activity, and builds one ComplaintFlowController on that navigator. It then
 * exposes that controller as the ComplaintPresenter, ItemAdapter, ComplaintCallback and
 * ComplaintSaver bindings. The ComplaintService is a ComplaintPresenter built on the ItemAdapter
 * binding, which is the same controller. Every binding carries @FeatureScope, so within one scoped
 * component each is created once.
 */
package app.account.dropdown;

import android.content.Intent;
import android.os.Bundle;

import app.usecase2.ComplaintUseCase;

@dagger.Module
public class CmsModule {
    public CmsModule() {
    }

    @app.core.FeatureScope
    @dagger.Provides
    public navigation.Navigator provideStepFactory(final app.lifecycle.ActivityHolder<com.bridenix.ui.BaseActivity> activityHolder) {
        return new app.lifecycle.BaseRouter<com.bridenix.ui.BaseActivity>(activityHolder) {
            @Override
            public <S extends app.lifecycle.ScreenNavigator> S resolve(Class<? extends navigation.Step> stepClass, String tag) throws InterruptedException {
                Bundle args = new Bundle();
                args.putString("step", stepClass.getName());
                // Step classes are compared by identity, so only these exact contract classes
                // match. A subclass or any other step falls through to activityHolder.findStep
                // with the given tag. Matched steps start their activity with
                // FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top of the stack is reused
                // instead of stacked again.
                if (stepClass == app.callbacks.ComplaintContracts.ComplaintListPresenter.class) {
                    return getWithArgs(ae.selmelor.digitalksa.ui.complaintmanagement.ComplaintManagementActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
                } else if (stepClass == app.callbacks.ComplaintContracts.ComplaintFormView.class) {
                    return getWithArgs(ae.selmelor.digitalksa.ui.cmscategory.CategoryActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
                } else if (stepClass == app.callbacks.ComplaintContracts.ComplaintSubmitView.class) {
                    return getWithArgs(ae.selmelor.digitalksa.ui.cmstopics.TopicsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
                } else if (stepClass == app.callbacks.ComplaintContracts.ComplaintErrorView.class) {
                    return getWithArgs(ae.selmelor.digitalksa.ui.cmsrequest.RequestCmsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
                } else if (stepClass == app.callbacks.ComplaintContracts.ComplaintListView.class) {
                    return getWithArgs(ae.selmelor.digitalksa.ui.cmssuccess.SuccessCmsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
                }
                return activityHolder.findStep(stepClass, tag);
            }
        };
    }

    @app.core.FeatureScope
    @dagger.Provides
    public app.account.dropdown.ComplaintFlowController provideController(navigation.Navigator stepFactory) {
        return new app.account.dropdown.ComplaintFlowController(stepFactory);
    }

    @app.core.FeatureScope
    @dagger.Provides
    public app.callbacks.ComplaintContracts.ComplaintPresenter provideActions(app.account.dropdown.ComplaintFlowController complaintController) {
        // Returns the controller itself instead of a new object, so the presenter, state, callback
        // and saver bindings all share the one scoped controller and its step fields.
        return complaintController;
    }

    @app.core.FeatureScope
    @dagger.Provides
    public app.mvp.ItemAdapter<app.banking.StatusCode> provideState(app.account.dropdown.ComplaintFlowController controller) {
        return controller;
    }

    @app.core.FeatureScope
    @dagger.Provides
    public app.usecase2.ComplaintUseCase.ComplaintCallback provideCallbacks(app.account.dropdown.ComplaintFlowController complaintController) {
        return complaintController;
    }

    @app.core.FeatureScope
    @dagger.Provides
    public ComplaintUseCase.ComplaintService providePresenter(app.mvp.ItemAdapter<app.banking.StatusCode> state, lib.ibm.model.Customer model, app.banking.AccountRegistry navigator, android.content.Context viewContext) {
        // The trailing {} makes an anonymous subclass of ComplaintPresenter. Its state argument is
        // the controller returned by provideState.
        return new app.account.dropdown.ComplaintPresenter(state, model, navigator, viewContext){};
    }

    @app.core.FeatureScope
    @dagger.Provides
    public app.usecase2.ComplaintUseCase.ComplaintSaver provideListener(app.account.dropdown.ComplaintFlowController controller) {
        return controller;
    }
}
