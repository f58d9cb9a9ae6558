/*
 * Loads the country list once from the raw XML resource into a static list and three lookup maps
 * keyed by ISO-2 code, ISO-3 code and phone code. Every lookup calls loadCountries first, and
 * loading runs only while the list is empty, under a class-level lock. Flag drawables are found by
 * the name "flag_" plus the lowercased ISO-2 code, and 0 means no flag was found.
 */
package app.util2;

import android.content.Context;

import com.bridenix.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.ibm.model.Country;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.cards.TextBuilder;

public class CountryRepository
{
	public static CountryRepository instance;
	public static final String DEFAULT_PHONE_CODE = "971";
	/**
	 * These collections are static, so every instance and caller shares the same cache.
	 */
	public static List<Country> countries = new ArrayList<>();
	public static Map<String, Country> countriesByIso3 = new HashMap<>();
	public static Map<String, Country> countriesByIso2 = new HashMap<>();
	public static Map<String, Country> countriesByPhoneCode = new HashMap<>();

	private CountryRepository()
	{
	}

	public static CountryRepository getInstance()
	{
		if (instance == null)
		{
			instance = new CountryRepository();
		}
		return instance;
	}

	public List<Country> getCountries(Context context)
	{
		return getCountriesExcluding(context);
	}

	/**
	 * Leaves out countries whose ISO-3 code (the countryCode field) appears in codes2. With no
	 * codes, the shared cached list itself is returned, so a caller that changes it changes the
	 * cache.
	 */
	public List<Country> getCountriesExcluding(Context context, String... codes2)
	{
		loadCountries(context);
		if (codes2.length == 0)
		{
			return countries;
		}
		else
		{
			List<Country> countriesExcluding = new ArrayList<>();
			for (Country country : countries)
			{
				if (Arrays.asList(codes2).indexOf(country.getCountryCode()) == -1)
				{
					countriesExcluding.add(country);
				}
			}
			return countriesExcluding;
		}
	}

	public Country getCountryByIso2(Context context, String code2)
	{
		loadCountries(context);
		return countriesByIso2.get(code2);
	}

	public Country getCountryByIso3(Context context, String code3)
	{
		loadCountries(context);
		return countriesByIso3.get(code3);
	}

	public Country getCountryByPhoneCode(Context context, String phoneCode)
	{
		loadCountries(context);
		return countriesByPhoneCode.get(phoneCode);
	}

	public int getFlagResId(Context context, String iso)
	{
		loadCountries(context);
		return loadFlagResId(context, iso);
	}

	public int getFlagResIdForCountry(Context context, Country country)
	{
		int i = 0;
		loadCountries(context);
		if (country != null)
		{
			// Looks the country up by its ISO-3 code but names the flag by the ISO-2 code. The
			// result is 0 when the country is null or unknown.
			Country temp = countriesByIso3.get(country.getCountryCode());
			if (temp != null)
			{
				i = loadFlagResId(context, temp.getCode());
			}
		}
		return i;
	}

	public final int loadFlagResId(Context context, String iso)
	{
		String iso2 = iso.toLowerCase();
		// getIdentifier returns 0 when no drawable has that name, so both paths below yield the
		// same values.
		int resId = context.getResources().getIdentifier(TextBuilder.start("flag_").append(iso2).toString(), "drawable", context.getPackageName());
		if (resId != 0)
		{
			return resId;
		}
		return 0;
	}

	/**
	 * Each country element needs iso2Code and iso3Code attributes, because the upper-casing would
	 * otherwise hit a null. Parse or IO failures are swallowed. A partial list counts as loaded,
	 * while an empty one is retried on the next call.
	 */
	public static synchronized void loadCountries(Context context)
	{
		if (countries.isEmpty())
		{
			try (InputStream inputStream = context.getResources().openRawResource(R.raw.countries))
			{
				XmlPullParserFactory parserFactor = XmlPullParserFactory.newInstance();
				XmlPullParser parser = parserFactor.newPullParser();
				parser.setInput(inputStream, null);
				String str;
				// In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG.
				for (int eventTypeOpenedTag2 = parser.getEventType(); eventTypeOpenedTag2 != 1; eventTypeOpenedTag2 = parser.next())
				{
					str = parser.getName();
					if (eventTypeOpenedTag2 == 2 && "country".equals(str))
					{
						Country country = new Country();
						// parse XML
						country.code = parser.getAttributeValue(null, "iso2Code").toUpperCase();
						country.countryCode = parser.getAttributeValue(null, "iso3Code").toUpperCase();
						// The phone code is stored in the officialName field, and the phone-code
						// map is keyed by it.
						country.officialName = parser.getAttributeValue(null, "phoneCode");
						country.name = parser.getAttributeValue(null, "name");
						// add new country
						countries.add(country);
						// index countries
						countriesByIso3.put(country.countryCode, country);
						countriesByIso2.put(country.code, country);
						// With duplicate codes, the maps keep the last entry, while the list keeps
						// every entry.
						countriesByPhoneCode.put(country.officialName, country);
					}
				}
			}
			catch (XmlPullParserException | IOException e)
			{
				e.getMessage();
			}
		}
	}

	public void clearCountries()
	{
		// Only the list is cleared; the maps keep their entries until the next load overwrites
		// them.
		countries.clear();
	}
}
