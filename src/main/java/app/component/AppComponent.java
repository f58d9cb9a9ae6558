package app.component;

import ae.selmelor.digitalksa.ui.cmsrequest.CmsRequestFragment;
import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.settings.SettingsFragment;

import about.AboutFragment;

import accounts.AccountDetailsFragment;
import accounts.AccountsFragment;

import alerts.AlertsFragment;

import android.content.Context;

import atm.AtmLocatorFragment;

import app.banking.AccountRegistry;
import banking.ContextSource;
import app.banking.DeviceController;
import banking.Environment;
import app.banking.FlowController;
import banking.FlowEvent;
import banking.FlowNavigator;

import branches.BranchesFragment;

import budget.BudgetFragment;

import cards.CardsFragment;

import categories.CategoriesFragment;

import charity.CharityFragment;

import charts.ChartsFragment;

import app.data.FlagState;
import app.data.LoadingView;
import app.data.ScreenFactory;

import cheques.ChequesFragment;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.FeatureManager;
import com.bridenix.manager.SessionTimer;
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
import com.bridenix.ui.accountinfo.AccountInfoFragment;
import com.bridenix.ui.accountinfo.AccountInformationActivity;
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;
import com.bridenix.ui.beneficiaries.BeneficiariesFragment;
import com.bridenix.ui.billercat.BillerCategoryFragment;
import com.bridenix.ui.billernew.BillerNewFragment;
import com.bridenix.ui.billers.BillersFragment;
import com.bridenix.ui.solrotix.SolroTixActivity;
import com.bridenix.ui.main.MainFragment;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.bridenix.ui.transfer.TransferFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.n_2;

import config.AppConfig;

import app.core.ActivityInjectorFactory;
import core.AppCore;
import core.AppModule;
import app.core.ClientFactory;
import core.ComponentUseCaseHostFactory;
import app.core.ContextFactory;
import app.core.ControllerFactory;
import core.DeviceControllerFactory;
import app.core.DeviceFactory;
import app.core.DeviceModelFactory;
import core.DisplayOptionsFactory;
import core.FeatureManagerFactory;
import core.ProvideExceptionHandlerFactory;
import core.ProxyProvideFactory;
import core.RepositoryFactory;
import app.core.ResourcesFactory;
import app.core.RouterFactory;
import app.core.SessionFactory;
import core.SessionTimerFactory;
import app.core.StateFactory;
import app.core.StorageFactory;
import app.core.UseCaseExecutorFactory;

import creditcards.CreditCardDetailsFragment;
import creditcards.CreditCardsFragment;

import dagger.internal.DoubleCheck;

import dashboard.DashboardFragment;

import deposits.DepositsFragment;

import device.DeviceFragment;

import exchange.ExchangeFragment;

import faq.FaqFragment;

import feedback.FeedbackFragment;

import goals.GoalsFragment;

import history.HistoryFragment;

import iban.IbanEntryViewModel;

import inbox.InboxFragment;

import insurance.InsuranceFragment;

import investments.InvestmentsFragment;

import java.util.Objects;

import javax.inject.Provider;

import language.LanguageFragment;

import lib.ibm.model.Customer;
import lib.ibm.model.Device;
import lib.ibm.uc.ComponentUseCase;

import app.lifecycle.ActivityHolder;

import limits.LimitsFragment;

import loans.LoansFragment;

import mobile.MobileRechargeFragment;

import news.NewsFragment;

import notifications.NotificationsFragment;

import offers.OffersFragment;

import onboarding.OnboardingFragment;

import otp.OtpFragment;

import paybills.PayBillsFragment;

import payees.PayeeDetailsFragment;
import payees.PayeesFragment;

import payment.PaymentViewModel;

import pin.PinFragment;

import preferences.PreferencesFragment;

import app.loanform.ProductApplicationViewModel;

import app.nav.ProfileSummaryView;

import qrpay.QrPayFragment;

import receipt.ReceiptFragment;

import registration.RegistrationFragment;

import registry.IdRegistry;

import remittance.RemittanceFragment;

import resetflow.ResetPinViewModel;

import rewards.RewardsFragment;

import savings.SavingsFragment;

import app.secure.CredentialStore;

import security.SecurityFragment;

import session.SessionManager;

import app.sharing.AppLinks;

import spending.SpendingFragment;

import splash.SplashFragment;

import standing.StandingOrderFragment;
import standing.StandingOrderListFragment;

import statements.StatementsFragment;

import subscriptions.SubscriptionsFragment;

import support.SupportFragment;

import terms.TermsFragment;

import tracking.EventTracker;

import transactions.TransactionsFragment;

import travel.TravelFragment;

import tutorial.TutorialFragment;

import update.UpdateConfig;

import verification.VerificationFragment;

import wallet.WalletFragment;

/**
 * Holds the app's object graph. The inject methods fill public fields on an activity, fragment,
 * view model or view that already exists. Those fields are unset inside the target's constructor
 * and only become usable after the inject call returns. Accessors come in two kinds. Some return a
 * provider field built once in initialize. The rest call a static factory on every invocation and
 * keep nothing: sessionManager, useCaseExecutor, context, deviceController, baseProfileManager,
 * transferRepository, system, uncaughtExceptionHandler.
 */
public final class AppComponent implements AppComponent2 {
  public Provider<AccountRegistry> transferInquiryProvider;

  public Provider<ConfigInitializer> accountManagerProvider;

  public Provider<SessionTimer> userManagerProvider;

  public Provider<FeatureManager> configProvider;

  public Provider<AppLinks.LinkConfig> activityProvider;

  public Provider<EventTracker> filterProvider;

  public AppModule appModule;

  public ApplicationModule appContext;

  public SupportModule supportModule;

  public Provider<String> versionProvider;

  public Provider<ContextSource> contextProvider;

  public Provider<Integer> apiLevelProvider;

  public Provider<Integer> retryCountProvider;

  public Provider<AppConfig> tokenProvider;

  public Provider<FlagState> sessionProvider;

  public Provider<FlowController> systemProvider;

  public Provider<UpdateConfig> networkProvider;

  public Provider<Navigator> preferencesProvider;

  public Provider<FlowNavigator> settingsProvider;

  public Provider<LoadingView> repositoryProvider;

  public Provider<ActivityHolder<BaseActivity>> schedulerProvider;

  public Provider<ScreenFactory> cryptoProvider;

  public Provider<InputValidator> userProvider;

  public ContextFactory sessionModule;

  public Provider<DeviceController.DeviceHolder> cacheProvider;

  public Provider<CredentialStore> analyticsProvider;

  public Provider<IdRegistry> locationProvider;

  public Provider<BaseProfileManager.AccountHolder> formatterProvider;

  public Provider<UseCaseFactory> managerProvider;

  public AppCore dataModule;

  public Provider<Customer> deviceInfoProvider;

  public Provider<Device> deviceProvider;

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public void injectTransferInquiryActivity(TransferInquiryActivity activity) {
    populateTransferInquiryActivity(activity);
  }

  @Override
  public ScreenFactory screenFactory() {
    return cryptoProvider.get();
  }

  /**
   * Each populate method returns the same target it was given, so callers may chain on it or drop
   * the result; the inject methods drop it. Fields are set one after another, so a failure in a
   * later factory call leaves the earlier fields already set on the target.
   */
  @CanIgnoreReturnValue
  public final CardsFragment populateCardsFragment(CardsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.accountRegistry = transferInquiryProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final BillerNewFragment populateBillerNewFragment(BillerNewFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectBranchesFragment(BranchesFragment fragment) {
    populateBranchesFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final PaymentViewModel populatePaymentViewModel(PaymentViewModel viewModel) {
    viewModel.sessionManager = sessionManager();
    viewModel.useCaseExecutor = useCaseExecutor();
    return viewModel;
  }

  @CanIgnoreReturnValue
  public final StatementsFragment populateStatementsFragment(StatementsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public ActivityHolder<BaseActivity> activityHolder() {
    return schedulerProvider.get();
  }

  @Override
  public Navigator navigator() {
    return preferencesProvider.get();
  }

  @CanIgnoreReturnValue
  public final BillerCategoryFragment populateBillerCategoryFragment(
      BillerCategoryFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final LimitsFragment populateLimitsFragment(LimitsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.customer = deviceInfoProvider.get();
    return fragment;
  }

  @Override
  public void injectMobileRechargeFragment(MobileRechargeFragment fragment) {
    populateMobileRechargeFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final BillersFragment populateBillersFragment(BillersFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final OffersFragment populateOffersFragment(OffersFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public AppLinks.LinkConfig linkConfig() {
    return activityProvider.get();
  }

  @Override
  public void injectStandingOrderFragment(StandingOrderFragment fragment) {
    populateStandingOrderFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final PayBillsFragment populatePayBillsFragment(PayBillsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final ReceiptFragment populateReceiptFragment(ReceiptFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public UpdateConfig updateConfig() {
    return networkProvider.get();
  }

  @Override
  public FeatureManager featureManager() {
    return configProvider.get();
  }

  @CanIgnoreReturnValue
  public final AtmLocatorFragment populateAtmLocatorFragment(AtmLocatorFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final StandingOrderListFragment populateStandingOrderListFragment(
      StandingOrderListFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectAlertsFragment(AlertsFragment fragment) {
    populateAlertsFragment(fragment);
  }

  @Override
  public void injectHistoryFragment(HistoryFragment fragment) {
    populateHistoryFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final SolroTixActivity populateSolroTixActivity(SolroTixActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    activity.customer = deviceInfoProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final ChequesFragment populateChequesFragment(ChequesFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.customer = deviceInfoProvider.get();
    return fragment;
  }

  @Override
  public void injectAddContactActivity(AddContactActivity activity) {
    populateAddContactActivity(activity);
  }

  @Override
  public void injectTutorialFragment(TutorialFragment fragment) {
    populateTutorialFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final ProfileSummaryView populateProfileSummaryView(ProfileSummaryView view) {
    view.profileManager = baseProfileManager();
    return view;
  }

  @CanIgnoreReturnValue
  public final RewardsFragment populateRewardsFragment(RewardsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  @Override
  public void injectIbanEntryViewModel(IbanEntryViewModel viewModel) {
    populateIbanEntryViewModel(viewModel);
  }

  @Override
  public void injectInboxFragment(InboxFragment fragment) {
    populateInboxFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final OnboardingFragment populateOnboardingFragment(OnboardingFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final CmsRequestFragment populateCmsRequestFragment(CmsRequestFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.customer = deviceInfoProvider.get();
    return fragment;
  }

  @Override
  public ConfigInitializer configInitializer() {
    return accountManagerProvider.get();
  }

  @Override
  public void injectTransactionLocationActivity(TransactionLocationActivity activity) {
    populateTransactionLocationActivity(activity);
  }

  @CanIgnoreReturnValue
  public final ChangeCategoryActivity populateChangeCategoryActivity(
      ChangeCategoryActivity activity) {
    activity.navigator = preferencesProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final RequestMoneyActivity populateRequestMoneyActivity(RequestMoneyActivity activity) {
    activity.customer = deviceInfoProvider.get();
    activity.transferRepository = transferRepository();
    return activity;
  }

  @Override
  public void injectAccountInfoFragment(AccountInfoFragment fragment) {
    populateAccountInfoFragment(fragment);
  }

  @Override
  public void injectCategoriesFragment(CategoriesFragment fragment) {
    populateCategoriesFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final OtpFragment populateOtpFragment(OtpFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final FaqFragment populateFaqFragment(FaqFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectBillersFragment(BillersFragment fragment) {
    populateBillersFragment(fragment);
  }

  @Override
  public void injectStandingOrderListFragment(StandingOrderListFragment fragment) {
    populateStandingOrderListFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final FeedbackFragment populateFeedbackFragment(FeedbackFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final PinFragment populatePinFragment(PinFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectChartsFragment(ChartsFragment fragment) {
    populateChartsFragment(fragment);
  }

  @Override
  public void injectWalletFragment(WalletFragment fragment) {
    populateWalletFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final RegistrationFragment populateRegistrationFragment(RegistrationFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final HistoryFragment populateHistoryFragment(HistoryFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectTransactionsFragment(TransactionsFragment fragment) {
    populateTransactionsFragment(fragment);
  }

  @Override
  public void injectNotificationsFragment(NotificationsFragment fragment) {
    populateNotificationsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final BranchesFragment populateBranchesFragment(BranchesFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final PreferencesFragment populatePreferencesFragment(PreferencesFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.profileManager = baseProfileManager();
    fragment.deviceController = deviceController();
    fragment.device = deviceProvider.get();
    fragment.idRegistry = locationProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectSecurityFragment(SecurityFragment fragment) {
    populateSecurityFragment(fragment);
  }

  /**
   * intValue() unboxes the Integer, so a null from retryCountProvider ends in NullPointerException
   * here instead of falling back to any default.
   */
  @Override
  public int retryCount() {
    return retryCountProvider.get().intValue();
  }

  @CanIgnoreReturnValue
  public final InboxFragment populateInboxFragment(InboxFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final SecurityFragment populateSecurityFragment(SecurityFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.updateConfig = networkProvider.get();
    return fragment;
  }

  /**
   * Not kept in a field. Every call asks RouterFactory again with the current schedulerProvider
   * value, and nearly every populate method makes one such call per target.
   */
  @Override
  public SessionManager sessionManager() {
    return RouterFactory.provideRouter(appModule, schedulerProvider.get());
  }

  @Override
  public void injectChequesFragment(ChequesFragment fragment) {
    populateChequesFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final CategoriesFragment populateCategoriesFragment(CategoriesFragment fragment) {
    fragment.navigator = preferencesProvider.get();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final SplitBillActivity populateSplitBillActivity(SplitBillActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    return activity;
  }

  @Override
  public void injectBiometricViewModel(BiometricViewModel viewModel) {
    populateBiometricViewModel(viewModel);
  }

  @Override
  public void injectBudgetFragment(BudgetFragment fragment) {
    populateBudgetFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final NewsFragment populateNewsFragment(NewsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final RemittanceFragment populateRemittanceFragment(RemittanceFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectBillerNewFragment(BillerNewFragment fragment) {
    populateBillerNewFragment(fragment);
  }

  @Override
  public void injectPayeesFragment(PayeesFragment fragment) {
    populatePayeesFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AccountsFragment populateAccountsFragment(AccountsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.customer = deviceInfoProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final DepositsFragment populateDepositsFragment(DepositsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectSavingsFragment(SavingsFragment fragment) {
    populateSavingsFragment(fragment);
  }

  @Override
  public void injectNewsFragment(NewsFragment fragment) {
    populateNewsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final LoansFragment populateLoansFragment(LoansFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final TransactionLocationActivity populateTransactionLocationActivity(
      TransactionLocationActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    return activity;
  }

  @Override
  public void injectRewardsFragment(RewardsFragment fragment) {
    populateRewardsFragment(fragment);
  }

  @Override
  public void injectMainFragment(MainFragment fragment) {
    populateMainFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AboutFragment populateAboutFragment(AboutFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final TransactionsFragment populateTransactionsFragment(TransactionsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectCardsFragment(CardsFragment fragment) {
    populateCardsFragment(fragment);
  }

  @Override
  public void injectSettingsFragment(SettingsFragment fragment) {
    populateSettingsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final DepositDetailsActivity populateDepositDetailsActivity(
      DepositDetailsActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final TransferFragment populateTransferFragment(TransferFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  @Override
  public void injectAccountInformationActivity(AccountInformationActivity activity) {
    populateAccountInformationActivity(activity);
  }

  @Override
  public void injectTermsFragment(TermsFragment fragment) {
    populateTermsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final TermsFragment populateTermsFragment(TermsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final TransferInquiryActivity populateTransferInquiryActivity(
      TransferInquiryActivity activity) {
    activity.customer = deviceInfoProvider.get();
    activity.inputValidator = userProvider.get();
    return activity;
  }

  @Override
  public FlagState flagState() {
    return sessionProvider.get();
  }

  @Override
  public void injectProductApplicationViewModel(ProductApplicationViewModel viewModel) {
    populateProductApplicationViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  public final CreditCardsFragment populateCreditCardsFragment(CreditCardsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final WalletFragment populateWalletFragment(WalletFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectTransferFragment(TransferFragment fragment) {
    populateTransferFragment(fragment);
  }

  @Override
  public void injectAboutFragment(AboutFragment fragment) {
    populateAboutFragment(fragment);
  }

  /**
   * The type argument is fixed to FilterViewModel. A FilterActivity with a different type argument
   * has no matching populate method in this class.
   */
  @CanIgnoreReturnValue
  public final FilterActivity<FilterViewModel> populateFilterActivity(
      FilterActivity<FilterViewModel> activity) {
    activity.eventTracker = filterProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final SupportFragment populateSupportFragment(SupportFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectAccountDetailsFragment(AccountDetailsFragment fragment) {
    populateAccountDetailsFragment(fragment);
  }

  @Override
  public void injectSubscriptionsFragment(SubscriptionsFragment fragment) {
    populateSubscriptionsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final BiometricViewModel populateBiometricViewModel(BiometricViewModel viewModel) {
    viewModel.sessionManager = sessionManager();
    return viewModel;
  }

  @CanIgnoreReturnValue
  public final CreditCardDetailsFragment populateCreditCardDetailsFragment(
      CreditCardDetailsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public LoadingView loadingView() {
    return repositoryProvider.get();
  }

  @Override
  public void injectLimitsFragment(LimitsFragment fragment) {
    populateLimitsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final HelpActivity populateHelpActivity(HelpActivity activity) {
    activity.navigator = preferencesProvider.get();
    activity.useCaseExecutor = useCaseExecutor();
    activity.profileManager = baseProfileManager();
    return activity;
  }

  @CanIgnoreReturnValue
  public final VerificationFragment populateVerificationFragment(VerificationFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.flagState = sessionProvider.get();
    return fragment;
  }

  /**
   * Customer comes from deviceInfoProvider, which is built from dataModule. It is the same source
   * that fills the customer fields in the populate methods.
   */
  @Override
  public Customer customer() {
    return deviceInfoProvider.get();
  }

  @Override
  public void injectFaqFragment(FaqFragment fragment) {
    populateFaqFragment(fragment);
  }

  @Override
  public void injectSplitBillActivity(SplitBillActivity activity) {
    populateSplitBillActivity(activity);
  }

  @CanIgnoreReturnValue
  public final BudgetFragment populateBudgetFragment(BudgetFragment fragment) {
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.navigator = preferencesProvider.get();
    return fragment;
  }

  @Override
  public void injectLoansFragment(LoansFragment fragment) {
    populateLoansFragment(fragment);
  }

  @Override
  public void injectOtpFragment(OtpFragment fragment) {
    populateOtpFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final InvestmentsFragment populateInvestmentsFragment(InvestmentsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  /**
   * Returns whatever the factory gives on each call. Nothing in this class registers the handler
   * with a thread.
   */
  @Override
  public Thread.UncaughtExceptionHandler uncaughtExceptionHandler() {
    return ProvideExceptionHandlerFactory.proxyProvideExceptionHandler(appModule);
  }

  @Override
  public void injectVerificationFragment(VerificationFragment fragment) {
    populateVerificationFragment(fragment);
  }

  @Override
  public void injectStatementsFragment(StatementsFragment fragment) {
    populateStatementsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final DashboardFragment populateDashboardFragment(DashboardFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.customer = deviceInfoProvider.get();
    return fragment;
  }

  @Override
  public void injectPayeeDetailsFragment(PayeeDetailsFragment fragment) {
    populatePayeeDetailsFragment(fragment);
  }

  @Override
  public void injectLanguageFragment(LanguageFragment fragment) {
    populateLanguageFragment(fragment);
  }

  @Override
  public void injectProfileSummaryView(ProfileSummaryView view) {
    populateProfileSummaryView(view);
  }

  @CanIgnoreReturnValue
  public final ExchangeFragment populateExchangeFragment(ExchangeFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  /**
   * Same provider that fills accountRegistry in the populate methods, so this accessor and
   * injection hand out whatever that provider returns.
   */
  @Override
  public AccountRegistry accountRegistry() {
    return transferInquiryProvider.get();
  }

  @Override
  public void injectDepositDetailsActivity(DepositDetailsActivity activity) {
    populateDepositDetailsActivity(activity);
  }

  @Override
  public void injectOffersFragment(OffersFragment fragment) {
    populateOffersFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final SpendingFragment populateSpendingFragment(SpendingFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.eventTracker = filterProvider.get();
    return fragment;
  }

  @Override
  public void injectDashboardFragment(DashboardFragment fragment) {
    populateDashboardFragment(fragment);
  }

  @Override
  public void injectChangeCategoryActivity(ChangeCategoryActivity activity) {
    populateChangeCategoryActivity(activity);
  }

  @Override
  public void injectCreditCardsFragment(CreditCardsFragment fragment) {
    populateCreditCardsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final DeviceFragment populateDeviceFragment(DeviceFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.device = deviceProvider.get();
    fragment.idRegistry = locationProvider.get();
    // version comes from versionProvider, the same value that version() returns.
    fragment.version = versionProvider.get();
    return fragment;
  }

  @Override
  public void injectAccountsFragment(AccountsFragment fragment) {
    populateAccountsFragment(fragment);
  }

  @Override
  public void injectCmsRequestFragment(CmsRequestFragment fragment) {
    populateCmsRequestFragment(fragment);
  }

  /**
   * Same per-call pattern as sessionManager(). The flow controller passed in comes from
   * systemProvider, which system() also uses.
   */
  @Override
  public n_2<FlowEvent> useCaseExecutor() {
    return UseCaseExecutorFactory.provideUseCase(appModule, systemProvider.get());
  }

  @CanIgnoreReturnValue
  public final CharityFragment populateCharityFragment(CharityFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectPreferencesFragment(PreferencesFragment fragment) {
    populatePreferencesFragment(fragment);
  }

  @Override
  public void injectSpendingFragment(SpendingFragment fragment) {
    populateSpendingFragment(fragment);
  }

  @Override
  public void injectSupportFragment(SupportFragment fragment) {
    populateSupportFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final TutorialFragment populateTutorialFragment(TutorialFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  /**
   * Goes through ContextFactory on each call. deviceController(), baseProfileManager() and
   * transferRepository() each call this, so each of them triggers its own context lookup.
   */
  @Override
  public Context context() {
    return ContextFactory.provideContext(appModule, contextProvider.get());
  }

  @Override
  public SessionTimer sessionTimer() {
    return userManagerProvider.get();
  }

  @Override
  public CredentialStore credentialStore() {
    return analyticsProvider.get();
  }

  @CanIgnoreReturnValue
  public final StandingOrderFragment populateStandingOrderFragment(
      StandingOrderFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectFilterActivity(FilterActivity<FilterViewModel> activity) {
    populateFilterActivity(activity);
  }

  @Override
  public void injectQrPayFragment(QrPayFragment fragment) {
    populateQrPayFragment(fragment);
  }

  @Override
  public void injectDeviceFragment(DeviceFragment fragment) {
    populateDeviceFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final SettingsFragment populateSettingsFragment(SettingsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.profileManager = baseProfileManager();
    fragment.deviceController = deviceController();
    fragment.device = deviceProvider.get();
    fragment.idRegistry = locationProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    // Filled by a second deviceController() call, separate from the one that fills
    // deviceController above. The two fields refer to one object only if the factory returns the
    // same instance for both calls.
    fragment.localDeviceController = deviceController();
    return fragment;
  }

  @Override
  public AppConfig appConfig() {
    return tokenProvider.get();
  }

  @Override
  public void injectPaymentViewModel(PaymentViewModel viewModel) {
    populatePaymentViewModel(viewModel);
  }

  @Override
  public void injectCharityFragment(CharityFragment fragment) {
    populateCharityFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final QrPayFragment populateQrPayFragment(QrPayFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  /**
   * Same unboxing rule as retryCount(): a null Integer from apiLevelProvider throws
   * NullPointerException.
   */
  @Override
  public int apiLevel() {
    return apiLevelProvider.get().intValue();
  }

  @Override
  public void injectSplashFragment(SplashFragment fragment) {
    populateSplashFragment(fragment);
  }

  @Override
  public UseCaseFactory useCaseFactory() {
    return managerProvider.get();
  }

  @CanIgnoreReturnValue
  public final PayeesFragment populatePayeesFragment(PayeesFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectExchangeFragment(ExchangeFragment fragment) {
    populateExchangeFragment(fragment);
  }

  /**
   * Same cacheProvider that deviceController(), deviceProvider and analyticsProvider depend on.
   */
  @Override
  public DeviceController.DeviceHolder deviceHolder() {
    return cacheProvider.get();
  }

  @Override
  public void injectReceiptFragment(ReceiptFragment fragment) {
    populateReceiptFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final ProductApplicationViewModel populateProductApplicationViewModel(
      ProductApplicationViewModel viewModel) {
    viewModel.sessionManager = sessionManager();
    viewModel.customer = deviceInfoProvider.get();
    viewModel.inputValidator = userProvider.get();
    return viewModel;
  }

  /**
   * The same formatterProvider value is passed into baseProfileManager() and into dataModule
   * during initialize.
   */
  @Override
  public BaseProfileManager.AccountHolder accountHolder() {
    return formatterProvider.get();
  }

  @Override
  public void injectInvestmentsFragment(InvestmentsFragment fragment) {
    populateInvestmentsFragment(fragment);
  }

  @Override
  public void injectEnvironment(Environment environment) {
    populateEnvironment(environment);
  }

  @CanIgnoreReturnValue
  public final ChartsFragment populateChartsFragment(ChartsFragment fragment) {
    fragment.sessionManager = sessionManager();
    // DisplayOptions come straight from the factory with appModule rather than from a provider
    // field, so every ChartsFragment population calls the factory again.
    fragment.displayOptions = DisplayOptionsFactory.provideDisplayOptions(appModule);
    return fragment;
  }

  @Override
  public void injectPinFragment(PinFragment fragment) {
    populatePinFragment(fragment);
  }

  @Override
  public void injectDepositsFragment(DepositsFragment fragment) {
    populateDepositsFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AccountDetailsFragment populateAccountDetailsFragment(
      AccountDetailsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.customer = deviceInfoProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public IdRegistry idRegistry() {
    return locationProvider.get();
  }

  /**
   * Gathers its five arguments on each call, including a fresh context() call. The result is not
   * cached here, so repeated calls repeat the whole lookup.
   */
  public final DeviceController deviceController() {
    return DeviceControllerFactory.provideDeviceController(
        appModule, managerProvider.get(), context(), cacheProvider.get(), locationProvider.get());
  }

  @CanIgnoreReturnValue
  public final MobileRechargeFragment populateMobileRechargeFragment(
      MobileRechargeFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectGoalsFragment(GoalsFragment fragment) {
    populateGoalsFragment(fragment);
  }

  @Override
  public void injectFeedbackFragment(FeedbackFragment fragment) {
    populateFeedbackFragment(fragment);
  }

  /**
   * Not cached. ProfileSummaryView, PreferencesFragment, SettingsFragment and HelpActivity each
   * receive the result of their own call.
   */
  public final BaseProfileManager baseProfileManager() {
    return AppCore.provideBaseProfileManager(
        appModule, managerProvider.get(), formatterProvider.get(), context(), sessionProvider.get());
  }

  @CanIgnoreReturnValue
  public final GoalsFragment populateGoalsFragment(GoalsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public Device device() {
    return deviceProvider.get();
  }

  /**
   * Pulls four provider values, plus appModule and a context() call, each time it runs.
   * RequestMoneyActivity and AccountInfoFragment each get the result of a separate call.
   */
  @Override
  public TransferRepository transferRepository() {
    return ProxyProvideFactory.proxyProvide(
        appModule, managerProvider.get(), transferInquiryProvider.get(), context(),
        tokenProvider.get(), sessionProvider.get());
  }

  /**
   * Builds every provider once. The order is load-bearing: later factories get earlier provider
   * fields as constructor arguments. A field read before its assignment is still null and would be
   * handed over as null.
   */
  public final void initialize(ComponentBuilder builder) {
    // versionProvider depends on no other field of this component, which is why it can be built
    // first.
    this.versionProvider = DoubleCheck.provider(new StringValueProvider(builder.appContext));
    // Besides feeding the factories below, this field is read directly by sessionManager(),
    // useCaseExecutor(), context(), system() and the other per-call accessors after construction.
    this.appModule = builder.appModule;
    this.contextProvider = DoubleCheck.provider(new ResourcesFactory(builder.appModule));
    this.apiLevelProvider = DoubleCheck.provider(new IntegerValueProvider(builder.appContext));
    this.retryCountProvider = DoubleCheck.provider(new GraphDragSpeedFactory(builder.appContext));
    this.tokenProvider = DoubleCheck.provider(new AiAccountProvider(builder.appContext));
    this.sessionProvider = DoubleCheck.provider(new RepositoryFactory(builder.appModule));
    // Takes the sessionProvider assigned on the line above. Moving this line earlier would give
    // FlowControllerFactory a null provider.
    this.systemProvider = DoubleCheck.provider(new FlowControllerFactory(builder.appContext, sessionProvider));
    this.networkProvider = DoubleCheck.provider(new ClientFactory(builder.appModule));
    this.preferencesProvider = DoubleCheck.provider(new ViewProvider(builder.appContext));
    // Needs preferencesProvider from the line above. repositoryProvider and schedulerProvider,
    // next, need settingsProvider in turn, so these four lines keep this relative order.
    this.settingsProvider = DoubleCheck.provider(new PresenterProvider(builder.appContext, preferencesProvider));
    this.repositoryProvider = DoubleCheck.provider(new SessionFactory(builder.appModule, settingsProvider));
    this.schedulerProvider =
        DoubleCheck.provider(new ActivityInjectorFactory(builder.appModule, settingsProvider));
    this.cryptoProvider = DoubleCheck.provider(new SecureStorageFactory(builder.appContext));
    this.userProvider = DoubleCheck.provider(new ScreenProvider(builder.appContext));
    // Unlike its neighbours, this factory is kept as is rather than passed through f_2.b.
    // StateFactory, AppCore.create, HandlerProvider and AppLinkConfigFactory below all receive it,
    // so it must be assigned before any of them.
    this.sessionModule = new ContextFactory(builder.appModule, contextProvider);
    // cacheProvider needs sessionModule from the line above. analyticsProvider, deviceProvider and
    // the deviceController() accessor all depend on cacheProvider afterwards.
    this.cacheProvider = DoubleCheck.provider(new StateFactory(builder.appModule, sessionModule));
    this.analyticsProvider = DoubleCheck.provider(new StorageFactory(builder.appModule, cacheProvider));
    this.locationProvider = DoubleCheck.provider(new ConfigProvider(builder.appContext));
    this.formatterProvider = DoubleCheck.provider(new NestedManagerProvider(builder.appContext));
    this.managerProvider = DoubleCheck.provider(new ManagerProvider(builder.appContext));
    // dataModule reads managerProvider, formatterProvider, sessionModule and sessionProvider, all
    // assigned above. deviceInfoProvider on the next line needs dataModule itself.
    this.dataModule =
        AppCore.create(
            builder.appModule, managerProvider, formatterProvider, sessionModule, sessionProvider);
    this.deviceInfoProvider = DoubleCheck.provider(new DeviceModelFactory(builder.appModule, dataModule));
    this.deviceProvider = DoubleCheck.provider(new DeviceFactory(builder.appModule, cacheProvider));
    // ControllerFactory needs only appModule, so this line could sit anywhere in the method
    // without changing what it receives.
    this.transferInquiryProvider = DoubleCheck.provider(new ControllerFactory(builder.appModule));
    // Depends on both sessionModule and sessionProvider, so it cannot move above either of them.
    this.accountManagerProvider =
        DoubleCheck.provider(new HandlerProvider(builder.appContext, sessionModule, sessionProvider));
    this.userManagerProvider = DoubleCheck.provider(new SessionTimerFactory(builder.appModule));
    this.configProvider = DoubleCheck.provider(new FeatureManagerFactory(builder.appModule));
    this.activityProvider = DoubleCheck.provider(new AppLinkConfigFactory(builder.appContext, sessionModule));
    this.filterProvider = DoubleCheck.provider(new TrackerFactory(builder.appContext));
    // These two fields are stored last. The factories above read builder.appContext rather than
    // this field, so their position does not affect the providers. populateEnvironment reads both
    // fields later.
    this.appContext = builder.appContext;
    this.supportModule = builder.supportModule;
  }

  @CanIgnoreReturnValue
  public final PayeeDetailsFragment populatePayeeDetailsFragment(PayeeDetailsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.customer = deviceInfoProvider.get();
    fragment.useCaseExecutor = useCaseExecutor();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  @Override
  public void injectBeneficiariesFragment(BeneficiariesFragment fragment) {
    populateBeneficiariesFragment(fragment);
  }

  @Override
  public void injectLoanDetailsActivity(LoanDetailsActivity activity) {
    populateLoanDetailsActivity(activity);
  }

  @CanIgnoreReturnValue
  public final AlertsFragment populateAlertsFragment(AlertsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  /**
   * Reads appContext and supportModule, which initialize assigns last. The builder guarantees
   * appContext is non-null and supportModule is at least a default instance, so neither argument
   * is null here.
   */
  @CanIgnoreReturnValue
  public final Environment populateEnvironment(Environment environment) {
    environment.primarySettings = PrimarySettingsFactory.providePrimarySettings(appContext);
    environment.secondarySettings = SecondarySettingsFactory.provideSecondarySettings(appContext);
    environment.tertiarySettings = TertiarySettingsFactory.provideTertiarySettings(appContext);
    environment.supportSettings = SupportSettingsFactory.provideSupportSettings(supportModule);
    return environment;
  }

  /**
   * Builds the host around the same flow controller, from systemProvider, that useCaseExecutor()
   * uses.
   */
  @Override
  public ComponentUseCase.Host system() {
    return ComponentUseCaseHostFactory.provideHost(appModule, systemProvider.get());
  }

  @Override
  public void injectRegistrationFragment(RegistrationFragment fragment) {
    populateRegistrationFragment(fragment);
  }

  @Override
  public void injectHelpActivity(HelpActivity activity) {
    populateHelpActivity(activity);
  }

  @CanIgnoreReturnValue
  public final AccountInformationActivity populateAccountInformationActivity(
      AccountInformationActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    activity.customer = deviceInfoProvider.get();
    activity.navigator = preferencesProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final LoanDetailsActivity populateLoanDetailsActivity(LoanDetailsActivity activity) {
    activity.accountRegistry = transferInquiryProvider.get();
    return activity;
  }

  @Override
  public void injectAtmLocatorFragment(AtmLocatorFragment fragment) {
    populateAtmLocatorFragment(fragment);
  }

  @Override
  public void injectRemittanceFragment(RemittanceFragment fragment) {
    populateRemittanceFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final AccountInfoFragment populateAccountInfoFragment(AccountInfoFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.transferRepository = transferRepository();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final MainFragment populateMainFragment(MainFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @Override
  public void injectSolroTixActivity(SolroTixActivity activity) {
    populateSolroTixActivity(activity);
  }

  @Override
  public void injectInsuranceFragment(InsuranceFragment fragment) {
    populateInsuranceFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final LanguageFragment populateLanguageFragment(LanguageFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final InsuranceFragment populateInsuranceFragment(InsuranceFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public String version() {
    return versionProvider.get();
  }

  @Override
  public void injectPayBillsFragment(PayBillsFragment fragment) {
    populatePayBillsFragment(fragment);
  }

  @Override
  public void injectRequestMoneyActivity(RequestMoneyActivity activity) {
    populateRequestMoneyActivity(activity);
  }

  @CanIgnoreReturnValue
  public final AddContactActivity populateAddContactActivity(AddContactActivity activity) {
    activity.inputValidator = userProvider.get();
    return activity;
  }

  @CanIgnoreReturnValue
  public final SubscriptionsFragment populateSubscriptionsFragment(
      SubscriptionsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @Override
  public void injectCreditCardDetailsFragment(CreditCardDetailsFragment fragment) {
    populateCreditCardDetailsFragment(fragment);
  }

  @Override
  public void injectOnboardingFragment(OnboardingFragment fragment) {
    populateOnboardingFragment(fragment);
  }

  @CanIgnoreReturnValue
  public final SplashFragment populateSplashFragment(SplashFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final TravelFragment populateTravelFragment(TravelFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.accountRegistry = transferInquiryProvider.get();
    return fragment;
  }

  @Override
  public void injectTravelFragment(TravelFragment fragment) {
    populateTravelFragment(fragment);
  }

  @Override
  public ContextSource contextSource() {
    return contextProvider.get();
  }

  @CanIgnoreReturnValue
  public final BeneficiariesFragment populateBeneficiariesFragment(
      BeneficiariesFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final IbanEntryViewModel populateIbanEntryViewModel(IbanEntryViewModel viewModel) {
    viewModel.sessionManager = sessionManager();
    viewModel.appConfig = tokenProvider.get();
    return viewModel;
  }

  @Override
  public void injectBillerCategoryFragment(BillerCategoryFragment fragment) {
    populateBillerCategoryFragment(fragment);
  }

  @Override
  public InputValidator inputValidator() {
    return userProvider.get();
  }

  @CanIgnoreReturnValue
  public final SavingsFragment populateSavingsFragment(SavingsFragment fragment) {
    fragment.sessionManager = sessionManager();
    fragment.useCaseExecutor = useCaseExecutor();
    return fragment;
  }

  @CanIgnoreReturnValue
  public final NotificationsFragment populateNotificationsFragment(
      NotificationsFragment fragment) {
    fragment.sessionManager = sessionManager();
    return fragment;
  }

  /**
   * Every provider field is assigned here before the constructor returns. No accessor or populate
   * method works on a partly built instance unless initialize is called again from outside.
   */
  public AppComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  // No members to inject.
  @Override
  public void injectKsaLoginActivity(KsaLoginActivity activity) {}

  // No members to inject.
  @Override
  public void injectResetPinSuccessActivity(ResetPinSuccessActivity activity) {}

  // No members to inject.
  @Override
  public void injectOwnCardViewModel(OwnCardViewModel viewModel) {}

  // No members to inject.
  @Override
  public void injectResetPinActivity(ResetPinActivity<ResetPinViewModel> activity) {}

  /**
   * Collects the modules for one component. Each setter returns the builder for chaining, and
   * setting the same module twice keeps the last value.
   */
  public static final class ComponentBuilder {
    public ApplicationModule appContext;

    public AppModule appModule;

    public SupportModule supportModule;

    /**
     * Null is rejected at set time with NullPointerException, so build() only ever sees a module
     * that was never set, never one explicitly set to null.
     */
    public ComponentBuilder appModule(AppModule appModule) {
      Objects.requireNonNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * appContext and appModule are mandatory. A missing one fails here with IllegalStateException
     * instead of surfacing later as a null inside some factory. supportModule is optional.
     */
    public AppComponent2 build() {
      if (appContext == null) {
        throw new IllegalStateException(
            MessageHelper.join(ApplicationModule.class, new StringBuilder(), " must be set"));
      }
      if (appModule == null) {
        throw new IllegalStateException(
            MessageHelper.join(AppModule.class, new StringBuilder(), " must be set"));
      }
      // The default is written into the builder itself. A second build() on the same builder
      // reuses this SupportModule instead of creating another.
      if (supportModule == null) {
        supportModule = new SupportModule();
      }
      // The declared return type is AppComponent2, so callers of build() see only that interface,
      // not the public populate helpers of this class.
      return new AppComponent(this);
    }

    public ComponentBuilder appContext(ApplicationModule appContext) {
      Objects.requireNonNull(appContext);
      this.appContext = appContext;
      return this;
    }

    public ComponentBuilder supportModule(SupportModule supportModule) {
      Objects.requireNonNull(supportModule);
      this.supportModule = supportModule;
      return this;
    }

    /**
     * Private, so builders come only from AppComponent.builder().
     */
    private ComponentBuilder() {}
  }
}
