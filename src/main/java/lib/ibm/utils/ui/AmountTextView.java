/*
 * Text view that shows a numeric amount split into sign, integer part, decimal part and currency,
 * each styled with spans. setAmount formats the value with NumberFormats, and parseAmount splits
 * the result at the dot into shared fields. The text is assembled in an order chosen by
 * currencyAtEnd and layout direction, then superscript, relative-size and bold spans are applied
 * by character offset. setCurrency and refresh both re-render from the stored amount.
 */
package lib.ibm.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.config3.R;

import fonts.FontLoader;

import text.numeric.NumberFormats;

import java.util.Locale;

public class AmountTextView extends AppCompatTextView {
	public Context context;

	public boolean boldInteger;
	public boolean boldDecimal;
	public boolean superscript;
	public boolean hideDecimal;
	public float relativeSize;
	public float currencySize;
	public boolean currencyAtEnd;

	/**
	 * Once refresh sets this flag, it stays true, and non-negative amounts get a "+" sign from
	 * then on.
	 */
	public boolean showPlus;

	public String sign = "";
	public String integerPart = "";
	public String decimalPart = "";
	public String currency = "";
	public double amount;

	public AmountTextView(Context context) {
		this(context, null, 0);
	}

	public AmountTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AmountTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		final float scale = context.getResources().getDisplayMetrics().density;

		TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.AmountTextView, 0, 0);
		TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColor});

		boldInteger = styledAttrs.getBoolean(R.styleable.AmountTextView_boldInteger, false);
		boldDecimal = styledAttrs.getBoolean(R.styleable.AmountTextView_boldDecimal, false);
		superscript = styledAttrs.getBoolean(R.styleable.AmountTextView_superscript, false);
		hideDecimal = styledAttrs.getBoolean(R.styleable.AmountTextView_hideDecimal, false);
		currencyAtEnd = styledAttrs.getBoolean(R.styleable.AmountTextView_currencyAtEnd, false);

		// relativeSize defaults to 0.8. When currencyAtEnd is set, a currencySize of 0 or less
		// makes the currency span fall back to relativeSize.
		relativeSize = styledAttrs.getFloat(R.styleable.AmountTextView_relativeSize, 0.8f);
		currencySize = styledAttrs.getFloat(R.styleable.AmountTextView_currencySize, 0);

		styledAttrs.recycle();
		a.recycle();
	}

	public final boolean isRtl() {
		return (getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
	}

	public void refresh() {
		showPlus = true;
		setAmount(amount);
	}

	public final void parseAmount(String formatted) {
		// Requires a '.' in formatted unless hideDecimal is set, because splits[1] is read
		// otherwise. For example, "-12.50" gives sign "-", integerPart "12" and decimalPart "50".
		String[] splits = formatted.split("\\.");
		integerPart = splits[0];
		if (integerPart.startsWith("-")) {
			sign = "-";
			integerPart = integerPart.substring(1);
		} else if (showPlus) {
			sign = "+";
		}

		// With hideDecimal, decimalPart keeps its earlier value ("" unless it was set before), and
		// the format strings still insert it.
		if (!hideDecimal)
			decimalPart = splits[1];
	}

	public double getAmount() {
		return this.amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setAmount(double amount) {
		// Cleared first because parseAmount assigns sign only for negative amounts or when
		// showPlus is set.
		sign = "";
		this.amount = amount;
		String formatted = NumberFormats.formatAmount(amount);
		parseAmount(formatted);
		String text;
		// When currencyAtEnd is false, the currency is written last; the other branch writes it
		// first.
		if (!currencyAtEnd) {

			if (isRtl())
				text = String.format(Locale.ENGLISH,
						hideDecimal ? "%s%s%s %s" : "%s.%s%s %s",
						integerPart, decimalPart, sign, currency);
			else {
				text = String.format(Locale.ENGLISH,
						hideDecimal ? "%s%s%s %s" : "%s%s.%s %s",
						sign, integerPart, decimalPart, currency);
			}

			SpannableString ss1 = new SpannableString(text);

			if (superscript) {
				// The offsets skip the sign and integer part, and the extra 2 counts the dot and
				// the space before the currency. For example, LTR "-12.50 EUR" gives 3 to 10,
				// covering ".50 EUR"; in RTL "12.50- EUR" the same range starts after the dot.
				ss1.setSpan(new SuperscriptSpan(), sign.length() + integerPart.length(), sign.length() + integerPart.length() + decimalPart.length() + (hideDecimal ? 1 : 2) + currency.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			RelativeSizeSpan span = new RelativeSizeSpan(relativeSize);
			ss1.setSpan(span, sign.length() + integerPart.length(), sign.length() + integerPart.length() + decimalPart.length() + (hideDecimal ? 1 : 2) + currency.length(), 0);
			if (boldInteger) {
				Typeface typeface = FontLoader.getFont(context, R.font.bold);
				StyleSpan boldSpan = new StyleSpan(typeface.getStyle());
				ss1.setSpan(boldSpan, 0, sign.length() + integerPart.length(), 0);
			}

			if (boldDecimal) {
				Typeface typeface = FontLoader.getFont(context, R.font.bold);
				StyleSpan boldSpan = new StyleSpan(typeface.getStyle());
				ss1.setSpan(boldSpan, sign.length() + integerPart.length(), sign.length() + integerPart.length() + decimalPart.length() + (hideDecimal ? 1 : 2) + currency.length(), 0);
			}
			setText(ss1);
		} else {
			// currency placed at the start
			if (isRtl())
				text = String.format(Locale.ENGLISH,
						hideDecimal ? "%s %s%s%s" : "%s %s.%s%s",
						currency, integerPart, decimalPart, sign);
			else {
				text = String.format(Locale.ENGLISH,
						hideDecimal ? "%s %s%s%s" : "%s %s%s.%s",
						currency, sign, integerPart, decimalPart);
			}

			SpannableString ss1 = new SpannableString(text);

			// Starts after "currency ", the sign and the integer part, so LTR "EUR -12.50" gives 7
			// to 10, covering ".50".
			if (superscript)
				ss1.setSpan(new SuperscriptSpan(),
						currency.length() + sign.length() + integerPart.length() + 1,
						currency.length() + sign.length() + integerPart.length() + decimalPart.length() + (hideDecimal ? 1 : 2),
						0);

			// Covers the currency and the space after it, for example 0 to 4 for "EUR ".
			ss1.setSpan(new RelativeSizeSpan(currencySize > 0 ? currencySize : relativeSize), 0, currency.length() + 1, 0);

			RelativeSizeSpan span = new RelativeSizeSpan(relativeSize);
			ss1.setSpan(span,
					currency.length() + sign.length() + integerPart.length() + 1,
					currency.length() + sign.length() + integerPart.length() + decimalPart.length() + (hideDecimal ? 1 : 2),
					0);
			if (boldInteger) {
				Typeface typeface = FontLoader.getFont(context, R.font.bold);
				StyleSpan boldSpan = new StyleSpan(typeface.getStyle());
				// Bold starts at the space after the currency. With boldDecimal and visible
				// decimals it reaches the end (3 to 10 in "EUR -12.50"); otherwise it stops after
				// the integer part (3 to 7). boldDecimal alone adds no span in this branch.
				ss1.setSpan(boldSpan, currency.length(), currency.length() + sign.length() + integerPart.length() + (boldDecimal && !hideDecimal ? decimalPart.length() + 2 : 1), 0);
			}

			setText(ss1);
		}
	}

	public void setCurrency(String currency) {
		this.currency = currency;
		// Re-renders at once with the stored amount, which is 0 before any setAmount call.
		setAmount(amount);
	}

}
