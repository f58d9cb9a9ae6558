package com.bridenix.ui.comp.countrycodepicker;

import java.io.Serializable;

import lib.ibm.model.Country;

/**
 * One row of the country lists: the country plus the row's selected / highlighted flags.
 * For the phone purpose the row also shows the country's dialling code.
 */
public class CountryViewModel implements Serializable {

    public final Country country;
    public final boolean phonePurpose;
    public boolean selected;
    public boolean highlighted;

    public CountryViewModel(Country country, boolean phonePurpose) {
        this.country = country;
        this.phonePurpose = phonePurpose;
    }

    public String getName() {
        return country.name;
    }

    /** The dialling code (kept in Country.officialName by CountryRepository). */
    public String getFlagUrl() {
        return country.getOfficialName();
    }

    /** The two-letter code, which names the flag drawable. */
    public String getDialCode() {
        return country.getCode();
    }

    /** The three-letter code. */
    public String getIsoCode() {
        return country.getCountryCode();
    }

    public boolean isPrimary() {
        return phonePurpose;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
