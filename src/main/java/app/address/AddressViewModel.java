package app.address;

import items.AddressItem;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.s_2;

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

/**
 * Holds the address screen's form state and reports to the presenter. Holders are created lazily
 * by their getters, but several methods use the fields directly, so the matching getter must have
 * run first.
 */
public
class AddressViewModel extends BaseViewModel implements AddressContracts.AddressListView {

    @Inject
    public ConfigInitializer repository;

    @Inject
    public AddressContracts.AddressPresenter presenter;

    public s_2<Boolean> canSubmit;

    public s_2<List<AddressItem>> items;
    public s_2<String> fullAddress;
    public s_2<String> postalCode;
    public s_2<String> postalCodeError;
    public s_2<String> street;
    public s_2<String> streetError;
    public s_2<String> district;


    public s_2<String> houseNumber;
    public s_2<String> note;



    public s_2<AddressItem> selectedItem;
    public s_2<Boolean> formVisible;
    public s_2<Boolean> showSubmit;

    public s_2<List<Region>> regions;
    public s_2<Region> selectedRegion;
    public s_2<List<City>> cities;
    public s_2<City> selectedCity;

    public Address address;

    public boolean editMode;

    public AddressViewModel(Application application) {
        super(application);

    }

    public s_2<String> getNote() {
        if (null == note) {
            note = new s_2<>();
        }
        return note;
    }


    @Override
    public void showAddresses(List<AddressItem> addresses) {
        getItems().m(addresses);
    }

    @Override
    public void addAddress(AddressItem address) {
    }

    public s_2<String> getDistrict() {
        if (null == district) {
            district = new s_2<>();
        }
        return district;
    }

    public s_2<List<City>> getCities() {
        if (null == cities) {
            cities = new s_2<>();
        }
        return cities;
    }

    public s_2<Boolean> getFormVisible() {
        if (null == formVisible) {
            formVisible = new s_2<>();
        }
        return formVisible;
    }

    public s_2<Boolean> getCanSubmit() {
        if (null == canSubmit) {
            canSubmit = new s_2<>();
        }
        return canSubmit;
    }

    public s_2<String> getFullAddress() {
        if (null == fullAddress) {
            fullAddress = new s_2<>();
        }
        return fullAddress;
    }

    public s_2<Boolean> getShowSubmit() {
        if (null == showSubmit) {
            showSubmit = new s_2<>();
        }
        return showSubmit;
    }


    public s_2<List<AddressItem>> getItems() {
        if (null == items) {
            items = new s_2<>();
        }
        return items;
    }

    /**
     * Loads the regions and preselects the region and city of the current address.
     */
    public s_2<List<Region>> loadRegions() {
        if (null == regions) {
            regions = new s_2<>();
        }

        // The address must already be set by showAddressDetail before the regions arrive, because
        // the callback reads its region and city ids.
        getLoadingData().m(true);
        repository.fetchRegions(new ResultConsumer<List<Region>>() {
            @Override
            public void accept(List<Region> value) {
                regions.m(value);
                getLoadingData().m(false);
                Region region = LocationRepository.findRegionById(address.getRegion().getId());
                getSelectedRegion().m(region);
                // Cities are listed only when the address's region is among the loaded regions;
                // otherwise the city selection is left unchanged.
                if (null != region) {
                    getCities().m(region.getCities());
                    City c = LocationRepository.findCity(region.getId(), address.getCity().getId());
                    getSelectedCity().m(c);
                }
                canSubmit.m(isFormValid());
            }
        }, new ResultConsumer<String>() {
            @Override
            public void accept(String value) {
                getErrorData().m(new LoadDataException(value));
                getLoadingData().m(false);
                // canSubmit is recomputed even on failure, so the submit state matches whatever is
                // currently selected.
                canSubmit.m(isFormValid());
            }
        });

        return regions;
    }

    public s_2<City> getSelectedCity() {
        if (selectedCity == null) {
            selectedCity = new s_2<>();
        }
        return selectedCity;
    }

    public final s_2<AddressItem> getSelectedItem() {
        if (null == selectedItem) {
            selectedItem = new s_2<>();
        }
        return selectedItem;
    }

    public s_2<Region> getSelectedRegion() {
        if (selectedRegion == null) {
            selectedRegion = new s_2<>();
        }
        return selectedRegion;
    }

    public s_2<String> getStreetError() {
        if (streetError == null) {
            streetError = new s_2<>();
        }
        return streetError;
    }

    public s_2<String> getStreet() {
        if (street == null) {
            street = new s_2<>();
        }
        return street;
    }

    /**
     * Returns the houseNumber holder, which showAddressDetail fills from Address.getStreet and
     * submit writes back to Address.street.
     */
    public s_2<String> getDistrictCode() {
        if (houseNumber == null) {
            houseNumber = new s_2<>();
        }
        return houseNumber;
    }

    public s_2<String> getPostalCodeError() {
        if (postalCodeError == null) {
            postalCodeError = new s_2<>();
        }
        return postalCodeError;
    }

    /**
     * presenter must already be injected, which happens in handleTitleIntent.
     */
    @Override
    public void invokeCancel() {
        super.invokeCancel();
        presenter.setAddressCallback(this);
    }

    public s_2<String> getPostalCode() {
        if (postalCode == null) {
            postalCode = new s_2<>();
        }
        return postalCode;
    }

    /**
     * Injection happens here, so presenter, repository and navigator stay null until this runs;
     * register must come after inject.
     */
    @Override
    public void handleTitleIntent(Object titleLabel, Intent titleIntent) {
        super.handleTitleIntent(titleLabel, titleIntent);
        AppState.getComponent().inject(this);
        navigator.register(titleLabel, this);
    }

    /**
     * Outside edit mode only an item and the full address are required;
     * in edit mode all address fields must be filled in.
     */
    public final boolean isFormValid() {
        if (!editMode) {
            return getSelectedItem().e() != null
                    && !getFullAddress().e().isEmpty();
        } else {
            return getSelectedItem().e() != null
                    && !getPostalCode().e().isEmpty()
                    && getSelectedRegion().e().getId() != null
                    && getSelectedCity().e().getId() != null
                    && !getStreet().e().isEmpty();
        }

    }

    public void selectCity(City selected) {
        // selected must not be null; re-selecting the current city changes nothing.
        if (!selected.equals(getSelectedCity().e())) {
            getSelectedCity().p(selected);
            canSubmit.m(isFormValid());
        }
    }

    /**
     * Ids other than postal_code and street clear nothing but still recompute canSubmit.
     */
    public void clearField(int idRes) {
        if (idRes == R.id.postal_code) {
            postalCode.p("");
            postalCodeError.m(null);
        } else if (idRes == R.id.street) {
            street.p("");
            streetError.m(null);
        }
        canSubmit.m(isFormValid());
    }

    /**
     * Field mapping mirrors showAddressDetail: street goes to addressLine, houseNumber goes to
     * street, and note goes to buildingName.
     */
    public void submit() {
        AddressItem addressItem = getSelectedItem().e();
        Address a = new Address();
        a.postalCode = postalCode.e();
        a.city = selectedCity.e();
        a.addressLine = street.e();
        a.district = district.e();
        a.street = houseNumber.e();
        a.buildingName = note.e();
        a.region = selectedRegion.e();
        presenter.saveAddress(addressItem, a);
    }

    /**
     * formVisible and showSubmit are used directly, so their getters must have been called before
     * this.
     */
    public void startEditing() {
        editMode = true;
        formVisible.m(false);
        showSubmit.m(true);
        canSubmit.m(isFormValid());
    }

    public void selectItem(AddressItem item) {
        getSelectedItem().p(item);
        canSubmit.m(isFormValid());
    }

    public void selectRegion(Region selected) {
        // Choosing a new region replaces the city list but keeps the previous city selection.
        if (!selected.equals(getSelectedRegion().e())) {
            getSelectedRegion().p(selected);
            getCities().m(selected.getCities());
            canSubmit.m(isFormValid());
        }
    }

    public void setFieldValue(int idRes, String s) {
        if (idRes == R.id.postal_code) {
            postalCode.p(s);
        } else if (idRes == R.id.street) {
            street.p(s);
        }
        canSubmit.m(isFormValid());
    }

    @Override
    public void showAddressDetail(Address addressData) {
        address = addressData;
        // For example, addressLine "Main 5", district "Centre", city "Springfield" and postal code
        // "12345" produce "Main 5 Centre, Springfield, 12345".
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(addressData.getAddressLine());
        addressBuilder.append(" ");
        addressBuilder.append(addressData.getDistrict());
        addressBuilder.append(", ");
        addressBuilder.append(addressData.getCity().getName());
        addressBuilder.append(", ");
        addressBuilder.append(addressData.getPostalCode());
        getFullAddress().m(addressBuilder.toString());
        getPostalCode().m(addressData.getPostalCode());
        getStreet().m(addressData.getAddressLine());
        getDistrict().m(addressData.getDistrict());
        getDistrictCode().m(addressData.getStreet());
        getNote().m(addressData.getBuildingName());

        // Errors are only set here, never cleared, when the value is present.
        if (addressData.getPostalCode().isEmpty()) {
            getPostalCodeError().m(getAppContext().getString(R.string.field_required));
        }
        if (addressData.getAddressLine().isEmpty()) {
            getStreetError().m(getAppContext().getString(R.string.field_required));
        }
    }


}
