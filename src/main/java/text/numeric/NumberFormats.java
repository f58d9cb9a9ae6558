/*
 * Turns doubles into English-locale amount strings and back, and reformats typed amounts live in
 * an editable field. The static formatters build a DecimalFormat or NumberFormat on each call with
 * English symbols, so their output uses a dot for decimals and a comma for grouping; the
 * two-decimal ones then pad the fraction through ensureTwoDecimals. ThousandsTextWatcher, created
 * through its Builder, runs after each edit: it strips extra dots, regroups the integer part with
 * formatWithDecimals and parseNumber, and writes the result back as HTML with a smaller fraction
 * via toSmallDecimalHtml.
 */
package text.numeric;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * utils for formatting and grouping amounts
 */
public class NumberFormats {

    /**
     * format an amount to 2 decimals with grouping and ensure 2 decimals
     *
     * @param rawAmount raw double amount to be formatted
     * @return modified amount as string
     */
    public static String formatAmount(double rawAmount) {
        // The pattern keeps at most two fraction digits and groups by three, with DecimalFormat's
        // default half-even rounding, so 1234.5 becomes "1,234.5" and then "1,234.50", and 1234
        // becomes "1,234.00".
        String builder = "###,###,###.##";
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        DecimalFormat formatter = new DecimalFormat(builder, symbols);

        String formatted = formatter.format(rawAmount);

        //ensure 2 decimals
        formatted = ensureTwoDecimals(formatted);

        return formatted;
    }

    /***
     *  format double to 2 decimals and ensure 2 decimals
     *
     * @param rawAmount raw double amount to be formatted
     * @return modified amount as string without grouping
     */
    public static String formatDecimal(double rawAmount) {
        // Same two-digit half-even pattern without grouping: 1234.5 becomes "1234.5", then is
        // padded to "1234.50".
        String builder = "###.##";
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        DecimalFormat formatter = new DecimalFormat(builder, symbols);

        String formatted = formatter.format(rawAmount);

        //ensure 2 decimals
        formatted = ensureTwoDecimals(formatted);

        return formatted;
    }

    /***
     * format i.e. 323532.9222 to 323,533 without decimals
     * @param rawAmount rawAmount to be formatted
     */
    public static String format_text(double rawAmount) {
        // Zero fraction digits with the default half-even rounding gives a whole number, and the
        // number instance still groups by thousands.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(0);
        return formatter.format(rawAmount);
    }

    /**
     * format i.e. 323532.9222 to 323533 without decimals and without grouping
     * @param rawAmount rawAmount to be formatted
     */
    public static String formatWholeDigits(double rawAmount) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(0);
        // Stripping the grouping commas from the English output leaves a plain digit string such
        // as "323533".
        return formatter.format(rawAmount).replace(",","");
    }

    /**
     * format with 2 decimal limit with Rounding FLOOR (round down)
     *
     * @param rawAmount raw double amount to be formatted
     * @return modified amount as string
     */
    public static String formatDecimalFloor(double rawAmount) {
        String builder = "###.##";
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        DecimalFormat formatter = new DecimalFormat(builder, symbols);
        // FLOOR rounds toward negative infinity, so 2.999 gives "2.99" while -1.001 gives "-1.01".
        formatter.setRoundingMode(RoundingMode.FLOOR);

        String formatted = formatter.format(rawAmount);

        //ensure 2 decimals
        formatted = ensureTwoDecimals(formatted);

        return formatted;
    }

    /**
     * format with 2 decimal limit with Rounding CEILING (round up) and parse it back
     */
    public static Double roundUpDecimal(double rawAmount) {
        String builder = "###.##";
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        DecimalFormat formatter = new DecimalFormat(builder, symbols);
        // CEILING rounds toward positive infinity, so 2.001 becomes "2.01" and 2.0 becomes "2" and
        // then "2.00".
        formatter.setRoundingMode(RoundingMode.CEILING);

        String formatted = formatter.format(rawAmount);

        //ensure 2 decimals
        formatted = ensureTwoDecimals(formatted);

        // The ungrouped pattern keeps the string readable by Double.parseDouble, and parsing drops
        // the padding, so 2.001 comes back as 2.01, boxed as a Double.
        return Double.parseDouble(formatted);
    }


    /**
     * ensure format with 2 decimals
     * using: "308" --> "308.00", "308.2" --> "308.20"
     *
     * @param formattedAmount formatted valid amount string
     */
    public static String ensureTwoDecimals(String formattedAmount) {
        // The dot is passed through Pattern.quote because split takes a regex. A two-digit
        // fraction is returned as is, a one-digit fraction gets a trailing zero, and a string with
        // no dot gets ".00"; the formatters here never produce more than two fraction digits.
        if (formattedAmount.contains(".")) {
            String[] split = formattedAmount.split(Pattern.quote("."));
            if (split[1].length() == 2) {
                return formattedAmount;
            } else if (split[1].length() == 1) {
                return formattedAmount + "0";
            }
        }
        return formattedAmount + ".00";
    }

    /**
     * parse an amount and make the decimals <html> smaller in size <html/>
     *
     * @param amount to be formatted
     */
    public static Spanned toSmallDecimalHtml(String amount) {
        // Exactly two parts means a fraction is present, so "1,234.56" becomes
        // "1,234<small>.56</small>", while "1,234" or "1,234." (split drops the trailing empty
        // part) only go through HTML parsing.
        String[] split = amount.split("\\.");
        return split.length == 2 ? Html.fromHtml(split[0] + "<small>." + split[1] + "</small>") : Html.fromHtml(amount);
    }

    public static double parseAmount(String formattedAmount) {
        // Removes grouping commas so output of formatAmount parses back: "1,234.50" gives 1234.5;
        // text that is still not numeric throws NumberFormatException.
        return Double.parseDouble(formattedAmount.replace(",", ""));
    }

    /**
     * Live amount formatter for an editable field, obtained through Builder because the
     * constructor is private.
     */
    public static class ThousandsTextWatcher implements TextWatcher {

        /**
         * When false, afterTextChanged strips every dot from the rewritten text, so only whole
         * numbers remain.
         */
        public boolean allowDecimal;
        public boolean trimDecimals;

        private ThousandsTextWatcher() {
        }

        /**
         * Text seen at the start of the pass that last wrote the HTML form; a pass whose starting
         * text matches it skips that write.
         */
        public String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (editable.toString().isEmpty()) return;

            // Snapshot taken before any rewrite, compared later against lastText.
            String originalString = editable.toString();

            removeExtraDots(editable);

            // The first space-separated token is the number to regroup; an optional second token
            // is appended back untouched, and any further tokens are dropped.
            String currency = editable.toString().split(" ")[0];

            String originalRate = null;
            if (editable.toString().split(" ").length > 1) {
                originalRate = editable.toString().split(" ")[1];
            }

            String formattedString = formatWithDecimals(currency);

            formattedString = formattedString + (originalRate == null ? "" : " " + originalRate);

            if (!allowDecimal)
                formattedString = formattedString.replace(".", "");

            if (!formattedString.equals(editable.toString())) {
                // The plain rewrite is skipped while the text ends in a dot and decimals are
                // allowed, so the just-typed dot is left as typed in this step; the HTML write
                // below still applies when lastText differs.
                if (!(editable.toString().charAt(editable.length() - 1) == '.' && allowDecimal)) {
                    editable.replace(0, editable.length(), formattedString);
                }

            }

            Spanned html = toSmallDecimalHtml(formattedString);

            // Each replace on the Editable calls afterTextChanged again with the new text. On the
            // nested pass the text is already formatted, so only this write can repeat, and it
            // stops once a pass starts with the same text as lastText.
            if (!originalString.equals(lastText)) {
                lastText = originalString;
                editable.replace(0, editable.length(), html);
            }

        }

        /**
         * Regroups the integer part and keeps up to two fraction digits by cutting, not rounding:
         * "1234.567" gives "1,234.56", "1234." keeps its dot as "1,234.", and ".5" gives "0.5"
         * because an empty integer part parses as zero.
         */
        public String formatWithDecimals(String currency) {

            String builder = "###,###,###";
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
            DecimalFormat formatter = new DecimalFormat(builder, symbols);

            String decimals = "";
            if (currency.contains(".")) {
                String[] split = currency.split(Pattern.quote("."));
                String bot = "";
                if (split.length > 1) {
                    String top = split[0];
                    bot = split[1];

                    if (split[1].length() > 2) {
                        bot = split[1].substring(0, 2);
                    }
                    currency = top;
                }
                // Commas that landed after the dot are removed so they do not reappear in the
                // fraction.
                bot = bot.replace(",", "");
                decimals = "." + bot;
            }

            double v = parseNumber(currency);
            return formatter.format(v).concat(decimals);
        }

        /**
         * Empty text or a lone dot parses as zero; any other text that is not numeric after comma
         * removal makes Double.valueOf throw NumberFormatException.
         */
        public double parseNumber(String currency) {
            double v = 0;
            if (!currency.isEmpty() && !".".equals(currency)) {
                String normalized = currency.replace(",", "");
                if (!normalized.isEmpty()) {
                    v = Double.valueOf(normalized);
                }
            }

            // Values above 10^14 are divided by ten and floored, dropping the last typed digit:
            // 123456789012345 becomes 12345678901234.
            if (v > 100000000000000.0) {
                v = Math.floor(v / 10);
            }
            return v;
        }

        /**
         * Each call deletes only the last dot and keeps the characters after it, so "1.2.3"
         * becomes "1.23" and "1.2." becomes "1.2"; the replace re-enters afterTextChanged.
         */
        public void removeExtraDots(Editable editable) {
            String original = editable.toString();
            String result = original;

            int lastPointIndex = original.lastIndexOf(".");
            int firstPointIndex = original.indexOf(".");

            if (lastPointIndex != firstPointIndex && lastPointIndex != -1) {
                result = original.substring(0, lastPointIndex)
                        + (lastPointIndex == original.length() - 1 ? "" : original.substring(lastPointIndex + 1));

                editable.replace(0, editable.length(), result);
            }

        }

        /**
         * Both flags default to true when their setters are not called.
         */
        public static class Builder {

            private boolean allowDecimal = true;
            private boolean trimDecimals = true;

            public Builder setAllowDecimal(boolean allow) {
                this.allowDecimal = allow;
                return this;
            }

            public Builder setTrimDecimals(boolean allow) {
                this.trimDecimals = allow;
                return this;
            }

            public ThousandsTextWatcher build() {
                ThousandsTextWatcher watcher = new ThousandsTextWatcher();
                watcher.allowDecimal = allowDecimal;
                watcher.trimDecimals = trimDecimals;
                return watcher;
            }


        }
    }
}
