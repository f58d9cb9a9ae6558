/*
 * Shows the fee from the fragment arguments in an alert whose single OK button only closes it.
 */
package k2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.NumberFormat;

/**
 * Tells the user the fee (argument "Fee") that applies.
 */
public class FeeDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no bundle was set, and a missing "Fee" key reads as 0.0.
        double fee = requireArguments().getDouble("Fee");
        NumberFormat format = NumberFormat.getNumberInstance();
        // Minimum and maximum are both two, so a fee of 5 shows as 5.00, using the device locale's
        // separators.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return new AlertDialog.Builder(requireContext())
                .setMessage(format.format(fee))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
