/*
 * Extends Territory with country data: codes, official name, languages, currencies, flags, time
 * zone and three integer ranges. Equality rests on countryCode alone: equals and hashCode both
 * read it, and toString, getIsoCode and getDisplayName show it. Every constructor sets the three
 * ranges to (0, 0), so they start non-null.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

import androidx.core.util.Pair;
import org.apache.commons.lang3.StringUtils;

public class Country extends Territory implements Serializable {

	public String euCode;
	public String countryCode;
	public boolean landlocked;
	public String officialName;
	public boolean euMember;
	public List<String> languages;
	public List<Currency> currencies;
	public Pair<Integer, Integer> phoneRange;
	public Pair<Integer, Integer> postalRange;
	public String dialingCode;
	/**
	 * Kept apart from countryCode and not used by equals, hashCode or toString.
	 */
	public String code;
	public Pair<Integer, Integer> ageRange;
	public String timeZone;

	public String getCountryCode() {
		return countryCode;
	}

	public String getOfficialName() {
		return officialName;
	}

	public List<Currency> getCurrencies() {
		return currencies;
	}

	public Country() {
		ageRange = Pair.create(0, 0);
		postalRange = Pair.create(0, 0);
		phoneRange = Pair.create(0, 0);
		// Empty, not null, so isCodeBlank is true and toString ends in "()" for a new country.
		countryCode = "";
	}

	public boolean isCodeBlank() {
		return StringUtils.isEmpty(countryCode);
	}

	public boolean isLandlocked() {
		return landlocked;
	}

	public boolean isEuMember() {
		return euMember;
	}

	public void setPhoneRange(Pair<Integer, Integer> phoneRange) {
		this.phoneRange = phoneRange;
	}

	/**
	 * Accepts only an ArrayList, although the field is declared as a List.
	 */
	public void setLanguages(ArrayList<String> languages) {
		this.languages = languages;
	}

	public void setPostalRange(Pair<Integer, Integer> postalRange) {
		this.postalRange = postalRange;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setDialingCode(String dialingCode) {
		this.dialingCode = dialingCode;
	}

	public void setAgeRange(Pair<Integer, Integer> range) {
		this.ageRange = range;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setLandlocked(boolean landlocked) {
		this.landlocked = landlocked;
	}

	public Pair<Integer, Integer> getPhoneRange() {
		return phoneRange;
	}

	public void setOfficialName(String officialName) {
		this.officialName = officialName;
	}

	public List<String> getLanguages() {
		return languages;
	}

	public void setCurrencies(List<Currency> currencies) {
		this.currencies = currencies;
	}

	public Pair<Integer, Integer> getPostalRange() {
		return postalRange;
	}

	public void setEuMember(boolean euMember) {
		this.euMember = euMember;
	}

	@Override
	public boolean equals(@NonNull Object obj) {
		// For a Country the countryCode comparison replaces the super.equals result, and two null
		// codes count as equal. Any other type keeps Territory's answer.
		boolean comparedEqual = super.equals(obj);
		if (obj instanceof Country) {
			Country country = (Country) obj;
			comparedEqual = Objects.equals(getCountryCode(), country.getCountryCode());
		}
		return comparedEqual;
	}

	@Override
	public int hashCode() {
		// Matches equals; a null code hashes to 0.
		return Objects.hashCode(getCountryCode());
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getDialingCode() {
		return dialingCode;
	}

	@Override
	public String toString() {
		// A country named "Oman" with code "OMN" gives "Oman (OMN)"; a null name prints as "null".
		return name + " (" + countryCode + ")";
	}

	public Pair<Integer, Integer> getAgeRange() {
		return ageRange;
	}

	public String getCode() {
		return code;
	}

	/** The three-letter ISO code. */
	public String getIsoCode() {
		return countryCode;
	}

	/** The name when set, else the code the country was made from. */
	public String getDisplayName() {
		// Falls back only on null, so an empty name is returned as it is.
		return name != null ? name : countryCode;
	}

	public Country(String countryCode) {
		ageRange = Pair.create(0, 0);
		postalRange = Pair.create(0, 0);
		phoneRange = Pair.create(0, 0);
		this.countryCode = countryCode;
	}
		public Country(Country otherCountry) {
		ageRange = Pair.create(0, 0);
		postalRange = Pair.create(0, 0);
		phoneRange = Pair.create(0, 0);
		// A null source leaves countryCode null rather than empty, though isCodeBlank is still
		// true.
		if (otherCountry == null)
			return;
		this.countryCode = otherCountry.countryCode;
			this.setName(otherCountry.getName());
			this.euMember = otherCountry.euMember;
			// The languages list object is shared with the source; currencies, code, dialing code
			// and ranges are not copied.
			this.languages = otherCountry.languages;
			this.landlocked = otherCountry.landlocked;
	}

	/**
	 * Shared instance from the no-arg constructor: empty code, (0, 0) ranges and no name.
	 */
	public static final Country EMPTY = new Country();

}
