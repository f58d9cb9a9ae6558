/*
 * AlertDialog builder that, once the dialog is shown, wraps its window callback so that touches
 * inside the dialog are also reported to the owning activity.
 */
package app.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import theme.ThemedContext;

public class ActivityDialogBuilder extends AlertDialog.Builder {

    public final Activity activity;

    public ActivityDialogBuilder(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Lets the dialog use a themed context while user-interaction notifications still go to the
     * given activity.
     */
    public ActivityDialogBuilder(@NonNull ThemedContext context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public AlertDialog show() {
        // The window callback is wrapped only after super.show returns. A null window leaves the
        // dialog unwrapped.
        AlertDialog dialog = super.show();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setCallback(new WindowCallbackWrapper(dialogWindow.getCallback(), activity));
        }
        return dialog;
    }
}
