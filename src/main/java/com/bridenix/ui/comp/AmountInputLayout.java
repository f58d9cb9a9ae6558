/*
 * Turns the inherited input into an amount field. When the field loses focus, the entered number
 * is padded to two decimals, the configured currency is appended after a space, and the keyboard
 * is hidden. When it gains focus, that currency suffix is removed again so only the number is
 * edited. The key listener limits what can be typed, and getAmount returns the last padded number
 * without the currency.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

import app.config2.ViewUtils;

import strings.StringFormatter;

import app.cards.TextBuilder;

public class AmountInputLayout extends ActionableTextInputLayout
{
    /**
     * Last value built by formatAmount or setAmount, without the currency.
     */
    public String amount;
    public String currency;
    /**
     * The focus listener found on the child before it was replaced; it is still called on every
     * focus change.
     */
    public OnFocusChangeListener focusListener;
    public Context context;
    public boolean autoFormatAmount = true;

    public AmountInputLayout(Context context)
    {
        this(context, null, 0);
    }

    public AmountInputLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AmountInputLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void onEditFocusChanged(View view, boolean hasFocus)
    {
        // The outer listener is called before the text is reformatted or stripped.
        if (focusListener != null)
        {
            focusListener.onFocusChange(view, hasFocus);
        }
        if (!hasFocus)
        {
            formatAmount();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        else
        {
            stripCurrencySuffix();
        }
    }

    public final void formatAmount()
    {
        // getText reads the EditText, so this can only run after the child has been added.
        String amount = getText();
        if (amount != null && !amount.isEmpty())
        {
            String suffix = "";
            if (autoFormatAmount)
            {
                // Examples: "12." becomes "12.00" and "12" becomes "12.00"; "12.5" already
                // contains a point and is left as is.
                if (amount.endsWith("."))
                {
                    suffix = "00";
                }
                if (!amount.contains("."))
                {
                    suffix = ".00";
                }
            }
            this.amount = StringFormatter.concat(amount, suffix);
            if (currency != null)
            {
                // Uses the inherited setText, which also animates the hint.
                setText(this.amount + " " + currency);
            }
            else
            {
                setText(this.amount);
            }
        }
    }

    public void setAutoFormat(boolean format)
    {
        autoFormatAmount = format;
    }

    public final void stripCurrencySuffix()
    {
        String src = getText();
        // Builds the search text: a space followed by the currency.
        String lookFor = TextBuilder.of(" ").append(currency).toString();
        // removing currency suffix, amount is formatted again
        // once the edit field loses focus
        if (src.indexOf(lookFor) > 0)
        {
            setText(src.substring(0, src.indexOf(lookFor)));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);
        // Only TextInputEditText children get the amount handling; the parent's addView has
        // already wired them as EditTexts.
        if (child instanceof TextInputEditText)
        {
            // The existing listener is saved before it is replaced, so it still gets focus
            // changes.
            focusListener = child.getOnFocusChangeListener();
            ViewUtils.setOnFocusChangeListener(child, (v, f) -> onEditFocusChanged(v, f));
            /* intercept focus change to format after losing focus */
            ((TextInputEditText) child).setKeyListener(DigitsKeyListener.getInstance("0123456789., ABCDEFGHIJKLMNOPQRSTUVWXYZ\u0623\u0628\u062c\u062f\u0647\u0648\u0632\u062d\u0637\u064a\u0643\u0644\u0645\u0646\u0633\u0639\u0641\u0635\u0642\u0631\u0634\u062a\u062b\u062e\u0630\u0648\u0636\u0638\u063a"));
            /* restrict input to digits, separators, spaces and letters */
        }
    }

    public String getAmount()
    {
        return amount;
    }

    public String getAmountWithoutCurrencySuffix()
    {
        String am = getText();
        // Keeps the first space-separated token, so "12.00 EUR" returns "12.00", and turns a lone
        // "-" into "0".
        String[] split = am.split(" ");
        if (split.length > 1)
        {
            am = split[0];
        }
        if (am.equals("-"))
        {
            am = "0";
        }
        return am;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setAmount(String amount)
    {
        // "0.00" is shown as an empty field, and formatAmount skips empty text, so amount stays
        // "".
        if (amount.equals("0.00"))
        {
            amount = "";
        }
        this.amount = amount;
        setText(amount);
        formatAmount();
    }

    public void setCurrency(String currency)
    {
        // The new currency shows only at the next formatAmount; the current text is not changed.
        this.currency = currency;
    }
}
