/*
 * Settings screen that adds a "my devices" list and a confirm dialog for disabling biometrics on
 * top of the base SettingsActivity. The view model's LiveData drive the screen: the has-devices
 * flag shows or hides the container, the item list fills the adapter, list updates remove rows,
 * and the refresh signal opens the dialog. The adapter holds the view model's own deviceItems
 * list, so removals there must be matched by notifyItemRemoved here. onCreate starts a device load
 * each time the activity is created, including after rotation.
 */
package ae.selmelor.digitalksa.ui.settings;

import ae.selmelor.digitalksa.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.settings.SettingsActivity;

import java.util.List;

public class KsaSettingsActivity extends SettingsActivity<KsaSettingsViewModel> {

    /**
     * Created in the field initializer with the activity as context, before any view exists; its
     * items stay unset until showDevices runs.
     */
    public MyDevicesAdapter devicesAdapter = new MyDevicesAdapter(this);
    public View myDevicesContainer;
    public RecyclerView devicesList;

    public static void onDialogDismiss(DialogInterface dialog) {
    }

    /**
     * setItems does not notify the adapter, so the new items are picked up through the relayout
     * that setAdapter requests.
     */
    private void showDevices(List<DeviceItem> items) {
        devicesList.setLayoutManager(new LinearLayoutManager(this));
        devicesList.setAdapter(devicesAdapter);
        devicesAdapter.setItems(items);
    }

    /**
     * Only deletions are handled. The view model has already removed the entry from the same list
     * the adapter holds, so the position matches.
     */
    private void onListUpdate(BaseViewModel.ListUpdate update) {
        if (update.operation == BaseViewModel.ListUpdate.Operation.DELETE) {
            devicesAdapter.notifyItemRemoved(update.position);
        }
    }

    /**
     * The Void value is only a signal; it arrives after setLocked(true) or after a device row is
     * chosen.
     */
    private void onDisableRequested(Void refresh) {
        showDisableDialog();
    }

    /**
     * Fades the backdrop to 80% opacity and keeps it there with fillAfter, while the card slides
     * in from the bottom.
     */
    private void animateDialogIn(View cntMain, View v, DialogInterface dialog) {
        Animation transaparentAnim = new AlphaAnimation(0f, 0.8f);
        transaparentAnim.setDuration(mediumAnimDuration);
        transaparentAnim.setFillAfter(true);
        cntMain.startAnimation(transaparentAnim);

        Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        v.findViewById(R.id.v_dialog).startAnimation(slideInAnimation);
    }

    /**
     * Dismisses at once without the slide-out, then lets the view model record the choice.
     */
    private void onDisableConfirmed(Dialog dialog, View button) {
        dialog.dismiss();
        viewModel.onDisableConfirmed();
    }

    /**
     * clearAnimation drops the 0.8 alpha still held from the fade-in, so the fade-out starts
     * cleanly from 0.8 to 0. The card's slide-out starts together with the fade, and the dialog is
     * dismissed only when the fade ends, so both animations are visible first.
     */
    private void animateDialogOut(View cntMain, View v, Dialog dialog, View button) {
        cntMain.clearAnimation();
        Animation transaparentAnim = new AlphaAnimation(0.8f, 0f);
        transaparentAnim.setDuration(mediumAnimDuration);
        transaparentAnim.setFillAfter(true);
        transaparentAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideOutAnimation = AnimationUtils.loadAnimation(KsaSettingsActivity.this, R.anim.slide_out_bottom);
                v.findViewById(R.id.v_dialog).startAnimation(slideOutAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cntMain.startAnimation(transaparentAnim);
    }
    private void applyPrimaryState(Boolean hasDevices) {
        myDevicesContainer.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        // The base class looks up its own views first; this screen then adds its two.
        super.initViews();
        myDevicesContainer = findViewById(R.id.v_my_devices);
        devicesList = findViewById(R.id.lst_my_devices);
    }

    @Override
    public KsaSettingsViewModel createViewModel() {
        return new ViewModelProvider(this).get(KsaSettingsViewModel.class);
    }

    public void showDisableDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);

        // cntMain is taken from the inflated view before it becomes the dialog content, so the
        // animations get the same view instance.
        View v = getLayoutInflater().inflate(R.layout.alert_disable_biometric, null);
        View cntMain = v.findViewById(R.id.cnt_main);

        dialog.setContentView(v);
        dialog.setOnShowListener(d -> animateDialogIn(cntMain, v, d));
        dialog.setOnDismissListener(KsaSettingsActivity::onDialogDismiss);
        // Buttons are found through the dialog after setContentView, since the dialog's
        // findViewById searches its content view.
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_disable), b -> onDisableConfirmed(dialog, b));
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_cancel), b -> animateDialogOut(cntMain, v, dialog, b));
        dialog.show();
    }

    @Override
    public void setupListeners() {
        // Base observers are registered first, then this screen's four.
        super.setupListeners();
        viewModel.getHasDevicesLiveData().observe(this, this::applyPrimaryState);
        viewModel.getDeviceItemsLiveData().observe(this, this::showDevices);
        viewModel.getListUpdateLiveData().observe(this, this::onListUpdate);
        viewModel.getRefreshLiveData().observe(this, this::onDisableRequested);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model already exists after super.onCreate, so loading can start here.
        viewModel.loadDevices();
    }

}
