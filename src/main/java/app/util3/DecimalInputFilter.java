/*
 * Android input filter that accepts or rejects each edit of a numeric field by checking the text
 * already in the field against a pattern built from the digit limits.
 */
package app.util3;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    public Pattern pattern;
    public int integerDigits;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        // With integerDigits 5 and decimalDigits 3, the pattern is up to four digits followed by
        // an optional point and up to two digits, or else an optional lone point. Either
        // alternative must span the whole text.
        pattern = Pattern.compile("[0-9]{0," +
                (integerDigits - 1)
                + "}+((\\.[0-9]{0," + (decimalDigits - 1) + "})?)|(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(dest);
        // The checks run against the existing text; "" rejects the input, null accepts it
        if (!matcher.matches()) {
            if (dest.toString().contains(".")) {
                // The edit position is ignored. With dest "1.234" the tail ".234" is longer than
                // 2, so the edit is refused, while "12345.6" leaves ".6" and the edit is accepted.
                if (dest.toString().substring(dest.toString().indexOf(".")).length() > 2) {
                    return "";
                }
            } else {
                Pattern pattern1 = Pattern.compile("[0-9]{0," + (integerDigits - 1) + "}");
                Matcher matcher1 = pattern1.matcher(dest);
                if (!matcher1.matches()) {
                    // With integerDigits 5, a field holding "12345" still accepts a typed ".".
                    if (!dest.toString().contains(".") && source.toString().equalsIgnoreCase(".")) {
                        return null;
                    }
                    return "";
                }
            }

        }
        return null;
    }
}
