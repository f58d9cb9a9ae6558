/*
 * Shows a bottom sheet with a warning icon, a fixed apology title and a message taken from the
 * fragment arguments, and closes itself when the next button is tapped. initViews must run before
 * onViewAttached, because the latter writes into the views that initViews looks up. The fragment
 * serves as its own listener through getHost.
 */
package z1;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.ViewUtils;

import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;

import colors.ColorUtils;

public class ErrorBottomSheetFragment extends BaseBottomSheetFragment implements BottomSheetListener {
    public Button nextButton;
    public TextView messageView;
    public TextView titleView;
    public ImageView logoView;

    private void dismissSheet(View v) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bilingual_bottom_sheet;
    }

    @Override
    public void initViews(View view) {
        nextButton = view.findViewById(R.id.btn_next);
        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.txt_msg);
        logoView = view.findViewById(R.id.img_logo);

        ViewUtils.setClickListener(nextButton, this::dismissSheet);
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment fragment) {
        // The arguments bundle must be set before the sheet is shown; without it getArguments
        // returns null and this line throws. A missing "key" entry gives a null message.
        String message = getArguments().getString("key");
        titleView.setText(R.string.letter_sorry);
        messageView.setText(message);
        logoView.setImageDrawable(ColorUtils.getDrawable(getActivity(),R.drawable.ic_warning));
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment f) {

    }

    @Override
    public BottomSheetListener getHost(Context context) {
        return this;
    }
}
