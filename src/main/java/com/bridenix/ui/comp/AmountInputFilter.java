/*
 * Rejects any keystroke that would leave the field as something other than an amount, complete or
 * still being typed. An amount has whole digits, up to two decimals, an optional three-letter code
 * and an optional trailing word from the last character class.
 */
package com.bridenix.ui.comp;

import android.text.InputFilter;
import android.text.Spanned;

import app.cards.TextBuilder;

import java.util.regex.Pattern;

public class AmountInputFilter implements InputFilter {
    public static String amountPattern = "(?:0|[1-9][0-9]*)(?:\\.[0-9]{1,2})?(\\s[A-Z]{3})?(\\s[\\u0621-\\u064A\\u200F.]+)?$";

    /** Same shape as amountPattern, but also accepts text still being typed, such as "12." or "12 US". */
    private static final String partialAmountPattern = "(?:0|[1-9][0-9]*)(?:\\.[0-9]{0,2})?(\\s[A-Z]{0,3})?(\\s[\\u0621-\\u064A\\u200F.]*)?$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = "";

        // Builds the text the field would hold: the kept text before the edit, then the inserted
        // text, then the rest after dend. Typing "." after "12" gives "12." and is accepted, while
        // typing "5" after "0" gives "05" and is rejected.
        result += dest.subSequence(0, dstart);
        result += source;

        if (dest.length() > dend) {
            result = TextBuilder.of(result).append(dest.subSequence(dend, dest.length())).toString();
        }

        if (!Pattern.matches(partialAmountPattern, result))
        {
            // Under the InputFilter contract, "" drops the edit and null keeps it as typed.
            return "";
        }

        return null;
    }
}
