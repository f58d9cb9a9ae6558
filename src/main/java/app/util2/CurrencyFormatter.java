package app.util2;

import android.content.Context;

import java.util.Currency;

import app.core.AppState;
import locale.LocaleHelper;

public class CurrencyFormatter
{
	/**
	 * Only the default currency shows its symbol in the app locale; others show their three-letter
	 * code.
	 */
	public static String format(Context context, Currency currency)
	{
		return (currency != null && currency.equals(AppState.getInstance().getSettings().getDefaultCurrency())) ? currency.getSymbol(LocaleHelper.getLocale(context)) : currency.getCurrencyCode();
	}
}
