/*
 * Builds and hands out the application's shared objects. initialize() turns the builder's
 * AppModule and ApplicationModule into a chain of memoized providers, and each is assigned before
 * the providers that take it as a dependency. Most accessors return a provider's cached value.
 * getSessionManager(), getStatusUseCase(), getContext(), getTransferRepository(),
 * deviceController(), getUncaughtExceptionHandler() and system() instead call a factory or module
 * method with appModule each time they run. The inject methods fill fields on screens and view
 * models by calling those accessors. ComponentBuilder collects the modules, and build() checks the
 * required ones before constructing the component.
 */
package app.component;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.FlowController;
import app.banking.FlowNavigator;

import app.data.FlagState;
import app.data.LoadingView;
import app.data.ScreenFactory;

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
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;
import com.bridenix.ui.resetpin.ResetPinActivity;
import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;

import config.AppConfig;

import app.core.ActivityInjectorFactory;
import app.core.ClientFactory;
import app.core.ContextFactory;
import app.core.ControllerFactory;
import app.core.DeviceFactory;
import app.core.DeviceModelFactory;
import app.core.ExceptionHandlerFactory;
import app.core.UiPresenterFactory;
import app.core.ResourcesFactory;
import app.core.RouterFactory;
import app.core.SessionFactory;
import app.core.ManagerFactory2;
import app.core.ManagerFactory3;
import app.core.NavigatorFactory;
import app.core.ApplicationModule;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import token.TokenManager;
import app.core.StateFactory;
import app.core.StorageFactory;
import app.core.UseCaseExecutorFactory;
import app.core.UseCaseDepFactory;

import dagger.internal.DoubleCheck;

import iban.IbanEntryViewModel;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.model.Device;
import lib.ibm.uc.ComponentUseCase;

import app.lifecycle.ActivityHolder;

import app.payment2.PaymentViewModel;

import app.loanform.ProductApplicationViewModel;

import app.signup.SignUpViewModel;

import app.secure.CredentialStore;

import session.SessionManager;

import app.sharing.AppLinks;

import app.tracking.EventTracker;

import app.config.UpdateConfig;

/**
 * Every field is public and written only by initialize(), which the constructor runs, so accessors
 * and inject methods see fully wired providers once construction returns. Field names do not match
 * the types they supply, so follow each field's type and the accessor that reads it rather than
 * its name.
 */
public final class AppComponent implements AppComponent2 {
  /**
   * Memoized source of the AccountRegistry returned by getAccountRegistry(). Every screen given an
   * account registry or repository through that accessor receives this one cached instance.
   */
  public Provider<AccountRegistry> transferInquiryProvider;

  public Provider<ConfigInitializer> accountManagerProvider;

  public Provider<SessionTimer> userManagerProvider;

  public Provider<AppLinks.LinkConfig> activityProvider;

  public Provider<EventTracker> filterProvider;

  /**
   * Read directly at call time by the per-call accessors, as well as being handed to most
   * factories in initialize().
   */
  public ApplicationModule appModule;

  /**
   * The AppModule from the builder. After construction, only injectFeatureFlags() reads this
   * field; the providers were built from builder.appContext.
   */
  public AppModule appContext;

  public ConfigModule supportModule;

  /**
   * Memoized string returned by version(), which inject(MobileViewModel) stores as appVersion.
   */
  public Provider<String> versionProvider;

  public Provider<LanguageManager> contextProvider;

  /**
   * Boxed Integer behind getGraphWindowSize(), built from the AppModule by IntegerValueProvider.
   */
  public Provider<Integer> apiLevelProvider;

  /**
   * Boxed Integer behind getGraphDragSpeed(), built by GraphDragSpeedFactory from the AppModule.
   */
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

  /**
   * Kept with its own ContextFactory type rather than as a memoized Provider. getContext() does
   * not use this instance; it calls the static ContextFactory.proxyProvide with appModule and the
   * LanguageManager from contextProvider.
   */
  public ContextFactory sessionModule;

  public Provider<DeviceController.DeviceHolder> cacheProvider;

  public Provider<TokenManager> analyticsProvider;

  public Provider<CredentialStore> locationProvider;

  public Provider<BaseProfileManager.AccountHolder> formatterProvider;

  public Provider<UseCaseFactory> managerProvider;

  public Provider<Customer> deviceInfoProvider;

  public Provider<Device> deviceProvider;

  /**
   * Built by ManagerFactory3.create without a DoubleCheck wrapper here. Whether
   * baseProfileManager(), injectCardPager() and the settings injections share one
   * BaseProfileManager therefore depends on that factory.
   */
  public Provider<BaseProfileManager> dataModule;

  public Provider<SharedStore> sharedStoreProvider;


  /**
   * The only way to obtain a ComponentBuilder, because its constructor is private.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public ScreenFactory getScreenFactory() {
    return cryptoProvider.get();
  }


  @Override
  public ActivityHolder<BaseActivity> getActivityHolder() {
    return schedulerProvider.get();
  }

  @Override
  public Navigator getNavigator() {
    return preferencesProvider.get();
  }

  @Override
  public AppLinks.LinkConfig getAppLinksConfig() {
    return activityProvider.get();
  }

  @Override
  public UpdateConfig getUpdateConfig() {
    return networkProvider.get();
  }

  @Override
  public SharedStore getSharedStore() {
    return sharedStoreProvider.get();
  }

  @Override
  public TokenManager getTokenManager() {
    return analyticsProvider.get();
  }

  @Override
  public ConfigInitializer getConfigInitializer() {
    return accountManagerProvider.get();
  }

  /**
   * Unboxes the cached Integer, so a null from retryCountProvider throws NullPointerException
   * instead of returning a default.
   */
  @Override
  public int getGraphDragSpeed() {
    return retryCountProvider.get().intValue();
  }

  /**
   * Nothing is cached here. Each call passes appModule and the memoized ActivityHolder from
   * schedulerProvider to RouterFactory.provideRouter. Almost every inject method below calls it
   * once, so each view model's navigator comes from a separate call.
   */
  @Override
  public SessionManager getSessionManager() {
    return RouterFactory.provideRouter(appModule, schedulerProvider.get());
  }

  @Override
  public FlagState getFlagState() {
    return sessionProvider.get();
  }

  @Override
  public LoadingView getLoadingView() {
    return repositoryProvider.get();
  }

  @Override
  public Customer getDeviceInfo() {
    return deviceInfoProvider.get();
  }

  /**
   * Resolved per call from appModule alone; no provider field stores the handler.
   */
  @Override
  public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
    return ExceptionHandlerFactory.provideExceptionHandler(appModule);
  }

  @Override
  public AccountRegistry getAccountRegistry() {
    return transferInquiryProvider.get();
  }

  /**
   * Same per-call pattern as getSessionManager(). The flow controller passed in comes from
   * systemProvider, which system() also uses.
   */
  @Override
  public UseCaseRunner<StatusCode> getStatusUseCase() {
    return UseCaseExecutorFactory.provideExecutor(appModule, systemProvider.get());
  }

  /**
   * Goes through ContextFactory on each call. deviceController(), baseProfileManager() and
   * getTransferRepository() each call this, so each of them triggers its own context lookup.
   */
  @Override
  public Context getContext() {
    return ContextFactory.proxyProvide(appModule, contextProvider.get());
  }

  @Override
  public SessionTimer getSessionTimer() {
    return userManagerProvider.get();
  }

  @Override
  public CredentialStore getCredentialStore() {
    return locationProvider.get();
  }

  @Override
  public AppConfig getAppConfig() {
    return tokenProvider.get();
  }

  /**
   * Same unboxing rule as getGraphDragSpeed(): a null Integer from apiLevelProvider throws
   * NullPointerException.
   */
  @Override
  public int getGraphWindowSize() {
    return apiLevelProvider.get().intValue();
  }

  @Override
  public UseCaseFactory getUseCaseFactory() {
    return managerProvider.get();
  }

  @Override
  public DeviceController.DeviceHolder getDeviceHolder() {
    return cacheProvider.get();
  }

  @Override
  public BaseProfileManager.AccountHolder getAccountHolder() {
    return formatterProvider.get();
  }

  /**
   * Reads the same dataModule provider that several inject methods call directly, so both routes
   * give the same result for a given provider state.
   */
  public final BaseProfileManager baseProfileManager() {
    return dataModule.get();
  }

  /**
   * Unscoped: every injection gets a new controller from the module.
   */
  public final DeviceController deviceController() {
    return appModule.provideDeviceController(
        managerProvider.get(), getContext(), cacheProvider.get(), locationProvider.get());
  }

  @Override
  public Device getDevice() {
    return deviceProvider.get();
  }

  /**
   * Pulls four provider values, plus appModule and a getContext() call, each time it runs.
   * RequestMoneyActivity and AccountInfoFragment each get the result of a separate call.
   */
  @Override
  public TransferRepository getTransferRepository() {
    return UiPresenterFactory.proxyProvide(
        appModule, managerProvider.get(), transferInquiryProvider.get(), getContext(),
        tokenProvider.get(), sessionProvider.get());
  }

  /**
   * Order matters throughout. A provider passed into a later factory is a field read at that
   * moment, so moving an assignment below its first use would hand that factory null. For example,
   * if sessionProvider were assigned after systemProvider, RepositoryFactory would receive null.
   */
  public final void initialize(ComponentBuilder builder) {
    // DoubleCheck.provider wraps each factory so that the first get() computes the value and every
    // later get() returns the cached one.
    this.versionProvider = DoubleCheck.provider(new StringValueProvider(builder.appContext));
    // Besides feeding the factories below, this field is read directly by getSessionManager(),
    // getStatusUseCase(), getContext(), system() and the other per-call accessors after construction.
    this.appModule = builder.appModule;
    // The LanguageManager cached here is what getLanguageManager() returns and what getContext()
    // passes to ContextFactory.proxyProvide.
    this.contextProvider = DoubleCheck.provider(new ResourcesFactory(builder.appModule));
    this.apiLevelProvider = DoubleCheck.provider(new IntegerValueProvider(builder.appContext));
    this.retryCountProvider = DoubleCheck.provider(new GraphDragSpeedFactory(builder.appContext));
    this.tokenProvider = DoubleCheck.provider(new AiAccountProvider(builder.appContext));
    this.sessionProvider = DoubleCheck.provider(new app.core.RepositoryFactory(builder.appModule));
    // Depends on sessionProvider from the previous line. The FlowController it caches is shared by
    // getStatusUseCase() and system().
    this.systemProvider = DoubleCheck.provider(new RepositoryFactory(builder.appContext, sessionProvider));
    this.networkProvider = DoubleCheck.provider(new ClientFactory(builder.appModule));
    this.preferencesProvider = DoubleCheck.provider(new ViewProvider(builder.appContext));
    // Takes the Navigator provider just built. repositoryProvider and schedulerProvider then both
    // receive this one FlowNavigator provider, so the LoadingView and the ActivityHolder are built
    // around the same cached FlowNavigator.
    this.settingsProvider = DoubleCheck.provider(new PresenterProvider(builder.appContext, preferencesProvider));
    this.repositoryProvider = DoubleCheck.provider(new SessionFactory(builder.appModule, settingsProvider));
    this.schedulerProvider =
        DoubleCheck.provider(new ActivityInjectorFactory(builder.appModule, settingsProvider));
    this.cryptoProvider = DoubleCheck.provider(new SecureStorageFactory(builder.appContext));
    this.userProvider = DoubleCheck.provider(new ScreenProvider(builder.appContext));
    // Unlike its neighbours, this factory is kept as is rather than passed through DoubleCheck.provider.
    // StateFactory, AppCore.create, HandlerProvider and AppLinkConfigFactory below all receive it,
    // so it must be assigned before any of them.
    this.sessionModule = new ContextFactory(builder.appModule, contextProvider);
    // StateFactory receives sessionModule, assigned on the previous line. cacheProvider then feeds
    // analyticsProvider and deviceProvider, so it must precede both.
    this.cacheProvider = DoubleCheck.provider(new StateFactory(builder.appModule, sessionModule));
    this.analyticsProvider = DoubleCheck.provider(new StorageFactory(builder.appModule, cacheProvider));
    this.locationProvider = DoubleCheck.provider(new ConfigProvider(builder.appContext));
    this.formatterProvider = DoubleCheck.provider(new NestedManagerProvider(builder.appContext));
    this.managerProvider = DoubleCheck.provider(new ManagerProvider(builder.appContext));
    // All four providers passed here (managerProvider, formatterProvider, sessionModule and
    // sessionProvider) are already assigned above. The result is used as-is instead of being
    // wrapped in DoubleCheck.provider.
    this.dataModule =
        ManagerFactory3.create(
            builder.appModule, managerProvider, formatterProvider, sessionModule, sessionProvider);
    // The Customer returned by getDeviceInfo() is derived from dataModule, so it must come after
    // the previous statement.
    this.deviceInfoProvider = DoubleCheck.provider(new DeviceModelFactory(builder.appModule, dataModule));
    this.deviceProvider = DoubleCheck.provider(new DeviceFactory(builder.appModule, cacheProvider));
    this.transferInquiryProvider = DoubleCheck.provider(new ControllerFactory(builder.appModule));
    this.accountManagerProvider =
        DoubleCheck.provider(new HandlerProvider(builder.appContext, sessionModule, sessionProvider));
    this.userManagerProvider = DoubleCheck.provider(new ManagerFactory2(builder.appModule));
    this.activityProvider = DoubleCheck.provider(new AppLinkConfigFactory(builder.appContext, sessionModule));
    this.filterProvider = DoubleCheck.provider(new TrackerFactory(builder.appContext));
    // The bound method reference captures builder.appModule when this line runs. DoubleCheck then
    // calls provideSharedStore on it once, at the first getSharedStore().
    this.sharedStoreProvider = DoubleCheck.provider(builder.appModule::provideSharedStore);
    // These two fields are stored last. The factories above read builder.appContext rather than
    // this field, so their position does not affect the providers. supportModule is the
    // ConfigModule that the feature-flag injection reads.
    this.appContext = builder.appContext;
    this.supportModule = builder.supportModule;
  }

  /**
   * Builds the host around the same flow controller, from systemProvider, that getStatusUseCase()
   * uses.
   */
  @Override
  public ComponentUseCase.UseCaseComponent system() {
    return UseCaseDepFactory.provideUseCaseDep(appModule, systemProvider.get());
  }

  @Override
  public String version() {
    return versionProvider.get();
  }

  @Override
  public LanguageManager getLanguageManager() {
    return contextProvider.get();
  }

  @Override
  public InputValidator getInputValidator() {
    return userProvider.get();
  }

  /**
   * All three values come from memoized providers, so every AccountInformationActivity receives
   * the same registry, customer and navigator instances.
   */
  @Override
  public void injectAccountInformationActivity(com.bridenix.ui.accountinfo.AccountInformationActivity instance) {
    instance.accountRepository = getAccountRegistry();
    instance.customer = getDeviceInfo();
    instance.pdfViewerNavigator = getNavigator();
  }

  @Override
  public void injectAccountInformation(com.bridenix.ui.accountinfo.AccountInformationViewModel instance) {
    instance.navigator = getSessionManager();
    instance.accountService = getTransferRepository();
  }

  @Override
  public void injectAddContact(com.bridenix.ui.AddContactActivity instance) {
    instance.validator = getInputValidator();
  }

  @Override
  public void injectBeneficiaries(com.bridenix.ui.beneficiaries.BeneficiariesViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectBeneficiary(app.beneficiary4.BeneficiaryViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectBeneficiaryDetail(app.beneficiary7.BeneficiaryDetailViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectBiometric(com.bridenix.ui.BiometricViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectBill(app.bill.viewmodel.BillViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectBillList(app.bills3.BillListViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectBillPayment(app.payments2.BillPaymentViewModel instance) {
    instance.navigator = getSessionManager();
    instance.billRepository = getAccountRegistry();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectBillPaymentForm(app.ui.bills.BillPaymentViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCaseExecutor = getStatusUseCase();
    instance.session = getDeviceInfo();
  }

  @Override
  public void injectBillerCategories(com.bridenix.ui.billercat.BillerCategoriesViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectBillers(com.bridenix.ui.billers.BillersViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectCallback(app.viewmodel3.CallbackViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectSolroTix(app.solrotix.SolroTixViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectCardPager(app.card.CardPagerAdapter instance) {
    instance.sessionManager = dataModule.get();
  }

  @Override
  public void injectChangeCategory(com.bridenix.ui.ChangeCategoryActivity instance) {
    instance.presenterFactory = getNavigator();
  }

  @Override
  public void injectCountryCode(countrypicker.CountryCodeView instance) {
    instance.presenter = getNavigator();
  }

  @Override
  public void injectDepositDetails(com.bridenix.ui.DepositDetailsActivity instance) {
    instance.accountRepository = getAccountRegistry();
  }

  @Override
  public void injectDeviceSettings(devicesettings.DeviceSettingsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.manager = dataModule.get();
    instance.deviceSource = deviceController();
    instance.device = getDevice();
    instance.preferences = getCredentialStore();
    instance.events = getStatusUseCase();
  }

  @Override
  public void injectFeatureFlags(app.banking.FeatureFlags instance) {
    instance.transferMenuEnabled = DebugFlagProvider.provideDebugFlag(appContext);
    instance.firebaseAnalyticsEnabled = FirebaseAnalyticsFactory.proxyFirebaseAnalytics(appContext);
    instance.rootDetectionEnabled = EnabledFlagProvider.provideEnabledFlag(appContext);
    instance.certificatePinningEnabled = CertificatePinningFactory.proxyCertificatePinning(supportModule);
  }

  @Override
  public void injectFilter(com.bridenix.ui.FilterActivity<com.bridenix.ui.FilterViewModel> instance) {
    com.bridenix.ui.FilterActivityMembersInjector.injectUseCase(instance, filterProvider.get());
  }

  @Override
  public void injectForm(app.form.FormViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectHelp(com.bridenix.ui.HelpActivity instance) {
    instance.helpUseCase = getStatusUseCase();
    instance.featureToggles = dataModule.get();
    instance.navigator = getNavigator();
  }

  @Override
  public void injectIban(iban.IbanEntryViewModel instance) {
    // homeCountrySource receives the AppConfig cached in tokenProvider.
    instance.navigator = getSessionManager();
    instance.homeCountrySource = getAppConfig();
  }

  @Override
  public void injectLoanDetails(com.bridenix.ui.LoanDetailsActivity instance) {
    instance.loanService = getAccountRegistry();
  }

  @Override
  public void injectLogin(app.login2.LoginViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectMain(com.bridenix.ui.main.MainViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectNewBillerDetails(com.bridenix.ui.billernew.NewBillerDetailsViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectOnboarding(app.onboarding.OnboardingViewModel instance) {
    instance.navigator = getSessionManager();
    // analyticsTracker is typed by what it receives, the FlagState cached in sessionProvider.
    instance.useCase = getStatusUseCase();
    instance.analyticsTracker = getFlagState();
  }

  @Override
  public void injectOptions(app.options.OptionsDialog instance) {
    instance.navigator = getNavigator();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectOtp(otp2.OtpViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectOwnCard(com.bridenix.ui.OwnCardViewModel instance) {
    // No members to inject.
  }

  @Override
  public void injectPayment(app.payment2.PaymentViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectPaymentFlow(app.payment4.PaymentViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectProfile(app.profile.ProfileViewModel instance) {
    instance.navigator = getSessionManager();
    instance.user = getDeviceInfo();
    instance.actionUseCase = getStatusUseCase();
  }

  @Override
  public void injectRefund(refund.RefundViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void injectRefundRecord(refund2.RefundViewModel instance) {
    instance.navigator = getSessionManager();
    instance.transactionRepository = getAccountRegistry();
  }

  @Override
  public void injectRequestMoney(com.bridenix.ui.requestmoney.RequestMoneyActivity instance) {
    instance.requestViewModel = getTransferRepository();
    instance.requestModel = getDeviceInfo();
  }

  @Override
  public void injectResetPin(com.bridenix.ui.resetpin.ResetPinActivity<app.signup.SignUpViewModel> instance) {
    // No members to inject.
  }

  @Override
  public void injectResetPinSuccess(com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity instance) {
    // No members to inject.
  }

  @Override
  public void injectSplitBill(com.bridenix.ui.splitbill.SplitBillActivity instance) {
    instance.accountRepository = getAccountRegistry();
  }

  @Override
  public void injectTerms(app.terms2.TermsViewModel instance) {
    instance.navigator = getSessionManager();
    // The fetcher comes from a per-call NavigatorFactory lookup on appModule.
    // injectTermsViewModel() fills the same field by constructing a LegalDocService directly, so
    // the two entry points supply the fetcher from different sources.
    instance.fetcher = NavigatorFactory.proxyProvide(appModule);
  }

  @Override
  public void injectTransactionLocation(com.bridenix.ui.TransactionLocationActivity instance) {
    instance.accountService = getAccountRegistry();
  }

  @Override
  public void injectTransfer(app.transfer.TransferViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectBeneficiaryStatus(app.beneficiary.status.BeneficiaryStatusViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectTransferBeneficiaries(com.bridenix.ui.transfer.TransferBeneficiariesViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
    instance.accountRepository = getAccountRegistry();
  }

  @Override
  public void injectTransferInquiry(com.bridenix.ui.balancetransfer.TransferInquiryActivity instance) {
    instance.profileModel = getDeviceInfo();
    instance.validator = getInputValidator();
  }

  @Override
  public void injectUsername(app.username.UsernameViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectSolroTixScreen(cymerel.SolroTixViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectTopUpDetails(app.topup2.TopUpViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void injectTopUp(app.topup3.TopUpViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(ae.selmelor.digitalksa.ui.login.KsaLoginActivity instance) {
    // No members to inject.
  }

  @Override
  public void inject(app.letter2.SoltaVelViewModel instance) {
    instance.navigator = getSessionManager();
    instance.user = getDeviceInfo();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(welledex.WelleDexViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.signin2.SignInViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(welledex.ProductListViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(details.ProductDetailsViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(applyproduct.ApplyProductSuccessViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(soltavel.LetterStatusViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(ae.selmelor.digitalksa.ui.settings.KsaSettingsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.manager = dataModule.get();
    instance.deviceSource = deviceController();
    instance.device = getDevice();
    instance.preferences = getCredentialStore();
    instance.events = getStatusUseCase();
    instance.deviceRepository = deviceController();
  }

  @Override
  public void inject(app.loanform.ProductApplicationViewModel instance) {
    instance.navigator = getSessionManager();
    instance.applicantData = getDeviceInfo();
    instance.phoneValidator = getInputValidator();
  }

  @Override
  public void inject(letter.SoltaVelViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(refund.RefundViewModel instance) {
    instance.navigator = getSessionManager();
    // Copies the navigator assigned on the previous line, so both fields refer to one object. This
    // line must stay after that assignment, or sessionManager would get whatever navigator held
    // before injection.
    instance.sessionManager = instance.navigator;
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(z1.ZalsaVioViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.dailylimits.DailyLimitsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(soltavel.SoltaVelViewModel instance) {
    instance.navigator = getSessionManager();
    instance.customer = getDeviceInfo();
    instance.fetchUseCase = getAccountRegistry();
  }

  @Override
  public void inject(app.cards.CardListViewModel instance) {
    // The method references act as providers, so the members injector triggers a fresh
    // getSessionManager() or getStatusUseCase() call for each get(). deviceInfoProvider is passed
    // as is and yields the cached Customer.
    app.cards.CardListViewModelMembersInjector.create(this::getSessionManager, this::getStatusUseCase, deviceInfoProvider).injectMembers(instance);
  }

  @Override
  public void inject(app.viewmodel.WelcomeViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(app.letter2.SoltaVelViewModel2 instance) {
    instance.navigator = getSessionManager();
    instance.customer = getDeviceInfo();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(ae.selmelor.digitalksa.ui.cmsrequest.CmsRequestViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
    instance.customer = getDeviceInfo();
  }

  @Override
  public void inject(app.accounts.AccountTransactionsViewModel instance) {
    instance.navigator = getSessionManager();
    // router receives the status use-case runner and useCase receives the cached EventTracker,
    // exactly as assigned here regardless of the field names.
    instance.router = getStatusUseCase();
    instance.useCase = filterProvider.get();
  }

  @Override
  public void inject(app.transactions.TransactionDetailsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.accountRepository = getAccountRegistry();
  }

  @Override
  public void inject(app.mobile.MobileViewModel instance) {
    instance.navigator = getSessionManager();
    instance.loginUseCase = getStatusUseCase();
    instance.device = getDevice();
    instance.preferences = getCredentialStore();
    // version() returns the memoized string, so every MobileViewModel gets the same instance.
    instance.appVersion = version();
  }

  @Override
  public void inject(app.ksa.more.MoreViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.signup.SignUpViewModel instance) {
    instance.navigator = getSessionManager();
    instance.validator = getInputValidator();
  }

  @Override
  public void inject(app.ksa.ui.KsaFilterViewModel instance) {
    instance.navigator = getSessionManager();
    instance.accountRepository = getAccountRegistry();
  }

  @Override
  public void inject(app.profile.ProfileViewModel instance) {
    instance.navigator = getSessionManager();
    instance.user = getDeviceInfo();
    instance.actionUseCase = getStatusUseCase();
  }

  @Override
  public void inject(app.account.AccountOperationViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.billing2.BillViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.cms.ui2.CmsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.letter.LetterViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.feedback.SubmissionViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(ui.cms.CmsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.terms.TermsConditionsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(app.form.FormViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(app.viewmodel.RegistrationViewModel instance) {
    instance.navigator = getSessionManager();
  }

  @Override
  public void inject(app.cms.ui.CmsViewModel instance) {
    instance.navigator = getSessionManager();
    instance.useCase = getStatusUseCase();
  }

  @Override
  public void inject(com.bridenix.ui.HelpActivity instance) {
    // Sets the same members as injectHelp(), in a different order; the order does not change the
    // values because no assignment reads another.
    instance.navigator = getNavigator();
    instance.helpUseCase = getStatusUseCase();
    instance.featureToggles = baseProfileManager();
  }

  @Override
  public void injectTermsViewModel(app.terms2.TermsViewModel instance) {
    instance.navigator = getSessionManager();
    // Constructs a new LegalDocService for every injection rather than asking appModule for it.
    instance.fetcher = new com.bridenix.manager.LegalDocService();
  }

  @Override
  public void inject(app.address.AddressViewModel instance) {
    instance.navigator = getSessionManager();
    instance.repository = getConfigInitializer();
    // getProfileSubcomponent() is called twice: once as a guard, then to build the presenter. When
    // it returns null, presenter keeps whatever value it already held.
    if (app.core.AppState.getProfileSubcomponent() != null) instance.presenter = app.core.AppState.getProfileSubcomponent().profileBuilder();
  }

  @Override
  public void inject(bills.account.AccountSelectViewModel instance) {
    instance.navigator = getSessionManager();
    instance.repository = getAccountRegistry();
  }

  /**
   * Runs initialize() straight away, so no accessor can observe unset providers after
   * construction. This constructor performs no validation itself; the required-module checks live
   * in ComponentBuilder.build().
   */
  public AppComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  // No members to inject.

  // No members to inject.

  // No members to inject.

  // No members to inject.

  public static final class ComponentBuilder {
    /**
     * Required; build() rejects a builder where this is still null.
     */
    public AppModule appContext;

    public ApplicationModule appModule;

    /**
     * Optional; build() fills in a new ConfigModule when it is still null.
     */
    public ConfigModule supportModule;

    /**
     * requireNonNull throws NullPointerException on a null argument, so this field can only remain
     * null if the setter is never called, which build() then reports.
     */
    public ComponentBuilder appModule(ApplicationModule appModule) {
      Objects.requireNonNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Returns the AppComponent2 interface type while constructing an AppComponent. For example,
     * builder().appContext(a).build() with no appModule throws an IllegalStateException whose
     * message names ApplicationModule followed by " must be set".
     */
    public AppComponent2 build() {
      // Checked before appModule, so when both are missing the message names AppModule.
      if (appContext == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(AppModule.class, new StringBuilder(), " must be set"));
      }
      if (appModule == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(ApplicationModule.class, new StringBuilder(), " must be set"));
      }
      // The default is written into the builder itself. A second build() on the same builder
      // reuses this ConfigModule instead of creating another.
      if (supportModule == null) {
        supportModule = new ConfigModule();
      }
      return new AppComponent(this);
    }

    /**
     * Like the other setters, it rejects null right away and returns this so calls can be chained.
     */
    public ComponentBuilder appContext(AppModule appContext) {
      Objects.requireNonNull(appContext);
      this.appContext = appContext;
      return this;
    }

    public ComponentBuilder supportModule(ConfigModule supportModule) {
      Objects.requireNonNull(supportModule);
      this.supportModule = supportModule;
      return this;
    }

    /**
     * Private, so builder() is the only way to create one.
     */
    private ComponentBuilder() {}
  }
}
