/*
 * Formats card data for display: a masked, space-grouped 16-digit number, an MM/yy expiry,
 * last-four forms, and a grouping of digits with spaces.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;

import org.apache.commons.lang3.StringUtils;

import app.model4.StringConcatUtils;
import app.cards.TextBuilder;

public class CardFormatter
{
	/**
	 * Only input of exactly 16 characters is formatted; anything else gives "". The length is
	 * checked before spaces are removed. Character i lands at output position i + i/4, counting
	 * the spaces already added, and positions 7 to 13 are masked. Example: "1234567812345678"
	 * gives "1234 56XX XXXX 5678".
	 */
	public static String formatCardNumber(String number)
	{
		String formattedCardNumber = "";
		if (StringUtils.length(number) == 16)
		{
			number = number.replace(" ", "").replaceAll("\\*", "X");
			int i = 0;
			while (i < number.length())
			{
				char digit = isMaskedPosition(i + i / 4) ? 'X' : number.charAt(i);
				formattedCardNumber = formattedCardNumber.concat(i != 0 && i % 4 == 0 ? " " + digit : String.valueOf(digit));
				i++;
			}
		}
		return formattedCardNumber;
	}

	/**
	 * The first space goes after three characters and each later one after four more, because
	 * every insert shifts the text. Example: "1234567890" gives "123 4567 890". A null argument
	 * gives "".
	 */
	public static String groupEveryFive(String number)
	{
		if (number == null)
		{
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder(number);
		for (int i = 3; i < stringBuilder.length(); i += 5)
		{
			stringBuilder.insert(i, " ");
		}
		return new String(stringBuilder);
	}

	/**
	 * Inactive or unknown cards show "XX/XX". An expiry equal to the epoch date (Date(0)) gives an
	 * empty string. Otherwise the month and year are formatted with the English locale so that
	 * Latin digits are used.
	 */
	public static String formatExpiry(OwnCard card)
	{
		StringBuilder sb = new StringBuilder();
		if (card.getStatus2() == Card.Status.INACTIVE || card.getStatus2() == Card.Status.UNKNOWN)
		{
			sb.append("XX/XX");
		}
		else
		{
			if (card.getExpiryDate().equals(new Date(0)))
			{
				sb.append("");
			}
			else
			{
				Locale locale = Locale.ENGLISH;
				sb.append(StringConcatUtils.concat3(new SimpleDateFormat("MM", locale).format(card.getExpiryDate()), "/", new SimpleDateFormat("yy", locale).format(card.getExpiryDate())));
			}
		}
		return sb.toString();
	}

	public static String lastFour(String cardNumber)
	{
		// Input of four characters or fewer is returned unchanged.
		return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
	}

	public static String maskLastFour(String cardNumber)
	{
		return cardNumber.length() > 4 ? TextBuilder.start("*** ").append(cardNumber.substring(cardNumber.length() - 4)).toString() : cardNumber;
	}

	/**
	 * The index is a position in the spaced output string, so 7 to 13 covers the last two digits
	 * of group two and all of group three.
	 */
	public static boolean isMaskedPosition(int index)
	{
		return index > 6 && index < 14;
	}
}
