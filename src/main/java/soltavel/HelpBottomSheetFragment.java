/*
 * Shows a bottom sheet with a warning icon, a title and a message taken from string resources. It
 * offers two actions: the button closes the sheet and backs out of the host screen, and tapping
 * the message opens the phone dialer. initViews binds the four views from the layout that
 * getLayoutId names, and onViewAttached fills them and attaches the click handlers. The sheet is
 * its own BottomSheetListener through getHost.
 */
package soltavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ae.selmelor.digitalksa.R;

import app.cards.TextBuilder;
import app.config2.ViewUtils;

import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;

import colors.ColorUtils;

public class HelpBottomSheetFragment extends BaseBottomSheetFragment implements BottomSheetListener {
    public TextView txtMsg;
    public Button btnNext;
    public TextView txtTitle;
    public ImageView imgLogo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_bottom_sheet;
    }
    @Override
    public void initViews(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        imgLogo = view.findViewById(R.id.img_logo);
    }

    @Override
    public BottomSheetListener getHost(Context context) {
        return this;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment fragment) {
        // The text, icon and listeners are set here rather than in initViews, on views that
        // initViews has already bound.
        txtTitle.setText(R.string.letter_sorry);
        txtMsg.setText(getContext().getString(R.string.call_center_no));
        imgLogo.setImageDrawable(ColorUtils.getDrawable(getActivity(), R.drawable.ic_warning));
        ViewUtils.setClickListener(btnNext, v -> goBack(v));
        ViewUtils.setClickListener(txtMsg, v -> callHelpline(v));
    }

    /**
     * Dismisses the sheet first, then passes a back press to the activity, so the activity's own
     * back handling runs once the sheet is gone.
     */
    private void goBack(View v) {
        dismiss();
        getActivity().onBackPressed();
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the "tel:" URI; the user
     * still has to place the call.
     */
    private void callHelpline(View v) {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(TextBuilder.start("tel:").append(getString(R.string.contact_local_number_help)).toString()));
        startActivity(phoneIntent);
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment fragment) {

    }
}
