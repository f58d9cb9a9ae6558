/*
 * Produces a currency label. It is the locale's symbol when the currency equals the settings'
 * default currency, and the ISO code otherwise. The other methods all delegate to the Currency
 * overload.
 */
package app.util2;

import android.content.Context;

import java.util.Currency;

import app.core.AppState;
import locale.LocaleHelper;

public class CurrencyFormatter
{
	public static String format(Context context, Currency currency)
	{
		if (currency == null)
			return "";
		// Example: when the default is USD, USD gives its symbol for the app locale, while EUR
		// gives "EUR".
		return (currency != null && currency.equals(AppState.getInstance().getSettings().getDefaultCurrency())) ? currency.getSymbol(LocaleHelper.getLocale(context)) : currency.getCurrencyCode();
	}

	public static String format(Context context, String currencyCode)
	{
		// Currency.getInstance throws for an unknown or null code before formatting is reached.
		return format(context, Currency.getInstance(currencyCode));
	}

	public static String getSymbol(Context context, Currency currency)
	{
		return format(context, currency);
	}

	public static String getCurrencyLabel(Context context, Currency currency)
	{
		return format(context, currency);
	}

	public static String getCurrencyFormat(Context context, Currency currency)
	{
		return format(context, currency);
	}
}
