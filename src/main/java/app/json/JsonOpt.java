/*
 * Static helpers read one key from an org.json JSONObject and turn it into a typed value. A
 * generic converter handles strings and numbers, and further readers handle currencies, country
 * names, phone numbers and dates in several text formats. optValue is the core: the date, phone
 * and country readers fetch the value as a String through it. A missing or null key therefore
 * reaches their parsers as an empty string, unless the reader checks isNull first. Unparseable
 * dates fall back to the caller's default, while conversion failures in optValue and bad values in
 * optCurrency raise JSONException.
 */
package app.json;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import lib.ibm.model.Country;
import lib.ibm.model.PhoneNumber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads typed values from a JSONObject, falling back to a default.
 */
public class JsonOpt {
	/** The same as optValue (the name some parsers use). */
	public static <F> F opt(JSONObject jo, String key, @NonNull F defaultValue) throws JSONException {
		return optValue(jo, key, defaultValue);
	}

	/** The same as optCurrency. */
	public static Currency currency(JSONObject jo, String key, Currency defaultValue) throws JSONException {
		return optCurrency(jo, key, defaultValue);
	}

	/**
	 * Returns the value under key, converted to the type of defaultValue where possible,
	 * or defaultValue when the key is missing or null.
	 */
	public static <F> F optValue(JSONObject jo, String key, @NonNull F defaultValue) throws JSONException {
		// isNull is true both for a missing key and for JSON null, so both return defaultValue;
		// defaultValue must not be null because its class drives every conversion below.
		if (!jo.isNull(key)){
			Object result = jo.get(key);

			// An exact class match, such as a String value with a String default, needs no
			// conversion.
			if(defaultValue.getClass() == result.getClass()){
				return (F) result;
			}
			// Any value can become a String: 42 gives "42" and a nested object gives its JSON
			// text.
			if(defaultValue instanceof String) {
				return (F) result.toString();
			}
			if (defaultValue instanceof Double && result instanceof String) {
				try {
					return (F) Double.valueOf(Double.parseDouble((String) result));
				}catch (NumberFormatException ex){
					throw new JSONException(ex.getMessage());
				}
			}
			// An Integer 7 becomes 7.0 by parsing its decimal text.
			if(defaultValue instanceof Double && result instanceof Integer){
				try {
					return (F) Double.valueOf(Double.parseDouble(result.toString()));
				}catch (NumberFormatException ex){
					throw new JSONException(ex.getMessage());
				}
			}
			// intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
			if(defaultValue instanceof Integer && result instanceof Double){
				try {
					return (F) Integer.valueOf(((Double) result).intValue());
				}catch (NumberFormatException ex){
					throw new JSONException(ex.getMessage());
				}
			}
			if(defaultValue instanceof Integer && result instanceof String){
				try {
					// Whitespace is trimmed first, so " 12 " gives 12, while "12.5" fails and is
					// rethrown as JSONException.
					return (F) Integer.valueOf(Integer.parseInt(((String) result).trim()));
				}catch (NumberFormatException ex){
					throw new JSONException(ex.getMessage());
				}
			}

			// Any other pairing, such as a Long value with an Integer default, returns the stored
			// object; the generic cast is unchecked, so the type is only checked where the caller
			// uses the result as F.
			return (F) result;
		}

		return defaultValue;
	}

	public static Country optCountry(JSONObject jo, String key, Country defaultValue){
		if (!jo.isNull(key)){
			try {
				// Every non-null value, numbers included, becomes the country name through its
				// string form.
				String value = optValue(jo, key, "");
				Country country = new Country();
				country.name = value;

				return country;
			} catch (JSONException e) {
				e.getMessage();
			}
		}
		return defaultValue;
	}

	public static Currency optCurrency(JSONObject jo, String key, Currency defaultValue) throws JSONException {
		// has is true for a key holding JSON null, which the next check maps to defaultValue
		// because JSONObject.NULL equals null.
		if (jo.has(key)){
			Object currency = jo.get(key);
			if (Objects.equals(currency, null))
				return defaultValue;

			if (!(currency instanceof String))
				throw new JSONException("Currency " + currency + " is not a string");

			// An empty string counts as no currency rather than as an error.
			if (((String) currency).isEmpty())
				return defaultValue;

			try {
				// Only known ISO 4217 codes such as "USD" are accepted; anything else becomes a
				// JSONException.
				return Currency.getInstance((String) currency);
			}
			catch (IllegalArgumentException e) {
				throw new JSONException("Currency " + currency + " is not a known ISO 4217 currency");
			}
		}
		return defaultValue;
	}

	public static Date optDate(JSONObject jo, String field, long millis) throws JSONException {
		// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of shared
		// state; it parses in the device's default time zone and is lenient, so out-of-range
		// fields roll over.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		try {
			// A missing or null key gives "", which fails to parse and yields new Date(millis);
			// parse reads from the start only, so trailing text after the date is ignored.
			return simpleDateFormat.parse(JsonOpt.optValue(jo, field, ""));
		} catch (ParseException e) {
			e.getMessage();
			return new Date(millis);
		}
	}

	public static Date optDateWithFormat(JSONObject jo, String field, String pattern, long millis) throws JSONException {
		// Unlike optDate, a null or missing key skips parsing entirely.
		if (!jo.isNull(field)){
			// The caller's pattern is used as given; an invalid pattern throws
			// IllegalArgumentException from the constructor, which is not caught here.
			DateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
			try {
				return simpleDateFormat.parse(JsonOpt.optValue(jo, field, ""));
			} catch (ParseException e) {
				e.getMessage();
			}
		}
		return new Date(millis);
	}

	public static Date optDateDayFirst(JSONObject jo, String field, long millis) throws JSONException {
		DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		try {
			return simpleDateFormat.parse(JsonOpt.optValue(jo, field, ""));
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date(millis);
		}
	}

	public static PhoneNumber optPhoneNumber(JSONObject jo, String field, PhoneNumber defaultValue) throws JSONException {
		String phoneNumberText = JsonOpt.optValue(jo, field, "");
		// Splitting on single spaces turns "(12) 3456789" into extension "12" and number
		// "3456789". A missing key gives [""], so the result is a PhoneNumber with empty parts
		// rather than defaultValue. defaultValue comes back only for three or more parts, as in
		// "+1 555 1234" or text with a double space, or for spaces alone, which split to nothing.
		String[] phoneNumberParts = phoneNumberText.split(" ");
		if(phoneNumberParts.length == 2){
			String extension = phoneNumberParts[0];
			extension = extension.replace("(", "");
			extension = extension.replace(")", "");
			String nationalNumber = phoneNumberParts[1];
			return new PhoneNumber(extension, nationalNumber);
		}
		if(phoneNumberParts.length == 1){
			String nationalNumber = phoneNumberParts[0];
			return new PhoneNumber("", nationalNumber);
		}
		return defaultValue;
	}

	public static Date optIsoDateTimeZone(JSONObject jo, String field, long millis) throws JSONException {

		// The Z is quoted as a literal, so the formatter's time zone is set to UTC explicitly.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// The pattern requires milliseconds and the trailing Z, so a value ending in an offset
			// such as +01:00, or lacking milliseconds, falls back to new Date(millis).
			return simpleDateFormat.parse(JsonOpt.optValue(jo, field, ""));
		} catch (ParseException e) {
			e.getMessage();
			return new Date(millis);
		}
	}

	public static Date optIsoDateTime(JSONObject jo, String field, long millis) throws JSONException {
		// No time zone is set, so the text is read as device-local time; anything after the
		// seconds, such as fractions or a Z, is ignored by the prefix parse.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		try {
			return simpleDateFormat.parse(JsonOpt.optValue(jo, field, ""));
		} catch (ParseException e) {
			e.getMessage();
			return new Date(millis);
		}
	}

}
