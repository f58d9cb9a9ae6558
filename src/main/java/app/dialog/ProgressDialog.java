package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the dialog a screen shows while it waits for a step; see Navigator.createProgressDialog.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
