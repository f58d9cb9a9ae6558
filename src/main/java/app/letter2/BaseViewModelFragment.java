/*
 * Inflates a subclass's layout under the app theme, then, on a fresh creation only, ties itself to
 * the hosting BaseActivity and a view model and runs subclasses through a fixed order of setup
 * hooks. The view model's message, error and loading LiveData are observed on the view lifecycle
 * and passed to the activity's showMessage, onError and onSuccess/onCancel. onSaveInstanceState
 * writes a flag that onViewCreated checks, so setup is skipped when that saved state comes back.
 * onDestroyView asks the view model to finish its step, and onResume reports the screen name to
 * the activity's analytics.
 */
package app.letter2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;

import theme.ThemedContext;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends Fragment {

    /**
     * Bundle key written as true by onSaveInstanceState; onViewCreated skips all setup when it
     * reads it back as true.
     */
    public static final String STATE_RESTORED = "restored";

    public VM viewModel;
    public BaseActivity activity;

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * The default asks the fragment-scoped ViewModelProvider for a plain BaseViewModel and casts
     * it to VM, so subclasses that need another view model type override this; onViewCreated calls
     * it once per fresh setup.
     */
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    /**
     * Needs onViewCreated to have set viewModel and activity first.
     */
    public void handleIntent(Intent intent) {
        viewModel.onIntentReceived(activity, intent);
    }

    public void showException(Exception error) {
        activity.onError(error);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showMessage(BaseViewModel.StringPair stringPair) {
        activity.showMessage(stringPair.first, stringPair.second);
    }

    /**
     * Fed by the loading LiveData: true calls onSuccess and false calls onCancel.
     */
    private void updateProgress(Boolean showProgress) {
        if (showProgress) {
            activity.onSuccess();
        } else {
            activity.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel is still null when onViewCreated skipped setup because the restored flag was
        // set.
        if (viewModel != null) {
            viewModel.finishStep();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            activity.getAnalytics().setCurrentScreen(activity, getScreenName(), null);
        }
    }

    /**
     * Null unless overridden; the value goes straight to setCurrentScreen in onResume.
     */
    public String getScreenName() {
        return null;
    }

    public abstract int getLayoutId();

    public void onInitialize() {

    }

    public void onReady() {

    }

    public void onMessage(String message) {

    }

    public abstract void setupViews(View view);

    public abstract void bindListeners();

    public void onViewBound() {

    }

    public abstract void setupClickListeners();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_RESTORED, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The clone leaves the caller's inflater untouched while this layout inflates under
        // AppTheme; attachToRoot is false because the fragment framework adds the returned view
        // itself.
        inflater = inflater.cloneInContext(new ThemedContext(getActivity(), R.style.AppTheme));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(getLayoutId(),container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onEnter runs before handleTitleIntent because SoltaVelViewModel2 uses onEnter for
        // injection and its handleTitleIntent then uses the navigator; observers are tied to the
        // view lifecycle, so they stop when the view is destroyed.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(STATE_RESTORED)) {
            activity = (BaseActivity) getActivity();
            viewModel = createViewModel();
            viewModel.onEnter();
            viewModel.handleTitleIntent(this,activity.getIntent());
            viewModel.getPairData().observe(getViewLifecycleOwner(),(p)->showMessage(p));
            setupViews(view);
            bindListeners();
            viewModel.getErrorData().observe(getViewLifecycleOwner(),this::showException);
            viewModel.getLoadingData().observe(getViewLifecycleOwner(),this::updateProgress);
            onViewBound();
            setupClickListeners();
        }
    }
}
