package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Currency;

import org.apache.commons.lang3.StringUtils;

public class Contact implements Serializable, Comparable<Contact> {

	public String name;
	public String phone;
	public String initials;
	public String email;
	public Currency currency;
	public boolean favorite;

	/**
	 * Ignores case when comparing names; a contact with a null name throws.
	 */
	public static class NameComparator implements Comparator<Contact> {
		@Override
		public int compare(Contact lhs, Contact rhs) {
			return lhs.getName().compareToIgnoreCase(rhs.getName());
		}
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInitials() {
		// Derives and caches initials from the first letter of the first two space-separated
		// words, so "Ann Lee" gives "AL" and one word gives one letter. A run of spaces counts
		// as a single separator.
		if (StringUtils.isEmpty(initials) && !StringUtils.isEmpty(name)) {
			initials =  String.valueOf (name.charAt(0));
			final String[] nameParts = name.split(" +");
			if (nameParts.length > 1) {
				initials += nameParts[1].charAt(0);
			}
		}
		return initials;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * Natural order is case-sensitive, unlike NameComparator; a null name on either side throws.
	 */
	@Override
	public int compareTo(@NonNull Contact another) {
		return name.compareTo(another.name);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
