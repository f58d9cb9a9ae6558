/*
 * Forces text typed into the given EditText to upper case from onTextChanged, rewriting the field
 * only when the case differs.
 */
package text.numeric;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class UpperCaseWatchers {

    public static class UpperCaseTextWatcher implements TextWatcher {

        public EditText editText;

        public UpperCaseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String upperCaseConverted = s.toString().toUpperCase();

            if (!s.toString().equals(upperCaseConverted)) {
                // setText calls this watcher again with the converted text, which then matches and
                // ends the rewrite.
                editText.setText(upperCaseConverted);
            }

            // Puts the cursor after the characters just inserted, at start + count, since setText
            // does not keep it there.
            editText.setSelection(start + count);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }



}
