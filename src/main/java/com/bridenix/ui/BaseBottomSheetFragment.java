/*
 * Base bottom sheet dialog fragment that ties a view model and a host listener to the sheet's
 * lifecycle. onAttach casts the context to the host. onCreate builds the view model, has it
 * dismiss the sheet on refresh data, and runs the setupObservers hook. onCreateView inflates
 * getLayoutId and runs the view hooks in a fixed order around host.onViewAttached. After the first
 * layout pass the sheet is expanded. Cancelling the sheet or swiping it hidden both tell the host
 * through onDismissed before dismissing.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.banking.FeatureFlags;
import app.dialog.WindowCallbackWrapper;

public class BaseBottomSheetFragment<VM extends BaseViewModel,H extends BottomSheetListener> extends BottomSheetDialogFragment {

    /**
     * Set in onCreate from createViewModel, so it is null before then.
     */
    public VM viewModel;
    /**
     * Set in onAttach. onCancel, the hidden-state callback and onCreateView all call it, so the
     * attaching context must implement the host type.
     */
    public H host;
    public FirebaseAnalytics analytics;
    public Activity activity;

    /**
     * The emitted value is ignored. Dismissing while allowing state loss lets a refresh that
     * arrives after the state is saved still close the sheet.
     */
    private void dismissDialog(Void value) {
        dismissAllowingStateLoss();
    }

    /**
     * Keeps the window's existing callback inside a WindowCallbackWrapper. It then expands the
     * design_bottom_sheet container and sets the peek height to the content's measured height.
     * This runs after layout, because getHeight is 0 before the view is measured.
     */
    private void setupBottomSheet(View view){
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setCallback(new WindowCallbackWrapper(window.getCallback(), getActivity()));
        }
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(view.getHeight());
        }
    }

    /**
     * Sends nothing unless the tracking flag is on. The label goes under the key "flow". analytics
     * is only assigned in onCreate, so this must not be called earlier.
     */
    public void logEvent(String eventName, String label) {
        if (FeatureFlags.getInstance().isTrackingEnabled()) {
            Bundle itemEvent = new Bundle();
            itemEvent.putString("flow", label);
            analytics.logEvent(eventName, itemEvent);
        }
    }

    /**
     * Runs when the dialog is shown, because the design_bottom_sheet view exists from then on.
     * When the sheet reaches STATE_HIDDEN, for example after a swipe down, the host is told first
     * and the fragment is then dismissed.
     */
    private void setupSheetCallback(DialogInterface dialogInterface){
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        host.onDismissed(BaseBottomSheetFragment.this);
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Empty hook, called at the end of onCreate once viewModel and analytics are set.
     */
    public void setupObservers(){}

    /**
     * Subclasses must return a real layout, because onCreateView inflates whatever id this
     * returns.
     */
    public int getLayoutId(){
        return 0;
    }

    public void initViews(View view){

    }

    public void setupViews(){

    }

    public void setupData(){

    }

    public void setupActions(){

    }

    /**
     * Casts the attaching context to the host type. Subclasses override it to narrow the type, and
     * a context that is not a BottomSheetListener causes a ClassCastException here.
     */
    public H getHost(Context context){
        return (H) context;
    }

    /**
     * The default asks a ViewModelProvider scoped to this fragment for a plain BaseViewModel.
     * Subclasses with a more specific VM override it.
     */
    public VM createViewModel(){
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public int getTheme() {
        return R.style.bottomSheetTheme;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is resolved before anything else so that subclass onAttach overrides can read
        // from it right after calling super.
        host = getHost(context);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        host.onDismissed(this);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is captured first because handleTitleIntent and FirebaseAnalytics both need it.
        activity = getActivity();
        viewModel = createViewModel();
        // The base passes a null intent, so view models must accept a missing intent here.
        viewModel.handleTitleIntent(activity, null);
        // The fragment is the lifecycle owner, so refresh emissions only dismiss the sheet while
        // the fragment is at least started.
        viewModel.getRefreshData().observe(this, aVoid -> dismissDialog(aVoid));
        analytics=FirebaseAnalytics.getInstance(activity);
        setupObservers();
        setStyle(STYLE_NORMAL, R.style.bottomSheetTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet callback is attached on show, not here, because the bottom sheet container is
        // only findable once the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> setupSheetCallback(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hooks run as initViews, setupViews, setupData, then host.onViewAttached, then
        // setupActions. The host therefore sees populated views, and action listeners are
        // installed last.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        setupViews();
        setupData();
        host.onViewAttached(this);
        setupActions();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener removes itself after the first layout, so expansion and peek height are
        // applied once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupBottomSheet(view);
            }
        });
    }
}
