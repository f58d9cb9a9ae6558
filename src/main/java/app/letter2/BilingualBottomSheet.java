/*
 * Bottom sheet that acts as its own listener: getHost returns this, so the base sheet calls back
 * into onViewAttached, which fills the title, message and logo from fixed resources. The next
 * button only dismisses it, and nothing is passed back.
 */
package app.letter2;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.ViewUtils;
import colors.ColorUtils;

import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;

public class BilingualBottomSheet extends BaseBottomSheetFragment implements BottomSheetListener {

    public Button nextButton;
    public TextView titleView;
    public TextView messageView;
    public ImageView logoView;


    @Override
    public void initViews(View root) {
        nextButton = root.findViewById(R.id.btn_next);
        titleView = root.findViewById(R.id.txt_title);
        messageView = root.findViewById(R.id.txt_msg);
        logoView = root.findViewById(R.id.img_logo);
        // Wired here because initViews is where the button is first looked up.
        ViewUtils.setOnClick(nextButton, this::onCloseClick);
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment view) {
        titleView.setText(R.string.required_fields);
        messageView.setText(R.string.required_field_bilingual_alert_details);
        logoView.setImageDrawable(ColorUtils.getDrawable(getActivity(), R.drawable.ic_en_ar));
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment bottomSheetView) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bilingual_bottom_sheet;
    }

    @Override
    public BottomSheetListener getHost(Context context) {
        // Returning itself sends the listener callbacks to this same object; onDismissed does
        // nothing.
        return this;
    }


}
