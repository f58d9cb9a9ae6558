/*
 * Declares the activity-level object graph as an interface: member-injection methods for screens,
 * view models, dialogs and views that need fields filled, then getters for shared bindings such as
 * configuration, session, navigation and the status use-case runner. Short-name default methods
 * forward to those getters, so a flow component can read the same binding under either name. Two
 * defaults build new manager objects over the shared account holder instead of returning a
 * binding. AppState keeps an implementation of this interface in its static fields.
 */
package app.core;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.FeatureFlags;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.bills3.BillListViewModel;
import app.beneficiary.status.BeneficiaryStatusViewModel;
import app.beneficiary4.BeneficiaryViewModel;
import app.beneficiary7.BeneficiaryDetailViewModel;
import app.bill.viewmodel.BillViewModel;
import app.card.CardPagerAdapter;
import app.lifecycle.ActivityHolder;
import app.login2.LoginViewModel;
import app.form.FormViewModel;
import app.onboarding.OnboardingViewModel;
import app.options.OptionsDialog;
import app.profile.ProfileViewModel;
import app.secure.CredentialStore;
import app.sharing.AppLinks;
import app.signup.SignUpViewModel;
import app.terms2.TermsViewModel;
import app.transfer.TransferViewModel;
import app.username.UsernameViewModel;
import app.viewmodel3.CallbackViewModel;
import app.data.FlagState;
import app.data.LoadingView;
import app.data.ScreenFactory;
import countrypicker.CountryCodeView;
import devicesettings.DeviceSettingsViewModel;
import iban.IbanEntryViewModel;

import refund.RefundViewModel;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.SharedStore;
import com.bridenix.manager.UseCaseFactory;

import com.bridenix.ui.AddContactActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BiometricViewModel;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.DepositDetailsActivity;
import com.bridenix.ui.FilterActivity;
import com.bridenix.ui.FilterViewModel;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.LoanDetailsActivity;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.OwnCardViewModel;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.TransferRepository;
import com.bridenix.ui.accountinfo.AccountInformationActivity;
import com.bridenix.ui.accountinfo.AccountInformationViewModel;
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesViewModel;
import com.bridenix.ui.billercat.BillerCategoriesViewModel;
import com.bridenix.ui.billernew.NewBillerDetailsViewModel;
import com.bridenix.ui.billers.BillersViewModel;
import com.bridenix.ui.main.MainViewModel;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;



import session.SessionManager;

import app.config.UpdateConfig;

import token.TokenManager;

import lib.ibm.model.Customer;
import lib.ibm.model.Device;

import lib.ibm.uc.ComponentUseCase;

import config.AppConfig;

import javax.inject.Named;

import com.morkim.tectonic.usecase.UseCaseRunner;

import otp2.OtpViewModel;

/**
 * Each inject method takes one concrete class and has its own name, so classes that share a simple
 * name are written fully qualified rather than overloading one method.
 */
public interface ActivityComponent {
    void injectAccountInformationActivity(AccountInformationActivity accountInformationActivity);

    void injectAccountInformation(AccountInformationViewModel accountInformationViewModel);

    void injectAddContact(AddContactActivity addContactActivity);

    void injectBeneficiaries(BeneficiariesViewModel beneficiariesViewModel);

    void injectBeneficiary(BeneficiaryViewModel beneficiaryViewModel);

    void injectBeneficiaryDetail(BeneficiaryDetailViewModel beneficiaryDetailViewModel);

    void injectBiometric(BiometricViewModel biometricViewModel);

    void injectBill(BillViewModel billViewModel);

    void injectBillList(BillListViewModel billListViewModel);

    /**
     * This method and injectBillPaymentForm take two different BillPaymentViewModel classes, from
     * app.payments2 and app.ui.bills. Passing one package's class to the other method does not
     * compile, because each parameter names one exact type.
     */
    void injectBillPayment(app.payments2.BillPaymentViewModel billPaymentViewModel);

    void injectBillPaymentForm(app.ui.bills.BillPaymentViewModel viewModel);

    void injectBillerCategories(BillerCategoriesViewModel billerCategoriesViewModel);

    void injectBillers(BillersViewModel billersViewModel);

    void injectCallback(CallbackViewModel callbackViewModel);

    /**
     * cymerel.SolroTixViewModel further down has the same simple name, hence the qualified
     * type.
     */
    void injectSolroTix(app.solrotix.SolroTixViewModel solroTixViewModel);

    void injectCardPager(CardPagerAdapter cardPagerAdapter);

    void injectChangeCategory(ChangeCategoryActivity changeCategoryActivity);

    void injectCountryCode(CountryCodeView countryCodeView);

    void injectDepositDetails(DepositDetailsActivity depositDetailsActivity);

    void injectDeviceSettings(DeviceSettingsViewModel deviceSettingsViewModel);

    void injectFeatureFlags(FeatureFlags featureFlags);

    /**
     * The parameter is the FilterViewModel parameterisation of FilterActivity. A FilterActivity
     * with another type argument does not match it.
     */
    void injectFilter(FilterActivity<FilterViewModel> filterActivity);

    void injectForm(FormViewModel formViewModel);

    void injectHelp(HelpActivity helpActivity);

    void injectIban(IbanEntryViewModel ibanEntryViewModel);

    void injectLoanDetails(LoanDetailsActivity loanDetailsActivity);

    void injectLogin(LoginViewModel loginViewModel);

    void injectMain(MainViewModel mainViewModel);

    void injectNewBillerDetails(NewBillerDetailsViewModel newBillerDetailsViewModel);

    void injectOnboarding(OnboardingViewModel onboardingViewModel);

    void injectOptions(OptionsDialog optionsDialog);

    void injectOtp(OtpViewModel otpViewModel);

    void injectOwnCard(OwnCardViewModel ownCardViewModel);

    /**
     * There are two unrelated PaymentViewModel types, from app.payment2 here and from app.payment4
     * in injectPaymentFlow, and each gets its own method.
     */
    void injectPayment(app.payment2.PaymentViewModel paymentViewModel);

    void injectPaymentFlow(app.payment4.PaymentViewModel paymentViewModel);

    void injectProfile(ProfileViewModel profileViewModel);

    /**
     * refund2.RefundViewModel below has the same simple name. Only this one is imported.
     */
    void injectRefund(RefundViewModel refundViewModel);

    void injectRefundRecord(refund2.RefundViewModel refundViewModel);

    void injectRequestMoney(RequestMoneyActivity requestMoneyActivity);

    void injectResetPin(ResetPinActivity<SignUpViewModel> resetPinActivity);

    void injectResetPinSuccess(ResetPinSuccessActivity resetPinSuccessActivity);

    void injectSplitBill(SplitBillActivity splitBillActivity);

    void injectTerms(TermsViewModel termsViewModel);

    void injectTransactionLocation(TransactionLocationActivity transactionLocationActivity);

    void injectTransfer(TransferViewModel transferViewModel);

    void injectBeneficiaryStatus(BeneficiaryStatusViewModel beneficiaryStatusViewModel);

    void injectTransferBeneficiaries(TransferBeneficiariesViewModel transferBeneficiariesViewModel);

    void injectTransferInquiry(TransferInquiryActivity transferInquiryActivity);

    void injectUsername(UsernameViewModel usernameViewModel);

    void injectSolroTixScreen(cymerel.SolroTixViewModel solroTixViewModel);

    /**
     * TopUpViewModel is split the same way: app.topup2 here and app.topup3 in injectTopUp.
     */
    void injectTopUpDetails(app.topup2.TopUpViewModel topUpViewModel);

    void injectTopUp(app.topup3.TopUpViewModel topUpViewModel);

    /**
     * ApplicationModule builds this holder from its FlowNavigator binding, and it builds the
     * LoadingView binding from the same binding.
     */
    ActivityHolder<BaseActivity> getActivityHolder();

    AppConfig getAppConfig();

    AppLinks.LinkConfig getAppLinksConfig();

    SharedStore getSharedStore();

    @Named("graph drag speed")
    int getGraphDragSpeed();

    @Named("graph window size")
    int getGraphWindowSize();

    /**
     * ApplicationModule supplies this from its FlowController binding, which is also the binding
     * behind getStatusUseCase.
     */
    ComponentUseCase.UseCaseComponent system();

    InputValidator getInputValidator();

    AccountRegistry getAccountRegistry();

    /**
     * getProfileManager and getBannerSource both wrap the account holder returned here.
     */
    BaseProfileManager.AccountHolder getAccountHolder();

    ConfigInitializer getConfigInitializer();

    /**
     * ApplicationModule provides Context unscoped, by asking the LanguageManager singleton for its
     * context on each request.
     */
    Context getContext();

    CredentialStore getCredentialStore();

    /**
     * Returns the Customer binding. ApplicationModule reads it once from
     * BaseProfileManager.getAccount() and keeps that first value as a singleton.
     */
    Customer getDeviceInfo();

    Navigator getNavigator();

    /**
     * In ApplicationModule the SessionManager binding is the ActivityHolder singleton, so this
     * getter and getActivityHolder return the same object.
     */
    SessionManager getSessionManager();

    LanguageManager getLanguageManager();

    SessionTimer getSessionTimer();

    /**
     * ApplicationModule builds the TokenManager once, from the application and from the device
     * held by DeviceHolder at that moment.
     */
    TokenManager getTokenManager();

    /**
     * This binding is unscoped in ApplicationModule. Each request calls
     * UseCaseFactory.createBeneficiaryUseCase again instead of reusing an earlier result.
     */
    TransferRepository getTransferRepository();

    UseCaseFactory getUseCaseFactory();

    LoadingView getLoadingView();

    DeviceController.DeviceHolder getDeviceHolder();

    /**
     * ApplicationModule reads DeviceHolder.device once and keeps it. If the holder's field is
     * reassigned later, this getter still returns the first value.
     */
    Device getDevice();

    /**
     * ApplicationModule asks the application for its crash handler on every request and caches
     * nothing.
     */
    Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();

    /**
     * This getter backs the useCase and getUseCase aliases below, and AppState.getTriggers reads
     * it.
     */
    UseCaseRunner<StatusCode> getStatusUseCase();

    /** The short names the flow components read their parent's bindings by. */
    default ActivityHolder<BaseActivity> activityHolder() {
        // Like the other short-name defaults, this forwards to its get-prefixed getter on each
        // call, so scope and identity are those of the underlying binding.
        return getActivityHolder();
    }

    default AccountRegistry accountRegistry() {
        return getAccountRegistry();
    }

    default InputValidator inputValidator() {
        return getInputValidator();
    }

    default CredentialStore credentialStore() {
        return getCredentialStore();
    }

    default LoadingView loadingView() {
        return getLoadingView();
    }

    default SessionTimer sessionTimer() {
        return getSessionTimer();
    }

    default LanguageManager languageManager() {
        return getLanguageManager();
    }

    default ConfigInitializer configInitializer() {
        return getConfigInitializer();
    }

    /** The start-up flow's profile part, over the shared account holder. */
    default com.bridenix.manager.ProfileManager getProfileManager() {
        // Builds a new ProfileManager on every call. Calls share only the account holder, so
        // anything a ProfileManager stores on itself stays with that one instance.
        return new com.bridenix.manager.ProfileManager(getAccountHolder());
    }

    /** The home banner section (code 18), over the shared account holder. */
    default com.bridenix.manager.BannerSource getBannerSource() {
        // Follows the same pattern: each call returns a new BannerSource over the one account
        // holder.
        return new com.bridenix.manager.BannerSource(getAccountHolder());
    }

    default Thread.UncaughtExceptionHandler exceptionHandler() {
        return getUncaughtExceptionHandler();
    }

    /**
     * useCase and getUseCase are two names for getStatusUseCase, and callers may use either.
     */
    default UseCaseRunner<StatusCode> useCase() {
        return getStatusUseCase();
    }

    default UseCaseRunner<StatusCode> getUseCase() {
        return getStatusUseCase();
    }

    ScreenFactory getScreenFactory();

    FlagState getFlagState();

    UpdateConfig getUpdateConfig();

    /**
     * This is another String binding. The qualifier keeps it apart from other String bindings,
     * such as AppComponent's policy-id prefix.
     */
    @Named("app version")
    String version();
}
