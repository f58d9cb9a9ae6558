/*
 * Base fragment for one tab of a TabbedActivity. onViewCreated takes the host activity, builds the
 * view model, hands it the host's intent, wires observers for messages, errors and loading, and
 * then calls the subclass hooks in the order initViews, setupObservers, onViewsReady, loadData.
 * When the view is destroyed the view model's finishStep runs. The host forwards new intents,
 * search and toolbar actions to the no-op or overridable methods near the end.
 */
package com.bridenix.ui.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import theme.ThemedContext;

/***
 * Base fragment for the tabs shown by a TabbedActivity
 */

public abstract class TabFragment<VM extends BaseViewModel> extends Fragment {

    public static final String STATE_RESTORED = "restored";

    public VM viewModel;

    public TabbedActivity host;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // onSaveInstanceState always sets STATE_RESTORED, so a recreated fragment, which has no
        // viewModel yet, still runs this setup.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(STATE_RESTORED) || viewModel == null) {

            // The fragment must be attached to a TabbedActivity; any other activity makes this
            // cast throw.
            host = (TabbedActivity) getActivity();

            viewModel = createViewModel();
            viewModel.onEnter();
            // The fragment itself is passed as the lifecycle owner, together with the intent that
            // started the host.
            viewModel.handleTitleIntent(this, host.getIntent());
            // Observers use the view lifecycle as owner, so they are removed with this fragment's view.
            viewModel.getPairData().observe(getViewLifecycleOwner(), this::handleNavigation);

            // Views are bound before the subclass observers, onViewsReady and loadData run, so
            // those hooks can use them.
            initViews(view);

            setupObservers();

            viewModel.getErrorData().observe(getViewLifecycleOwner(), this::onError);

            viewModel.getLoadingData().observe(getViewLifecycleOwner(), this::onLoadingChanged);

            onViewsReady();

            loadData();
        }
    }


    /***
     *
     *
     * @param pair : StringPair object which used to show alert dialog on the top of the current fragment
     * @see com.bridenix.ui.base.BaseViewModel.StringPair
     */
    private void handleNavigation(BaseViewModel.StringPair pair) {

        // Passes the pair's first and second strings to the host's showMessage.
        host.showMessage(pair.first, pair.second);
    }

    public void dispatchIntent(Intent intent) {

        // Called from TabbedActivity.handleNewIntent; viewModel is only set once onViewCreated has
        // run, so this must not be reached earlier.
        viewModel.onIntentReceived(host, intent);
    }

    /***
     *
     * @param loading : isLoading true/false
     */
    private void onLoadingChanged(Boolean loading) {
        // The Boolean is unboxed, so a null value would throw; true calls host.onSuccess and false
        // calls host.onCancel.
        if (loading) {
            host.onSuccess();
        } else {
            host.onCancel();
        }
    }

    public void onError(Exception e) {
        host.onError(e);
    }

    public VM getViewModel() {
        return viewModel;
    }

    public VM createViewModel() {

        // Default gets a plain BaseViewModel scoped to this fragment behind an unchecked cast;
        // subclasses whose VM is a subtype override this.
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, which is what onViewCreated reads back.
        outState.putBoolean(STATE_RESTORED, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflater is cloned onto a ThemedContext so the tab layout is inflated under
        // R.style.appTheme.
        return inflater.cloneInContext(new ThemedContext(getActivity(), R.style.appTheme)).inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // host stays null until onViewCreated sets it; with the default null screen name the
        // analytics call gets no name.
        if (host != null) {
            host.getAnalytics().setCurrentScreen(host, getScreenName(), null);
        }

    }

    public String getScreenName() {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel is null if the setup in onViewCreated never ran.
        if (viewModel != null) {
            viewModel.finishStep();
        }
    }

    public abstract int getLayoutResId();

    public abstract void initViews(View view);

    public abstract void setupObservers();

    /**
     * Called by TabbedActivity.onMenuAction; onHostPause below is called by onSearchClosed.
     */
    public void onHostResume() {
    }


    public void onHostPause() {
    }

    /**
     * Receives the text from TabbedActivity.onSearchQuery; onRefresh below is called by
     * onInfoAction.
     */
    public void onQueryChanged(String query) {

    }

    public void onRefresh() {

    }

    public void onViewsReady() {

    }

    public abstract void loadData();

}
