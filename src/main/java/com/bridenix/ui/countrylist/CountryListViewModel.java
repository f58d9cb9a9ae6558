/*
 * Holds the country list for the picker screen and publishes it through two lazily created
 * LiveData holders, one for the list and one for an emptiness flag. Each load method builds
 * CountryViewModel items from CountryRepository and hands them to setCountries. setCountries sorts
 * the items with seven listed ISO codes first, marks the leading entries for phone use, and resets
 * the filtered list to the full one. filterCountries then rebuilds filteredCountries from
 * allCountries on each query and moves the highlight to the first unselected match. purpose must
 * be set before setCountries runs, because isPhonePurpose reads it.
 */
package com.bridenix.ui.countrylist;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.util2.CountryRepository;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.Country;

public class CountryListViewModel extends BaseViewModel {

    /**
     * Sorted master list that filterCountries always searches; its items are shared with
     * filteredCountries, so flag changes show in both.
     */
    public List<CountryViewModel> allCountries;

    public List<CountryViewModel> filteredCountries;

    public String purpose;

    public MutableLiveData<List<CountryViewModel>> listLiveData;
    public MutableLiveData<Boolean> emptyLiveData;

    public CountryListViewModel(@NonNull Application application) {
        super(application);
    }

    public List<CountryViewModel> getAllCountries() {
        return allCountries;
    }

    public List<CountryViewModel> getFilteredCountries() {
        return filteredCountries;
    }

    public MutableLiveData<List<CountryViewModel>> getListLiveData() {
        if(listLiveData == null) {
            listLiveData = new MutableLiveData<>();
        }
        return listLiveData;
    }

    public final boolean isPhonePurpose() {
        // A missing purpose counts as phone, so only a non-null value other than PURPOSE_PHONE
        // turns off the pinned selection.
        return purpose == null || CountryListActivity.PURPOSE_PHONE.equals(purpose);
    }

    public void loadAllCountries() {
        List<CountryViewModel> allCountries = new ArrayList<>();
        for (Country country : CountryRepository.getInstance().getCountries(getAppContext())) {
            allCountries.add(new CountryViewModel(CountryRepository.getInstance().getCountryByIso3(getAppContext(), country.getCountryCode()), isPhonePurpose()));
        }
        setCountries(allCountries);
        getListLiveData().setValue(allCountries);
    }

    public void loadIncludedCountries(List<String> includedCodes, String purpose) {
        // Stored first, so isPhonePurpose sees it both while items are built and in setCountries.
        this.purpose = purpose;

        List<CountryViewModel> includedCountries = new ArrayList<>();
        for (String code : includedCodes) {
            includedCountries.add(new CountryViewModel(CountryRepository.getInstance().getCountryByIso3(getAppContext(), code), isPhonePurpose()));
        }
        setCountries(includedCountries);
        getListLiveData().setValue(includedCountries);
    }

    public void loadExcludedCountries(List<String> excludedCodes, String purpose) {
        this.purpose = purpose;

        List<CountryViewModel> remainingCountries = new ArrayList<>();
        for (Country country : CountryRepository.getInstance().getCountriesExcluding(getAppContext(), excludedCodes.toArray(new String[0]))) {
            remainingCountries.add(new CountryViewModel(country, isPhonePurpose()));
        }
        setCountries(remainingCountries);
        getListLiveData().setValue(remainingCountries);
    }

    public void filterCountries(String newText) {
        // A fresh list on each call, so observers receive a new reference and the previous
        // filtered list is left untouched.
        filteredCountries = new ArrayList<>();
        boolean firstNotSelected = false;
        for (int i = 0; i < allCountries.size(); i++) {
            String nameToLookFor = allCountries.get(i).getName();
            nameToLookFor = nameToLookFor.toLowerCase();
            String codeToLookFor = allCountries.get(i).getFlagUrl();
            codeToLookFor = codeToLookFor.toLowerCase();
            // Case-insensitive match on the name or the getFlagUrl value, with the query trimmed;
            // an empty or blank query matches every entry.
            if (nameToLookFor.contains(newText.toLowerCase().trim()) || codeToLookFor.contains(newText.toLowerCase().trim())) {
                // Only the first unselected match is highlighted and every other match is cleared.
                // For example, an empty query with seven pinned rows highlights the eighth row.
                // Entries that do not match keep their old flag but are not shown.
                if (!allCountries.get(i).isSelected() && !firstNotSelected) {
                    firstNotSelected = true;
                    allCountries.get(i).setHighlighted(true);
                } else allCountries.get(i).setHighlighted(false);
                filteredCountries.add(allCountries.get(i));
            }
        }
        // The emptiness flag is set before the list so the correct container is already visible
        // when the new rows arrive.
        getEmptyLiveData().setValue(filteredCountries.isEmpty());
        getListLiveData().setValue(filteredCountries);
    }

    public final void setCountries(List<CountryViewModel> countries) {
        this.allCountries = countries;

        // Sorts in place on the passed list, which allCountries already references, so both see
        // the new order.
        Collections.sort(countries, new Comparator<CountryViewModel>() {
            @Override
            public int compare(CountryViewModel o1, CountryViewModel o2) {
                int priority1 = getRegionPriority(o1);
                int priority2 = getRegionPriority(o2);

                if (priority1 == priority2) {
                    // Equal priorities fall back to a case-sensitive name comparison. For example,
                    // two codes outside the listed seven both get 7 and are ordered by name.
                    return o1.getName().compareTo(o2.getName());
                } else {
                    // Priorities lie in 0..7, so the difference cannot overflow.
                    return priority1 - priority2;
                }
            }

            private int getRegionPriority(CountryViewModel label) {
                switch (label.getIsoCode()) {
                    case "SAU":
                        return 0;
                    case "ARE":
                        return 1;
                    case "BHR":
                        return 2;
                    case "EGY":
                        return 3;
                    case "JOR":
                        return 4;
                    case "KWT":
                        return 5;
                    case "OMN":
                        return 6;
                    // Any code not listed gets 7 and sorts after the listed ones.
                    default:
                        return 7;
                }
            }
        });

        // For phone numbers the seven prioritized countries at the top are marked as selected
        if (isPhonePurpose()) {
            // With seven or fewer entries all are selected and none is highlighted.
            for (int i = 0; i < Math.min(7, countries.size()); i++) {
                countries.get(i).setSelected(true);
            }
            if (countries.size() > 7) {
                // The first entry after the pinned group is highlighted so its header shows.
                countries.get(7).setHighlighted(true);
            }
        }

        // Resets the filter to the whole list, so the activity's index logic uses the unfiltered
        // order until a query is typed.
        filteredCountries = this.allCountries;
    }

    public MutableLiveData<Boolean> getEmptyLiveData() {
        if (emptyLiveData == null) {
            emptyLiveData = new MutableLiveData<>();
        }
        return emptyLiveData;
    }
}
