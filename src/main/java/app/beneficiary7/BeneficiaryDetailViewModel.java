/*
 * Holds one beneficiary's details screen state as lazily created LiveData fields that the view
 * observes, and sends user actions to an injected use-case runner as numbered status codes.
 * onEnter asks the app component to inject the navigator and runner. onIntentReceived attaches
 * this view to the navigator for the payload. The navigator then calls the contract methods:
 * removeBeneficiary stores the beneficiary and fills every display field, while updateBeneficiary,
 * addBeneficiary and refresh refresh parts of it. Methods that read the beneficiary field need
 * removeBeneficiary to have stored one first.
 */
package app.beneficiary7;

import androidx.annotation.NonNull;

import domain.AccountSelection;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;
import app.core.AppState;
import app.nav.BeneficiaryContracts;

import java.util.NavigableSet;

import javax.inject.Inject;

import app.payment.contract.BeneficiaryAliasContract;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryPresenterContract;
import app.payment.contract.ExtendedBeneficiaryContract;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Transaction;

import app.util2.BeneficiaryImages;

public class BeneficiaryDetailViewModel extends BaseViewModel implements
        BeneficiaryContracts.BeneficiaryListView,
        PaymentContract.PaymentBeneficiaryView<Beneficiary>,
        BeneficiaryBaseContract.BeneficiaryReadView<Beneficiary>,
        ExtendedBeneficiaryContract.ExtendedBeneficiaryView<Beneficiary>,
        BeneficiaryAliasContract.AliasView<Beneficiary>,
        BeneficiaryPresenterContract.BeneficiarySupplier<Beneficiary> {

    public MutableLiveData<Integer> iconLiveData;
    public MutableLiveData<String> ibanLiveData;
    public MutableLiveData<Boolean> hasIbanLiveData;
    public MutableLiveData<Boolean> attachmentLiveData;
    public MutableLiveData<Boolean> nameVisibleLiveData;
    public MutableLiveData<String> typeLiveData;
    public MutableLiveData<String> nameLiveData;
    public MutableLiveData<String> subtitleLiveData;
    public MutableLiveData<String> accountNameLiveData;
    public MutableLiveData<String> numberLiveData;
    public MutableLiveData<NavigableSet<Transaction>> transactionsLiveData;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<Boolean> noIbanLiveData;
    /**
     * Set only in removeBeneficiary, and read by resolveDisplayName, isSaudiBeneficiary, refresh,
     * updateAttachmentState and getBeneficiary.
     */
    public Beneficiary beneficiary;
    /**
     * Set by setImageUri and turned into a path by getAlias.
     */
    public Uri imageUri;
    public Dismissal actionListener;
    /**
     * Filled through the members injector's static injectUseCase; the request methods below throw
     * if they run before injection.
     */
    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public BeneficiaryDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * For a Saudi bank it looks up an operator name from the IBAN and uses the bank name when the
     * lookup returns an empty string. Any other country goes straight to the bank name. Example: a
     * Saudi IBAN whose lookup returns "" shows the bank name.
     */
    public final String resolveDisplayName() {
        if (isSaudiBeneficiary()) {
            String displayName = BeneficiaryImages.getOperatorName(getAppContext(), beneficiary.getIban());
            return displayName.isEmpty()
                    ? beneficiary.getBank().getName()
                    : displayName;
        }
        return beneficiary.getBank().getName();
    }

    /**
     * Each LiveData getter in this class creates its field on first call, so the view and the
     * update methods always share one instance per field.
     */
    public MutableLiveData<Boolean> getNameVisibleLiveData() {
        if (nameVisibleLiveData == null)
            nameVisibleLiveData = new MutableLiveData<>();
        return nameVisibleLiveData;
    }

    public MutableLiveData<String> getAccountNameLiveData() {
        if (accountNameLiveData == null)
            accountNameLiveData = new MutableLiveData<>();
        return accountNameLiveData;
    }

    public MutableLiveData<String> getMessageLiveData() {
        if (messageLiveData == null)
            messageLiveData = new MutableLiveData<>();
        return messageLiveData;
    }

    public MutableLiveData<Integer> getIconLiveData() {
        if (iconLiveData == null)
            iconLiveData = new MutableLiveData<>();
        return iconLiveData;
    }

    public MutableLiveData<String> getTypeLiveData() {
        if (typeLiveData == null)
            typeLiveData = new MutableLiveData<>();
        return typeLiveData;
    }

    public MutableLiveData<Boolean> getNoIbanLiveData() {
        if (noIbanLiveData == null)
            noIbanLiveData = new MutableLiveData<>();
        return noIbanLiveData;
    }

    public MutableLiveData<String> getNumberLiveData() {
        if (numberLiveData == null)
            numberLiveData = new MutableLiveData<>();
        return numberLiveData;
    }

    public MutableLiveData<String> getNameLiveData() {
        if (nameLiveData == null)
            nameLiveData = new MutableLiveData<>();
        return nameLiveData;
    }

    public MutableLiveData<String> getIbanLiveData() {
        if (ibanLiveData == null)
            ibanLiveData = new MutableLiveData<>();
        return ibanLiveData;
    }

    public MutableLiveData<Boolean> getAttachmentLiveData() {
        if (attachmentLiveData == null)
            attachmentLiveData = new MutableLiveData<>();
        return attachmentLiveData;
    }

    public MutableLiveData<Boolean> getHasIbanLiveData() {
        if (hasIbanLiveData == null)
            hasIbanLiveData = new MutableLiveData<>();
        return hasIbanLiveData;
    }

    public MutableLiveData<NavigableSet<Transaction>> getTransactionsLiveData() {
        if (transactionsLiveData == null)
            transactionsLiveData = new MutableLiveData<>();
        return transactionsLiveData;
    }

    @Override
    public void handleTitleIntent(Object payload, Intent data) {
        super.handleTitleIntent(payload, data);
        navigator.attach(payload, this);
    }

    public final boolean isSaudiBeneficiary() {
        // Matches the three-letter ISO country code exactly, so case matters.
        return beneficiary.getBank().getCountry().getIsoCode().equals("SAU");
    }

    public void requestBankCode() {
        // Sends the same number twice, once as the status code and once as a decimal string
        // argument; requestVerification follows the same pattern.
        useCase.launch(StatusCode.of(45), Integer.toString(45));
    }

    public void confirmAction() {
        actionListener.onDismiss();
    }

    @Override
    public void refresh() {
        // Chooses the pending or the active message from the stored beneficiary's pending flag.
        getMessageLiveData().postValue(beneficiary.isPending() ? getAppContext().getString(R.string.PENDING_MESSAGE) : getAppContext().getString(R.string.ACTIVE_MESSAGE));
    }

    public void requestDocument() {
        useCase.launch(StatusCode.of(29));
    }

    public void requestVerification() {
        useCase.launch(StatusCode.of(48), Integer.toString(48));
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        // The URI is stored before the launch, so code that runs because of the launch can read it
        // through getAlias.
        useCase.launch(StatusCode.of(51));
    }

    public void updateAttachmentState() {
        // Uses setValue rather than postValue, so this must run on the main thread; the flag is
        // true when the beneficiary has a code.
        getAttachmentLiveData().setValue(beneficiary.getCode() != null);
    }

    public void requestPhoto() {
        useCase.launch(StatusCode.of(53));
    }

    public void goBack() {
        // Delegates to the base class's cancel handling rather than to the dismissal listener that
        // confirmAction uses.
        invokeCancel();
    }

    @Override
    public void onEnter() {
        AppState.component().injectBeneficiaryDetail(this);
    }

    @Override
    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    @Override
    public void onIntentReceived(Object payload, Intent data) {
        navigator.attach(payload, this);
        // Posting null clears any message shown for an earlier payload.
        getMessageLiveData().postValue(null);
    }

    @Override
    public void addBeneficiary(Beneficiary beneficiary) {
        // Only the argument's transactions are posted; the stored beneficiary field is left
        // unchanged.
        getTransactionsLiveData().postValue(beneficiary.getTransactions());
    }

    @Override
    public ExtendedBeneficiaryContract.ExtendedBeneficiaryView<Beneficiary> withDismissal(Dismissal listener) {
        this.actionListener = listener;
        return this;
    }

    @Override
    public void updateBeneficiary(Beneficiary beneficiary) {
        // Updates only the icon, subtitle and code fields from the argument without replacing the
        // stored beneficiary. The subtitle is the nickname followed by " - " (nickname "Home"
        // gives "Home - "), or an empty string when the nickname is null or empty.
        getIconLiveData().postValue(beneficiary.isPending() ? R.drawable.ICON_PENDING : R.drawable.ICON_ACTIVE);
        getSubtitleLiveData().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(beneficiary.getNickname()) ? beneficiary.getNickname() + " - " : "");
        getIbanLiveData().postValue(beneficiary.getCode());
        getHasIbanLiveData().postValue(beneficiary.getCode() != null);
        // hasIban and noIban are posted as exact opposites of whether the code is null, so each
        // view can bind to a positive flag.
        getNoIbanLiveData().postValue(beneficiary.getCode() == null);
    }

    @Override
    public void showPaymentResult(AccountSelection result) {

    }

    public MutableLiveData<String> getSubtitleLiveData() {
        if (subtitleLiveData == null)
            subtitleLiveData = new MutableLiveData<>();
        return subtitleLiveData;
    }

    @Override
    public String getAlias() {
        // Null until setImageUri has been given a URI.
        return imageUri == null ? null : imageUri.getPath();
    }

    @Override
    public void removeBeneficiary(Beneficiary beneficiary) {
        // Stores the argument first, because resolveDisplayName reads the field rather than the
        // parameter.
        this.beneficiary = beneficiary;
        getIbanLiveData().postValue(beneficiary.getCode());
        getTypeLiveData().postValue(BeneficiaryImages.getInitials(beneficiary));
        getIconLiveData().postValue(beneficiary.isPending() ? R.drawable.ICON_PENDING : R.drawable.ICON_ACTIVE);
        getNameLiveData().postValue(beneficiary.getName());
        getSubtitleLiveData().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(beneficiary.getNickname()) ? beneficiary.getNickname() + " - " : "");
        getAccountNameLiveData().postValue(resolveDisplayName());
        // Formats the account number when the beneficiary uses one, and the IBAN otherwise.
        String phone = BeneficiaryImages.groupEveryFour(beneficiary.usesNumber() ? beneficiary.getNumber() : beneficiary.getIban());
        // When the formatted value is empty, shows the raw number with the bank's tax number as
        // BIC. Example: number "123", tax number "ABC" gives "123 - BIC: ABC".
        getNumberLiveData().postValue(phone.isEmpty() ? beneficiary.getNumber() + " - BIC: " + beneficiary.getBank().getTaxNumber() : phone);
        getTransactionsLiveData().postValue(beneficiary.getTransactions());
        getHasIbanLiveData().postValue(beneficiary.getCode() != null);
        getNoIbanLiveData().postValue(beneficiary.getCode() == null);
        // The name row is shown only when a non-empty nickname exists.
        getNameVisibleLiveData().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(beneficiary.getNickname()));
    }
}
