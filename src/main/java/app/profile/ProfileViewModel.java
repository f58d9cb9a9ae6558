/*
 * Turns the injected Customer into display strings for the profile sheet and launches an action
 * use case for deletion. The constructor injects the customer and use case through the app
 * component, so both are set before any method runs. loadUser formats name, status, phone, email,
 * birth date and address and writes each into lazily created LiveData that the fragment observes.
 */
package app.profile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import strings.StringFormatter;

import app.banking.StatusCode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Customer;

import app.util2.PhoneUtil;
import app.util2.ProfileImageUtil;

import app.core.AppState;

import app.cards.TextBuilder;

import androidx.annotation.NonNull;

public class ProfileViewModel extends BaseViewModel {

    public @Inject
    Customer user;
    public @Inject
    UseCaseRunner<StatusCode> actionUseCase;

    public MutableLiveData<String> phoneText;
    public MutableLiveData<String> statusText;
    public MutableLiveData<String> dateText;
    public MutableLiveData<String> fullNameText;
    public MutableLiveData<String> emailText;
    public MutableLiveData<String> addressText;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        // Injection in the constructor means a ViewModelProvider-created instance is fully
        // populated without any extra call.
        AppState.getComponent().injectProfile(this);
    }

    public MutableLiveData<String> getAddressText() {
        if (addressText == null) {
            addressText = new MutableLiveData<>();
        }
        return addressText;
    }

    public MutableLiveData<String> getEmailText() {
        if (emailText == null) {
            emailText = new MutableLiveData<>();
        }
        return emailText;
    }

    public MutableLiveData<String> getStatusText() {
        if (statusText == null) {
            statusText = new MutableLiveData<>();
        }
        return statusText;
    }

    public MutableLiveData<String> getPhoneText() {
        if (phoneText == null) {
            phoneText = new MutableLiveData<>();
        }
        return phoneText;
    }

    public MutableLiveData<String> getFullNameText() {
        if (fullNameText == null) {
            fullNameText = new MutableLiveData<>();
        }
        return fullNameText;
    }

    public void requestDelete() {
        // The status code passed here is fixed; the use case decides what it does with it.
        actionUseCase.launch(StatusCode.of(8));
    }

    /**
     * Uses setValue throughout, so it must run on the main thread, and it dereferences user and
     * its address without null checks.
     */
    public void loadUser() {
        String status = ProfileImageUtil.getUserStatus(user);
        getStatusText().setValue(status);

        String fullName = user.getFirstName() + " " + user.getLastName();
        getFullNameText().setValue(fullName);

        // Prefixes the formatted number with a plus sign.
        String phone = TextBuilder.of("+")
                .append(PhoneUtil.formatPhone(user.getPhoneNumber()))
                .toString();
        getPhoneText().setValue(phone);

        String email = user.getEmail();
        getEmailText().setValue(email);

        // Fixed day/month/year pattern in English, e.g. 5 March 1990 becomes "05/03/1990",
        // whatever the device locale.
        DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String date = fmt.format(user.getDateOfBirth());
        getDateText().setValue(date);

        String address1 = user.getAddress().getAddressLine() != null ?
                user.getAddress().getAddressLine() : "";

        // A missing area gives an empty second part rather than a null dereference.
        String address2 = user.getAddress().getArea() != null ?
                user.getAddress().getArea().getName() : "";

        // The ", " separator is added only when both parts are non-empty, so a missing line or
        // area leaves no dangling comma.
        address1 = !org.apache.commons.lang3.StringUtils.isEmpty(address1) && !org.apache.commons.lang3.StringUtils.isEmpty(address2) ?
                StringFormatter.concat(address1, ", ") : address1;

        address1 = TextBuilder.of(address1)
                .append(address2)
                .toString();
        getAddressText().setValue(address1);
    }

    public void onEditClick() {
    }

    public MutableLiveData<String> getDateText() {
        if (dateText == null) {
            dateText = new MutableLiveData<>();
        }
        return dateText;
    }
}
