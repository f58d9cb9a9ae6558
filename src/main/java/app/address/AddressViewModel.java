/*
 * Drives an address screen: it keeps the address list and each form field as a lazily created
 * LiveData, loads regions through the injected ConfigInitializer, and hands the edited Address to
 * the injected presenter. The presenter pushes data in through showAddresses and
 * showAddressDetail, and user actions such as selectItem, selectRegion, selectCity, setFieldValue
 * and clearField change the fields; each of these actions recomputes canSubmit from isFormValid.
 * startEditing switches isFormValid from the short rule set to the full one. Injection happens in
 * handleTitleIntent, so repository and presenter are null before it runs, and showAddressDetail
 * must run before the region callback reads address.
 */
package app.address;

import domain.AddressItem;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;

import app.nav.AddressContracts;

import app.util2.LocationRepository;

import com.bridenix.R;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.City;
import lib.ibm.model.Region;
import lib.ibm.uc.LoadDataException;

public
class AddressViewModel extends BaseViewModel implements AddressContracts.AddressListView {

    @Inject
    public ConfigInitializer repository;

    @Inject
    public AddressContracts.AddressPresenter presenter;

    /**
     * Recomputed from isFormValid after every selection or field change. Several methods post to
     * this field directly, so getCanSubmit must have been called before any of them.
     */
    public MutableLiveData<Boolean> canSubmit;

    public MutableLiveData<List<AddressItem>> items;
    public MutableLiveData<String> fullAddress;
    public MutableLiveData<String> postalCode;
    public MutableLiveData<String> postalCodeError;
    public MutableLiveData<String> street;
    public MutableLiveData<String> streetError;
    public MutableLiveData<String> district;


    /**
     * Exposed through getDistrictCode. It carries the address's street value: showAddressDetail
     * fills it from getStreet(), and submit writes it back to Address.street.
     */
    public MutableLiveData<String> houseNumber;
    public MutableLiveData<String> note;



    public MutableLiveData<AddressItem> selectedItem;
    public MutableLiveData<Boolean> formVisible;
    public MutableLiveData<Boolean> showSubmit;

    public MutableLiveData<List<Region>> regions;
    public MutableLiveData<Region> selectedRegion;
    public MutableLiveData<List<City>> cities;
    public MutableLiveData<City> selectedCity;

    /**
     * Set by showAddressDetail; the success callback in loadRegions reads its region and city ids.
     */
    public Address address;

    /**
     * Chooses which rule set isFormValid applies; only startEditing sets it.
     */
    public boolean editMode;

    public AddressViewModel(Application application) {
        super(application);

    }

    public MutableLiveData<String> getNote() {
        if (null == note) {
            note = new MutableLiveData<>();
        }
        return note;
    }


    @Override
    public void showAddresses(List<AddressItem> addresses) {
        getItems().postValue(addresses);
    }

    @Override
    public void addAddress(AddressItem address) {
    }

    public MutableLiveData<String> getDistrict() {
        if (null == district) {
            district = new MutableLiveData<>();
        }
        return district;
    }

    public MutableLiveData<List<City>> getCities() {
        if (null == cities) {
            cities = new MutableLiveData<>();
        }
        return cities;
    }

    public MutableLiveData<Boolean> getFormVisible() {
        if (null == formVisible) {
            formVisible = new MutableLiveData<>();
        }
        return formVisible;
    }

    public MutableLiveData<Boolean> getCanSubmit() {
        if (null == canSubmit) {
            canSubmit = new MutableLiveData<>();
        }
        return canSubmit;
    }

    public MutableLiveData<String> getFullAddress() {
        if (null == fullAddress) {
            fullAddress = new MutableLiveData<>();
        }
        return fullAddress;
    }

    public MutableLiveData<Boolean> getShowSubmit() {
        if (null == showSubmit) {
            showSubmit = new MutableLiveData<>();
        }
        return showSubmit;
    }


    public MutableLiveData<List<AddressItem>> getItems() {
        if (null == items) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    /**
     * Loads the regions and preselects the region and city of the current address.
     */
    public MutableLiveData<List<Region>> loadRegions() {
        // Reuses an existing LiveData, so observers from an earlier call keep receiving the new
        // list.
        if (null == regions) {
            regions = new MutableLiveData<>();
        }

        // The loading flag is cleared in both the success and the error callback, so it never
        // stays true after a response.
        getLoadingData().postValue(true);
        repository.fetchRegions(new ResultConsumer<List<Region>>() {
            @Override
            public void accept(List<Region> value) {
                regions.postValue(value);
                getLoadingData().postValue(false);
                // Needs address to be set already. The region and city are looked up by the
                // address's ids; a region that is not found posts null and leaves cities and the
                // selected city unchanged.
                Region region = LocationRepository.findRegionById(address.getRegion().getId());
                getSelectedRegion().postValue(region);
                if (null != region) {
                    getCities().postValue(region.getCities());
                    City c = LocationRepository.findCity(region.getId(), address.getCity().getId());
                    getSelectedCity().postValue(c);
                }
                canSubmit.postValue(isFormValid());
            }
        }, new ResultConsumer<String>() {
            @Override
            public void accept(String value) {
                // The error text is wrapped in LoadDataException and published through the base
                // class's error LiveData.
                getErrorData().postValue(new LoadDataException(value));
                getLoadingData().postValue(false);
                canSubmit.postValue(isFormValid());
            }
        });

        return regions;
    }

    public MutableLiveData<City> getSelectedCity() {
        if (selectedCity == null) {
            selectedCity = new MutableLiveData<>();
        }
        return selectedCity;
    }

    public final MutableLiveData<AddressItem> getSelectedItem() {
        if (null == selectedItem) {
            selectedItem = new MutableLiveData<>();
        }
        return selectedItem;
    }

    public MutableLiveData<Region> getSelectedRegion() {
        if (selectedRegion == null) {
            selectedRegion = new MutableLiveData<>();
        }
        return selectedRegion;
    }

    public MutableLiveData<String> getStreetError() {
        if (streetError == null) {
            streetError = new MutableLiveData<>();
        }
        return streetError;
    }

    public MutableLiveData<String> getStreet() {
        if (street == null) {
            street = new MutableLiveData<>();
        }
        return street;
    }

    public MutableLiveData<String> getDistrictCode() {
        if (houseNumber == null) {
            houseNumber = new MutableLiveData<>();
        }
        return houseNumber;
    }

    public MutableLiveData<String> getPostalCodeError() {
        if (postalCodeError == null) {
            postalCodeError = new MutableLiveData<>();
        }
        return postalCodeError;
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        // Registers this view with the presenter again after the base cancel handling has run.
        presenter.setAddressCallback(this);
    }

    public MutableLiveData<String> getPostalCode() {
        if (postalCode == null) {
            postalCode = new MutableLiveData<>();
        }
        return postalCode;
    }

    @Override
    public void handleTitleIntent(Object titleLabel, Intent titleIntent) {
        super.handleTitleIntent(titleLabel, titleIntent);
        // Fills repository, presenter and navigator, so all three stay null until a title intent
        // has been handled; navigator is set here just before it is used on the next line.
        AppState.getComponent().inject(this);
        navigator.register(titleLabel, this);
    }

    /**
     * Outside edit mode only an item and the full address are required;
     * in edit mode all address fields must be filled in.
     */
    public final boolean isFormValid() {
        if (!editMode) {
            return getSelectedItem().getValue() != null
                    && getFullAddress().getValue() != null
                    && !getFullAddress().getValue().isEmpty();
        } else {
            // The postal code and street values are dereferenced without a null check, so in edit
            // mode both must already hold strings, for example from showAddressDetail or
            // setFieldValue.
            return getSelectedItem().getValue() != null
                    && !getPostalCode().getValue().isEmpty()
                    && getSelectedRegion().getValue() != null
                    && getSelectedRegion().getValue().getId() != null
                    && getSelectedCity().getValue() != null
                    && getSelectedCity().getValue().getId() != null
                    && !getStreet().getValue().isEmpty();
        }

    }

    public void selectCity(City selected) {
        // Uses setValue rather than postValue so that isFormValid sees the new city at once.
        // selected must be non-null, and selecting the current city again does nothing.
        if (!selected.equals(getSelectedCity().getValue())) {
            getSelectedCity().setValue(selected);
            canSubmit.postValue(isFormValid());
        }
    }

    /**
     * Only the postal code and street ids are handled, and clearing also removes the matching
     * error message; any other id just recomputes canSubmit.
     */
    public void clearField(int idRes) {
        if (idRes == R.id.postal_code) {
            postalCode.setValue("");
            postalCodeError.postValue(null);
        } else if (idRes == R.id.street) {
            street.setValue("");
            streetError.postValue(null);
        }
        canSubmit.postValue(isFormValid());
    }

    public void submit() {
        // Builds a fresh Address from the current field values and sends it with the selected
        // item. Every LiveData read here is used directly, so each must have been created through
        // its getter beforehand.
        AddressItem addressItem = getSelectedItem().getValue();
        Address a = new Address();
        a.postalCode = postalCode.getValue();
        a.city = selectedCity.getValue();
        a.addressLine = street.getValue();
        a.district = district.getValue();
        a.street = houseNumber.getValue();
        a.buildingName = note.getValue();
        a.region = selectedRegion.getValue();
        presenter.saveAddress(addressItem, a);
    }

    public void startEditing() {
        editMode = true;
        // formVisible and showSubmit are used directly, so their getters must have been called
        // first.
        formVisible.postValue(false);
        showSubmit.postValue(true);
        canSubmit.postValue(isFormValid());
    }

    public void selectItem(AddressItem item) {
        getSelectedItem().setValue(item);
        canSubmit.postValue(isFormValid());
    }

    public void selectRegion(Region selected) {
        // A new region pushes that region's cities. Selecting the same region again leaves the
        // cities untouched.
        if (!selected.equals(getSelectedRegion().getValue())) {
            getSelectedRegion().setValue(selected);
            getCities().postValue(selected.getCities());
            canSubmit.postValue(isFormValid());
        }
    }

    public void setFieldValue(int idRes, String s) {
        if (idRes == R.id.postal_code) {
            postalCode.setValue(s);
        } else if (idRes == R.id.street) {
            street.setValue(s);
        }
        canSubmit.postValue(isFormValid());
    }

    @Override
    public void showAddressDetail(Address addressData) {
        address = addressData;
        // Example: address line "Main 5", district "Centre", city "Springfield" and postal code
        // "12345" give "Main 5 Centre, Springfield, 12345".
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(addressData.getAddressLine());
        addressBuilder.append(" ");
        addressBuilder.append(addressData.getDistrict());
        addressBuilder.append(", ");
        addressBuilder.append(addressData.getCity().getName());
        addressBuilder.append(", ");
        addressBuilder.append(addressData.getPostalCode());
        getFullAddress().postValue(addressBuilder.toString());
        getPostalCode().postValue(addressData.getPostalCode());
        getStreet().postValue(addressData.getAddressLine());
        getDistrict().postValue(addressData.getDistrict());
        getDistrictCode().postValue(addressData.getStreet());
        getNote().postValue(addressData.getBuildingName());

        // An empty postal code or address line sets the required-field message on the matching
        // error LiveData.
        if (addressData.getPostalCode().isEmpty()) {
            getPostalCodeError().postValue(getAppContext().getString(R.string.field_required));
        }
        if (addressData.getAddressLine().isEmpty()) {
            getStreetError().postValue(getAppContext().getString(R.string.field_required));
        }
    }


}
