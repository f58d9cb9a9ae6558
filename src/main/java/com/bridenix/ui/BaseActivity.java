/*
 * Provides the shared screen base: a custom action bar with title, badge, buttons and an inline
 * search field, progress and message dialogs, analytics logging gated by a feature flag, window
 * transitions, and lifecycle wiring to a view model and a flow controller. onCreate takes one of
 * two paths. After a saved-state recreation it rebuilds the app and relaunches the splash screen.
 * Otherwise it builds the action bar, creates the view model, subscribes to its title, error,
 * message, loading and refresh data, sets the layout and runs the subclass hooks in a fixed order.
 * The view model's loading data drives onSuccess and onCancel, which show or dismiss the progress
 * dialog. A local broadcast receiver forwards fetch intents to the view model until the screen
 * finishes or is destroyed.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.banking.FeatureFlags;
import app.banking.FlowController;
import app.banking.LanguageManager;
import app.banking.MainApplication;
import app.banking.ResultChannel;
import app.banking.StatusCode;
import app.config2.ViewUtils;
import app.core.AppState;
import app.dialog.ActivityDialogBuilder;
import app.dialog.ProgressDialog;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.RefreshContracts;
import app.security.HashUtil;
import broadcast.LocalBroadcasts;
import app.data.TextSource;
import theme.ThemedContext;

import com.bridenix.R;
import com.bridenix.app.ErrorLogLevel;
import com.bridenix.isam.RequestDiscarded;
import com.bridenix.uc.Init;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.uc.SyntaxException;
import com.bridenix.ui.base.BaseViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Also serves callers as the ScreenNavigator, refresh view, text source and StatusCode item
 * adapter; addItem and removeItem here only dismiss or show the progress dialog.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity implements ScreenNavigator, RefreshContracts.RefreshView, TextSource, ItemAdapter<StatusCode> {

    /**
     * STEP property value
     */
    public static final String EXTRA_STEP = "step";
    /**
     * TITLE property value
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * NO_REPLY property value
     */
    public static final String EXTRA_NO_REPLY = "no.reply";
    /**
     * Intent action the fetch receiver listens for on the local broadcast bus; matching broadcasts
     * go to handleNewIntent.
     */
    public static final String ACTION_FETCH_REFERENCE = "action.fetch.reference";

    /**
     * Saved-state keys: KEY_RESTORED is always written true by onSaveInstanceState and checked in
     * onCreate, and KEY_EVENTS holds the flow controller's pending ids as an integer list.
     */
    public static final String KEY_RESTORED = "restored";
    public static final String KEY_EVENTS = "events";

    /**
     * Chooses the animation pair in applyEnterTransition and onPause; DEVICE has no case in either
     * switch, so it leaves the platform's default animation in place.
     */
    public enum TRANSITION {
        END, START, TOP, BOTTOM, NONE, DEVICE, BOTTOM_SHEET
    }

    /**
     * When false, onPause applies the same no-motion pair used for NONE on every pause instead of
     * the exit transition.
     */
    public boolean transitionsEnabled = true;
    /**
     * Read from the platform's short, medium and long animation times in onCreate; they stay 0 on
     * the restored path, which skips that setup.
     */
    public int shortAnimDuration, mediumAnimDuration, longAnimDuration;
    public float displayDensity;

    /**
     * True while the inline search field replaces the title; onBackPressed uses it to close search
     * instead of leaving the screen.
     */
    public boolean searching = false;

    public ScreenNavigator.NavigationListener listener;
    public View actionBarView;
    public View profileButton;
    public TextView actionBarSubtitle;
    public ImageView actionBarIcon;
    public TextView titleView;
    public ImageButton backButton, menuButton, infoButton;
    public View searchTrigger;
    public SearchView searchView;
    public Button actionButton;
    public TextView badgeView;
    public int badgeCount;

    public ProgressDialog progressDialog;

    public VM viewModel;
    /**
     * Resolved from the app component when the instance is constructed, before onCreate; it
     * creates the progress dialog and shows confirm dialogs.
     */
    public Navigator dialogHelper = AppState.getComponent().getNavigator();

    public boolean replyEnabled;
    public FirebaseAnalytics analytics;
    /**
     * Registered in onCreate only on the non-restored path, and unregistered both when pausing to
     * finish and in onDestroy.
     */
    public BroadcastReceiver fetchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleNewIntent(intent);
        }
    };

    /**
     * Zero means no layout of its own: onCreate then skips setContentView and still runs the
     * hooks.
     */
    public int getLayoutId() {
        return 0;
    }

    public String getDefaultTitle() {
        return null;
    }

    public void initViews() {
    }

    public void injectDependencies() {
    }

    public void refreshContent() {
    }

    /**
     * Sends an analytics event with a single flow parameter, only when the tracking flag is on;
     * otherwise nothing is built or sent.
     */
    public void logEvent(String name, String flow) {
        if (FeatureFlags.getInstance().isTrackingEnabled()) {
            Bundle params = new Bundle();
            params.putString("flow", flow);
            getAnalytics().logEvent(name, params);
        }
    }

    /**
     * Context entries are copied after flow, so a context key named flow replaces it: flow pay
     * with {flow: p2, step: 1} sends flow=p2 and step=1. The map must not be null when tracking is
     * on, since its entry set is iterated.
     */
    public void logEvent(String name, String flow, Map<String, String> context) {
        if (FeatureFlags.getInstance().isTrackingEnabled()) {
            Bundle params = new Bundle();
            params.putString("flow", flow);
            for (Map.Entry<String, String> entry : context.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
            getAnalytics().logEvent(name, params);
        }
    }

    public void setupAnimations() {
    }

    public void setupData() {
    }

    public void setupListeners() {
    }

    public void setupContent() {
    }

    public boolean hasToolbar() {
        return true;
    }

    /**
     * Looks up the platform's config_showNavigationBar boolean; getIdentifier returns 0 when that
     * resource does not exist, which yields false without reading it.
     */
    public boolean hasNavigationBar() {
        int identifier = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return identifier > 0 && getResources().getBoolean(identifier);
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Asks a ViewModelProvider scoped to this activity for BaseViewModel; the cast to VM is
     * unchecked, so a subclass whose VM is a narrower type must override this to actually get that
     * type.
     */
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    /**
     * Does nothing when the theme provides no support action bar. In that case every action bar
     * view field stays null, so setTitle, setMenuIcon, setBackIcon and setBadgeCount would fail,
     * while getText2 and setTitleText check for null.
     */
    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            // Inflate the custom action bar view
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent because setCustomView attaches it with its own
            // MATCH_PARENT layout params.
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.K1, null);

            // Set the custom action bar view
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));

            actionBar.setDisplayShowCustomEnabled(true);

            actionBarView = customView.findViewById(R.id.vj);
            // The profile button is the same view as the action bar container, not a separate
            // child.
            profileButton = actionBarView;
            actionBarSubtitle = customView.findViewById(R.id.Jg);
            actionBarIcon = customView.findViewById(R.id.s6);
            titleView = customView.findViewById(R.id.y8);

            titleView.setText(getDefaultTitle());

            backButton = customView.findViewById(R.id.K1);
            menuButton = customView.findViewById(R.id.Y0);
            infoButton = customView.findViewById(R.id.o2);
            badgeView = customView.findViewById(R.id.Wa);

            // Starting at zero hides the badge until a count is set.
            setBadgeCount(0);

            actionButton = customView.findViewById(R.id.q1);

            searchTrigger = customView.findViewById(R.id.l2);
            searchView = customView.findViewById(R.id.Cj);

            ViewUtils.setClickListener(backButton, (view) -> goBack());
            ViewUtils.setClickListener(menuButton, (view) -> onMenuAction());
            ViewUtils.setClickListener(infoButton, (view) -> onInfoAction());
            ViewUtils.setClickListener(actionButton, (view) -> onActionAction());
            ViewUtils.setClickListener(searchTrigger, (view) -> openSearch(view));

            // Returning true consumes the close event, so the field does not collapse on its own;
            // closing goes through closeSearch.
            searchView.setOnCloseListener(() -> true);

            // Submitting forwards the query to onSearchQuery and returns false, so SearchView
            // still runs its default submit handling; text changes are ignored.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    onSearchQuery(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });

            actionBar.setBackgroundDrawable(getDrawable(R.drawable.R0));
        }
    }

    public void onMenuAction() {
    }

    public void onInfoAction() {
    }

    public void goBack() {
        onBackPressed();
    }

    public void onActionAction() {
    }

    /**
     * Swaps the title and trigger for an expanded, focusable search field and raises the searching
     * flag before notifying the subclass.
     */
    private void openSearch(View view) {
        searching = true;
        titleView.setVisibility(View.GONE);
        searchTrigger.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        searchView.setIconified(false);

        onSearchOpened();
    }

    public void onSearchOpened() {
    }

    public void onSearchClosed() {
    }

    public void setMenuIcon(int resId) {
        menuButton.setImageResource(resId);
    }

    public void setBackIcon(int resId) {
        backButton.setImageResource(resId);
    }

    public void onSearchQuery(String query) {
    }

    /**
     * Returns the visible title, or an empty string when the action bar was never built.
     */
    @Override
    public String getText2() {
        return titleView != null ? titleView.getText().toString() : "";
    }

    /**
     * Requires the action bar to exist; unlike setTitleText it does not check for a null title
     * view.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle2(String title) {
        setTitle(title);
    }

    /**
     * The user id is passed through HashUtil.hash before it becomes the userID property, and only
     * when tracking is on.
     */
    public void setUserId(String userId) {
        if (FeatureFlags.getInstance().isTrackingEnabled()) {
            getAnalytics().setUserProperty("userID", HashUtil.hash(userId));
        }
    }

    /**
     * No-op unless search is open; it clears the query, hides the field, restores title and
     * trigger, then drops the flag. Callers such as onBackPressed fire onSearchClosed themselves.
     */
    public void closeSearch() {
        if (searching) {
            titleView.setVisibility(View.VISIBLE);
            searchTrigger.setVisibility(View.VISIBLE);
            searchView.setQuery("", false);
            searchView.setVisibility(View.GONE);
            searchView.setQuery("", true);
            searching = false;
        }
    }

    /**
     * Skipped while the activity is finishing; onDestroy dismisses a showing dialog itself.
     */
    private void dismissProgress() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Creates the progress dialog once through the navigator and reuses it on later calls; it is
     * not shown once the activity is finishing.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = dialogHelper.createProgressDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show();

        }
    }

    /**
     * Runs on the UI thread via showMessage and returns silently when the activity is finishing.
     */
    private void showDialog(String title, String body) {
        if (isFinishing()) {
            return;
        }

        dialogHelper.showConfirmDialog(this, title, body);
    }

    public void showMessage(String title, String body) {
        runOnUiThread(() -> showDialog(title, body));
    }

    /**
     * Uses a fixed title string resource with the given message as the body.
     */
    public void showErrorMessage(String message) {
        showMessage(getString(R.string.ge), message);
    }

    public void showAlert(String title, String body) {
        runOnUiThread(() -> showAlertDialog(title, body));
    }

    /**
     * Built locally with a themed context rather than through the navigator; its only button runs
     * onPrepare and then dismisses the dialog.
     */
    private void showAlertDialog(String title, String body) {
        if (isFinishing()) {
            return;
        }
        new ActivityDialogBuilder(new ThemedContext(this, R.style.L3), this)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(R.string.Na, (dialog, i) -> onDialogConfirmed(dialog, i)).show();
    }

    /**
     * Hook run when the alert's positive button is pressed, before the dialog is dismissed.
     */
    public void onPrepare() {

    }

    private void onDialogConfirmed(DialogInterface dialog, int i) {
        onPrepare();
        dialog.dismiss();
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }

    private void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void showModelMessage(BaseViewModel.StringPair data) {
        showMessage(data.first, data.second);
    }

    /**
     * True from the view model's loading data shows the progress dialog via onSuccess; false
     * dismisses it via onCancel.
     */
    private void updateLoading(Boolean loading) {
        if (loading) {
            onSuccess();
        } else {
            onCancel();
        }
    }

    /**
     * Any value on the refresh data finishes the screen; the payload is ignored.
     */
    private void finishFromModel(Void data) {
        closeActivity();
    }

    public void disableTransitions() {
        this.transitionsEnabled = false;
    }

    /**
     * Wraps the incoming context with the saved language before the base class stores it, so
     * resources resolve in that locale from the start.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.applySavedLanguage(newBase));
    }

    /**
     * Entry point for fetch broadcasts; it needs the view model, which exists only after the
     * non-restored onCreate path.
     */
    public void handleNewIntent(Intent intent) {
        viewModel.onIntentReceived(this, intent);
    }

    public void onTitleChanged(String newTitle) {

    }

    @Override
    public void setListener2(NavigationListener nListener) {
        this.listener = nListener;
    }

    @Override
    public void onResultCode(int resultCode) {

    }

    @Override
    public void insertItem(StatusCode item, int position) {

    }

    @Override
    public void addItem(StatusCode item) {
        onCancel();
    }

    /**
     * Checks the exception itself first, then its cause, then the cause's cause. No-connectivity
     * and syntax errors map to fixed string resources, discarded requests show nothing, and
     * anything else shows a raw message. Example: a wrapper whose cause wraps an exception with
     * message timeout shows timeout. With no cause, ex.getMessage() is shown as is, even if null.
     */
    @Override
    public void onError(Exception ex) {
        if (ex instanceof NoConnectivity) {
            showErrorMessage(getString(R.string.xa));
        } else if (ex instanceof RequestDiscarded) {
            // Discarded requests are not reported
        } else if (ex instanceof SyntaxException) {
            showErrorMessage(getString(R.string.He));
        } else if (ex instanceof Init.Initializable.InitializationException) {
            // valueOf on the fixed name MESSAGE always selects the MESSAGE case, so the generic
            // text is shown without the cause.
            ErrorLogLevel errorLogLevel = ErrorLogLevel.valueOf("MESSAGE");
            switch (errorLogLevel) {
                case MESSAGE:
                    showErrorMessage("Unable to initialize application, please try again later");
                    break;
                case EXCEPTION:
                    final StringBuilder exceptionMessage = new StringBuilder();
                    exceptionMessage.append("Unable to initialize application, please try again later").append("\n\n")
                            .append(ex.getCause().toString());
                    showErrorMessage(exceptionMessage.toString());
                    break;
                default:
                    break;
            }
        } else if (ex.getCause() == null) {
            showErrorMessage(ex.getMessage());
        } else {
            if (ex.getCause() instanceof NoConnectivity) {
                showErrorMessage(getString(R.string.xa));
            } else if (ex.getCause() instanceof RequestDiscarded) {
                // Discarded requests are not reported
            } else if (ex.getCause() instanceof SyntaxException) {
                showErrorMessage(getString(R.string.He));
            } else {
                // Prefers the deeper of at most two cause levels; nesting beyond that is not
                // followed.
                if (ex.getCause().getCause() != null) {
                    showErrorMessage(ex.getCause().getCause().getMessage());
                } else {
                    showErrorMessage(ex.getCause().getMessage());
                }
            }
        }
    }

    @Override
    public ScreenNavigator setArguments(Bundle args) {
        return this;
    }

    @Override
    public void removeItem(StatusCode item) {
        onSuccess();
    }

    /**
     * Stores the count and redraws the badge; needs the action bar views built by setupActionBar.
     */
    public void setBadgeCount(int count) {
        badgeCount = count;
        refreshBadge();
    }

    /**
     * Zero hides the badge; any other value, including a negative one, is shown as its decimal
     * text, so 3 shows 3.
     */
    public final void refreshBadge() {
        badgeView.setText(String.valueOf(badgeCount));
        badgeView.setVisibility(badgeCount == 0 ? View.GONE : View.VISIBLE);
    }

    public TRANSITION getEnterTransition() {
        return TRANSITION.END;
    }

    public TRANSITION getExitTransition() {
        return TRANSITION.END;
    }

    /**
     * Called from onCreate after the action bar is set up; each handled value picks an incoming
     * and outgoing animation pair, and BOTTOM_SHEET pairs BOTTOM's incoming animation with NONE's
     * outgoing one.
     */
    public void applyEnterTransition() {
        TRANSITION enterTransition = getEnterTransition();
        switch (enterTransition) {
            case END:
                overridePendingTransition(R.anim.Z, R.anim.f0);
                break;
            case START:
                overridePendingTransition(R.anim.c0, R.anim.e0);
                break;
            case NONE:
                overridePendingTransition(R.anim.O, R.anim.O);
                break;
            case BOTTOM:
                overridePendingTransition(R.anim.Q, R.anim.X);
                break;
            case TOP:
                overridePendingTransition(R.anim.T, R.anim.U);
                break;
            case BOTTOM_SHEET:
                overridePendingTransition(R.anim.Q,
                        R.anim.O);
                break;
            default:
                break;
        }
    }

    // Lifecycle actions

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // does not show the content on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Replies are on unless the launching intent sets EXTRA_NO_REPLY to true.
        replyEnabled = !getIntent().getBooleanExtra(EXTRA_NO_REPLY, false);

        // Only a bundle written by onSaveInstanceState carries KEY_RESTORED, so this branch runs
        // whenever the activity is recreated from saved state. It skips the normal setup: no
        // action bar, view model, layout or receiver. viewModel stays null, which is why later
        // callbacks check it.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RESTORED)) {

            // Restore application
            MainApplication app = (MainApplication) getApplicationContext();
            // The application is re-initialised and the result channel told to ignore this
            // activity before the flow state is replayed.
            app.onAppInit();
            ResultChannel.ignoreResult(this);

            // Restore flow events
            FlowController controller = (FlowController) AppState.getComponent().system();
            // Reloads the pending ids saved under KEY_EVENTS into the controller, then launches
            // the restoration status.
            controller.enterStates(savedInstanceState.getIntegerArrayList(KEY_EVENTS));

            // Send activity restoration event
            controller.launch(StatusCode.of(10));

            // Restarts from the splash screen in a fresh task, clearing the existing task, this
            // activity included.
            startActivity(new Intent(this, AppState.component.getNavigator().getSplashScreen())
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));

        } else {
            LocalBroadcasts.getInstance(this).register(fetchReceiver, new IntentFilter(ACTION_FETCH_REFERENCE));
            displayDensity = getResources().getDisplayMetrics().density;

            setupActionBar();

            shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mediumAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            longAnimDuration = getResources().getInteger(android.R.integer.config_longAnimTime);

            applyEnterTransition();

            // Create view model and configure it
            viewModel = createViewModel();
            // The view model is told it was entered and is given the launch intent before the
            // observers attach. The observers are bound to this activity's lifecycle, so they
            // deliver only while it is started and stop on destroy.
            viewModel.onEnter();
            viewModel.handleTitleIntent(this, getIntent());
            viewModel.getTitleData().observe(this, this::setTitleText);
            viewModel.getErrorData().observe(this, this::onError);
            viewModel.getPairData().observe(this, this::showModelMessage);
            viewModel.getLoadingData().observe(this, this::updateLoading);
            viewModel.getRefreshData().observe(this, this::finishFromModel);

            // The content view is set after the view model exists. The hooks then run in this
            // order, so initViews can find views and the later hooks can use them.
            final int layout = getLayoutId();
            if (layout != 0) {
                setContentView(layout);
            }

            initViews();
            injectDependencies();
            setupAnimations();
            setupData();
            setupContent();
            setupListeners();
            // Caches the analytics instance; before this line getAnalytics fetches one on each
            // call.
            analytics = getAnalytics();
        }
    }

    /**
     * Both onCancel and onSuccess post to the UI thread, so they may be called from background
     * threads; onCancel dismisses and onSuccess shows the progress dialog.
     */
    @Override
    public void onCancel() {
        runOnUiThread(() -> dismissProgress());
    }

    @Override
    public void onSuccess() {
        runOnUiThread(() -> showProgress());

    }

    /**
     * Dismisses a still-showing dialog before the base class tears down the window, then
     * unregisters the receiver and ends the view model's step when one exists.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Unregister receiver
        LocalBroadcasts.getInstance(this).unregister(fetchReceiver);
        // Clear finished steps
        if (viewModel != null) viewModel.finishStep();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Recomputed from the new intent, so an intent without the extra turns replies back on.
        replyEnabled = !intent.getBooleanExtra(EXTRA_NO_REPLY, false);

        // The step the view model attaches answers the flow that sent this intent.
        setIntent(intent);
        viewModel.onIntentReceived(this, intent);
    }

    /**
     * The home item is routed to onBackPressed, so an open search closes instead of leaving the
     * screen; false is returned after handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a pause that finishes the screen with transitions on plays the exit pair. With
     * transitions off, every pause uses the no-motion pair, and any other pause leaves the
     * animations alone.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (isFinishing() && transitionsEnabled) {
            TRANSITION exitTransition = getExitTransition();
            switch (exitTransition) {
                case NONE:
                    overridePendingTransition(R.anim.O, R.anim.O);
                    break;
                // BOTTOM and TOP exits reuse the pairs that applyEnterTransition uses for TOP and
                // BOTTOM respectively.
                case BOTTOM:
                    overridePendingTransition(R.anim.T, R.anim.U);
                    break;
                case TOP:
                    overridePendingTransition(R.anim.Q, R.anim.X);
                    break;
                case START:
                    overridePendingTransition(R.anim.a0, R.anim.g0);
                    break;
                case END:
                    overridePendingTransition(R.anim.b0, R.anim.d0);
                    break;
                case BOTTOM_SHEET:
                    overridePendingTransition(R.anim.O,
                            R.anim.U);
                    break;
                default:
                    break;
            }
            // Remove broadcast listeners
            LocalBroadcasts.getInstance(this).unregister(fetchReceiver);

            // Clear finished steps
            if (isFinishing() && viewModel != null) viewModel.finishStep();
        } else if (!transitionsEnabled) {
            overridePendingTransition(R.anim.O, R.anim.O);
        }
    }

    /**
     * Each resume clears the application's user data and, when tracking is on, reports
     * getScreenName as the current screen; the default name is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainApplication) getApplication()).clearUserData();
        if (FeatureFlags.getInstance().isTrackingEnabled()) {
            getAnalytics().setCurrentScreen(this, getScreenName(), null);
        }
    }

    /**
     * Always flags the bundle as restored, so the next onCreate with this bundle takes the restore
     * branch. The controller's pending ids are copied into an ArrayList because the bundle stores
     * integer lists in that form.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Mark state restoring
        outState.putBoolean(KEY_RESTORED, true);

        // Save pending events
        FlowController controller = (FlowController) AppState.getComponent().system();
        Set<Integer> pendingIds = controller.getPendingIds();
        outState.putIntegerArrayList(KEY_EVENTS, new ArrayList<Integer>(pendingIds));
    }

    /**
     * Ends the view model's step when stopping to finish; onPause and onDestroy make the same call
     * under their own conditions.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing() && viewModel != null) viewModel.finishStep();
    }

    /**
     * Back first closes an open search and notifies onSearchClosed; only when not searching does
     * it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (searching) {
            closeSearch();
            onSearchClosed();
        } else {
            super.onBackPressed();
        }
    }

    public String getScreenName() {
        return null;
    }

    /**
     * Every touch or key event on the screen refreshes the application's user data.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((MainApplication) getApplication()).refreshUserData();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onMenuClicked(View view) {
        onMenuAction();
    }

    private void onInfoClicked(View view) {
        onInfoAction();
    }

    private void onActionClicked(View view) {
        onActionAction();
    }

    /**
     * Returns the instance cached at the end of onCreate, or fetches FirebaseAnalytics.getInstance
     * for this context when none is cached.
     */
    public FirebaseAnalytics getAnalytics() {
        return analytics == null ? FirebaseAnalytics.getInstance(this) : analytics;
    }

    /**
     * Does nothing when no view model exists, as on the restored path; the observer is tied to
     * this activity's lifecycle.
     */
    public void observeTitle(Observer<? super String> observer) {
        if (viewModel != null) {
            viewModel.getTitleData().observe(this, observer);
        }
    }

    @Override
    public void setCallback(Callback2 callback) {

    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * A refresh finishes this activity and every activity below it in the task with the same
     * affinity.
     */
    @Override
    public void onRefresh() {
        finishAffinity();
    }
}
