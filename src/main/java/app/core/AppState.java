/*
 * Holds the app's dependency-injection components in public static fields, so any class can reach
 * them without being injected itself. Setters store a component, and for some types they also
 * register it with CallbackRegistry as a listener. Getters and alias methods return whatever was
 * last stored, or null before the matching setter has run. The object given to
 * setComponent(app.component.AppComponent2) fills component, activityComponent and session at
 * once. The shared instance's methods forward either to that object or to the network component.
 */
package app.core;

import app.component3.ComponentInterface;
import app.component3.FeedbackComponent;
import app.component3.LeaveTopicComponent;
import app.component3.ListComponent;
import app.component3.LocationsComponent;
import app.component3.QComponentInterface;
import app.component3.SupportComponent;
import app.di17.ActivityInjector;
import app.di17.AppComponent2;
import app.component.AppComponent3;
import app.di17.AppComponent4;
import app.di17.FeatureComponent;
import app.di17.InitInjector;
import app.di17.Injector;
import app.di17.MainComponent2;
import app.di17.NetworkComponent;
import app.di17.ProfileComponent;
import app.di17.ProfileSubcomponent;
import app.di17.ScreenComponent2;
import app.di17.SessionComponent2;
import app.di17.SettingsComponent;
import app.di17.SettingsComponent2;
import app.di17.SettingsComponent3;
import app.di17.SubscriberInjector;
import app.inject.CallbackRegistry;

import billpayment.di.BillPaymentComponent;

import java.util.HashMap;
import java.util.Map;

public class AppState {
    /**
     * These fields are public, so outside code can assign them directly. Doing so skips any
     * CallbackRegistry registration that the matching setter would have done.
     */
    public static ListComponent listComponent;
    public static ActivityComponent activityComponent;
    public static AppComponent3 appComponent;
    public static FeatureComponent featureComponent;
    public static ComponentInterface componentInterface;
    public static SettingsComponent3 settingsComponent3;
    public static ScreenComponent2 screenComponent;
    public static SessionComponent2 sessionComponent;
    public static ActivityInjector activityInjector;
    public static AppComponent2 appComponent2;
    public static Injector injector;
    public static InitInjector initInjector;
    public static QComponentInterface qComponentInterface;
    public static LeaveTopicComponent leaveTopicComponent;
    /**
     * Has the same type as appComponent2 but is a separate field, and setAppComponent2 does not
     * write it.
     */
    public static app.di17.AppComponent2 modelComponent;
    public static app.beneficiary8.AppComponent beneficiaryComponent;
    public static app.component3.ActivityInjector componentActivityInjector;
    public static SupportComponent supportComponent;
    public static app.di17.ActivityComponent subActivityComponent;
    public static SubscriberInjector subscriberInjector;
    public static LocationsComponent locationsComponent;
    /**
     * Holds this package's AppComponent (network getters) and is written by setCoreComponent.
     */
    public static AppComponent coreComponent;
    /**
     * Keyed by name. putCachedEntry adds an entry, or removes it when given null, and
     * getCachedEntry returns null for a name that is not present.
     */
    public static Map<String, BillPaymentComponent> billPaymentComponents = new HashMap<>();
    public static SettingsComponent settingsComponent;
    public static SettingsComponent2 settingsComponent2;
    public static ProfileComponent profileComponent;
    public static FeedbackComponent feedbackComponent;
    public static app.component3.SplitBillComponent splitBillComponent;
    public static ProfileSubcomponent profileSubcomponent;

    /**
     * Returns the list component, the same field that setListComponent writes.
     */
    public static ListComponent getManager() {
        return listComponent;
    }

    public static void setActivityComponent(ActivityComponent component) {
        activityComponent = component;
    }

    public static void setActivityInjector(ActivityInjector injector) {
        activityInjector = injector;
    }

    public static void setAppComponent(AppComponent3 component) {
        appComponent = component;
        // The component is registered as the reply listener only when it also implements
        // UcReplyListener. Otherwise CallbackRegistry is not called at all.
        if (component instanceof app.inject.UcReplyListener) CallbackRegistry.setReplyListener((app.inject.UcReplyListener) component);
    }

    public static void setComponentActivityInjector(app.component3.ActivityInjector injector) {
        componentActivityInjector = injector;
    }

    public static void setComponentInterface(ComponentInterface component) {
        componentInterface = component;
    }

    public static void setFeatureComponent(FeatureComponent component) {
        featureComponent = component;
        // The field is stored first, and registration happens on every call, so setting a new
        // component also passes the new one to the registry.
        CallbackRegistry.setActionListener(component);
    }

    public static void setInjector(Injector injector) {
        AppState.injector = injector;
    }

    public static void setScreenComponent(ScreenComponent2 component) {
        screenComponent = component;
        CallbackRegistry.setRequestListener(component);
    }

    public static void setSessionComponent(SessionComponent2 component) {
        sessionComponent = component;
    }

    public static void setSettingsComponent3(SettingsComponent3 component) {
        settingsComponent3 = component;
    }

    public static void setInitInjector(InitInjector injector) {
        initInjector = injector;
    }

    public static void registerStateListener(NetworkComponent component) {
        // Only registers the component; no field in AppState keeps the network component.
        CallbackRegistry.setStateListener(component);
    }

    public static AppComponent2 getAppComponent2() {
        return appComponent2;
    }

    public static void setAppComponent2(AppComponent2 component2) {
        appComponent2 = component2;
    }

    public static void setQComponentInterface(QComponentInterface component) {
        qComponentInterface = component;
    }

    public static void setLeaveTopicComponent(LeaveTopicComponent component) {
        leaveTopicComponent = component;
    }

    public static void setBeneficiaryComponent(app.beneficiary8.AppComponent comp) {
        beneficiaryComponent = comp;
    }

    public static void setSubActivityComponent(app.di17.ActivityComponent comp) {
        subActivityComponent = comp;
    }

    public static void setSupportComponent(SupportComponent component) {
        supportComponent = component;
    }

    public static void setSubscriberInjector(SubscriberInjector injector) {
        subscriberInjector = injector;
    }

    public static ActivityInjector getActivityInjector() {
        return activityInjector;
    }

    public static ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public static FeatureComponent getFeatureComponent() {
        return featureComponent;
    }

    public static Injector getInjector() {
        return injector;
    }

    public static app.component3.ActivityInjector getComponentActivityInjector() {
        return componentActivityInjector;
    }

    public static SupportComponent getSupportComponent() {
        return supportComponent;
    }

    public static AppComponent3 getAppComponent() {
        return appComponent;
    }

    public static ComponentInterface getComponentInterface() {
        return componentInterface;
    }

    public static SettingsComponent3 getSettingsComponent3() {
        return settingsComponent3;
    }

    public static ScreenComponent2 getScreenComponent() {
        return screenComponent;
    }

    public static SessionComponent2 getSessionComponent() {
        return sessionComponent;
    }

    public static InitInjector getInitInjector() {
        return initInjector;
    }

    public static QComponentInterface getQComponentInterface() {
        return qComponentInterface;
    }

    public static LeaveTopicComponent getLeaveTopicComponent() {
        return leaveTopicComponent;
    }

    public static app.beneficiary8.AppComponent getBeneficiaryComponent() {
        return beneficiaryComponent;
    }

    public static app.di17.ActivityComponent getSubActivityComponent() {
        return subActivityComponent;
    }

    public static SubscriberInjector getSubscriberInjector() {
        return subscriberInjector;
    }

    public static LocationsComponent getLocationsComponent() {
        return locationsComponent;
    }

    public static void setLocationsComponent(LocationsComponent component) {
        locationsComponent = component;
    }

    /**
     * Alias of getLocationsComponent.
     */
    public static LocationsComponent locationsComponent() {
        return locationsComponent;
    }

    /** The running locations flow's error action (its presenter), read by PermissionModule. */
    public static javax.inject.Provider<app.nav.ResolvableErrorContracts.ErrorAction> errorActionHolder;

    public static javax.inject.Provider<app.nav.ResolvableErrorContracts.ErrorAction> getErrorActionHolder() {
        return errorActionHolder;
    }

    public static void setErrorActionHolder(javax.inject.Provider<app.nav.ResolvableErrorContracts.ErrorAction> holder) {
        errorActionHolder = holder;
    }

    public static AppComponent getCoreComponent() {
        return coreComponent;
    }

    public static void setCoreComponent(AppComponent component) {
        coreComponent = component;
    }

    public static BillPaymentComponent getCachedEntry(String name) {
        // Returns null when nothing was put under this name, or after the entry was removed.
        return billPaymentComponents.get(name);
    }

    public static void putCachedEntry(String name, BillPaymentComponent component) {
        if (component != null) {
            billPaymentComponents.put(name, component);
        } else {
            billPaymentComponents.remove(name);
        }
        // Putting null removes the name and still passes null to setOptionListener, while putting
        // a component overwrites any earlier one for that name. The listener call happens on every
        // put regardless of the name, so the registry receives whichever component was put last,
        // not one per name.
        CallbackRegistry.setOptionListener(component);
    }

    public static SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public static void setSettingsComponent(SettingsComponent component) {
        settingsComponent = component;
    }

    public static SettingsComponent2 getSettingsComponent2() {
        return settingsComponent2;
    }

    public static void setSettingsComponent2(SettingsComponent2 component) {
        settingsComponent2 = component;
        // Unlike setSettingsComponent and setSettingsComponent3, this setter also registers the
        // component as the session provider.
        CallbackRegistry.setSessionProvider(component);
    }

    public static FeedbackComponent getFeedbackComponent() {
        return feedbackComponent;
    }

    public static void setFeedbackComponent(FeedbackComponent component) {
        feedbackComponent = component;
    }

    public static ProfileComponent getProfileComponent() {
        return profileComponent;
    }

    public static void setProfileComponent(ProfileComponent component) {
        profileComponent = component;
        CallbackRegistry.setSignalListener(component);
    }

    public static ProfileSubcomponent getProfileSubcomponent() {
        return profileSubcomponent;
    }

    public static void setProfileSubcomponent(ProfileSubcomponent subScreenComponent) {
        profileSubcomponent = subScreenComponent;
        // setManageCardsComponent goes through this method, so it both sets profileSubcomponent
        // and registers the notice listener.
        CallbackRegistry.setNoticeListener(subScreenComponent);
    }

    public static void registerTokenListener(MainComponent2 component) {
        // Only registers the component; no field keeps it.
        CallbackRegistry.setTokenListener(component);
    }

    public static void setListComponent(ListComponent component) {
        AppState.listComponent = component;
    }

    public static void registerBatchListener(AppComponent4 component) {
        // Only registers the component; setCardComponent routes through here.
        CallbackRegistry.setBatchListener(component);
    }

    /**
     * Graph 1 (screens, view models, flow controller), set by ComponentHolder.setComponent. It is
     * also the activity component and the session parent of the flow components.
     */
    public static app.component.AppComponent2 component;
    /**
     * Within this class, only setComponent(app.component.AppComponent2) writes this field,
     * together with component and activityComponent.
     */
    public static ActivityComponent session;

    /** Code 4 (one-time code step): the OTP flow component CommandDispatcher builds. */
    public static app.di20.OtpComponent step4Component;

    public static app.di20.OtpComponent otpComponent() {
        // Null until setBeneficiaryOtpComponent runs; this class has no other writer for the
        // field.
        return step4Component;
    }

    public static void setBeneficiaryOtpComponent(app.di20.OtpComponent component) {
        step4Component = component;
    }

    /** Codes 1004 to 1007 (product flow): the component CommandDispatcher builds for the entered code. */
    public static ActivityInjector step1004Component;

    public static void setStep1004Component(ActivityInjector component) {
        step1004Component = component;
    }

    /**
     * Returns what setStep1004Component stored, or null before that.
     */
    public static ActivityInjector productPhoneComponent() {
        return step1004Component;
    }

    /**
     * A single eagerly created instance. AppState declares no instance fields, so every instance
     * method acts on the static components.
     */
    public static final AppState instance = new AppState();

    /**
     * Points component, activityComponent and session at one object. A later setActivityComponent
     * call replaces only activityComponent, so the three can then differ.
     */
    public static void setComponent(app.component.AppComponent2 component1) {
        component = component1;
        activityComponent = component1;
        session = component1;
    }

    /**
     * Graph 2 (network), built by the application.
     */
    public static void setComponent(AppComponent3 component3) {
        // Java picks the overload by the argument's static type, so a bare null does not compile
        // here without a cast. This overload only forwards to setAppComponent, including its
        // reply-listener check.
        setAppComponent(component3);
    }

    public static app.component.AppComponent2 getComponent() {
        return component;
    }

    public static app.component.AppComponent2 component() {
        return component;
    }

    public static AppComponent3 appComponent() {
        return appComponent;
    }

    /**
     * The parent of each flow component built by the flow controllers.
     */
    public static ActivityComponent newActivityComponent() {
        // Returns the stored component each time, so every flow component built from this result
        // shares that one parent.
        return component;
    }

    public static AppState getInstance() {
        return instance;
    }

    public static AppState get() {
        // Alias of getInstance; both return the same eager instance.
        return instance;
    }

    /** The product's code name in the gateway's policy names (KSARegistration, KSAResetPWD, ...). */
    public String toCodeName() {
        return "KSA";
    }

    public retrofit2.Retrofit getRetrofit() {
        // Reads Retrofit from the network component and throws NullPointerException if neither
        // setAppComponent nor setComponent(AppComponent3) has run.
        return appComponent.getRetrofit();
    }

    public com.morkim.tectonic.usecase.UseCaseRunner<app.banking.StatusCode> getTriggers() {
        // The methods from here through registerOtpViewModel forward to component. They throw
        // NullPointerException until setComponent(app.component.AppComponent2) has run.
        return component.getStatusUseCase();
    }

    public config.AppConfig getConfig() {
        return component.getAppConfig();
    }

    public config.AppConfig getSettings() {
        // getConfig and getSettings return the same AppConfig.
        return component.getAppConfig();
    }

    public android.content.Context getContext() {
        return component.getContext();
    }

    public com.bridenix.manager.SessionTimer getUserDataManager() {
        return component.getSessionTimer();
    }

    public void inject(com.bridenix.ui.main.MainViewModel viewModel) {
        // The inject overloads are chosen by parameter type, and each delegates to the matching
        // named inject method on component.
        component.injectMain(viewModel);
    }

    public void inject(app.banking.FeatureFlags featureFlags) {
        component.injectFeatureFlags(featureFlags);
    }

    public void inject(app.transfer.TransferViewModel viewModel) {
        component.injectTransfer(viewModel);
    }

    public void registerOtpViewModel(otp2.OtpViewModel viewModel) {
        component.injectOtp(viewModel);
    }

    /**
     * The home-screen (code 0) and home-sections (code 18) flows, built by the flow controller.
     */
    public static app.di.AccountStatementComponent accountStatementComponent;
    public static app.di.BeneficiarySummaryComponent beneficiarySummaryComponent;

    /**
     * Null until setAccountStatementComponent runs; summaryComponent likewise waits for
     * setBeneficiarySummaryComponent.
     */
    public static app.di.AccountStatementComponent accountStatementComponent() {
        return accountStatementComponent;
    }

    public static void setAccountStatementComponent(app.di.AccountStatementComponent component) {
        accountStatementComponent = component;
    }

    public static app.di.BeneficiarySummaryComponent summaryComponent() {
        return beneficiarySummaryComponent;
    }

    public static void setBeneficiarySummaryComponent(app.di.BeneficiarySummaryComponent component) {
        beneficiarySummaryComponent = component;
    }

    public static app.screens.LoadAccountsScreenComponent loadAccountsScreenComponent;
    public static app.screens.LanguageScreenComponent languageScreenComponent;

    /**
     * The load-accounts flows (codes 68, 69, 90) run without a tag, so LoadAccounts reads its data
     * listener under "".
     */
    public static void setLoadAccountsComponent(app.inject.UcDataListener component) {
        // Stores nothing in loadAccountsScreenComponent. The component is only registered with
        // CallbackRegistry, so reading that field does not return it.
        CallbackRegistry.putDataListener("", component);
    }

    /**
     * The language flows (codes 71-73, 101): LanguageUseCase reads the event listener.
     */
    public static void setLanguageComponent(app.inject.UcEventListener component) {
        // Also only registers the component; languageScreenComponent is not written.
        CallbackRegistry.setEventListener(component);
    }

    /**
     * The card flows: activation (code 24), lock (70), re-issue (78, 79) and older transactions
     * (91). Each setter registers the flow component where its use case reads it.
     */
    public static app.screens.AddCardScreenComponent addCardScreenComponent;
    public static app.screens.ManageCardsScreenComponent manageCardsScreenComponent;
    public static SubscriberInjector transactionHistoryComponent;

    public static void setAddCardComponent(FeatureComponent component) {
        // Goes through setFeatureComponent, so the add-card component becomes featureComponent and
        // the action listener. The inject methods below then read it.
        setFeatureComponent(component);
    }

    public static void setCardComponent(AppComponent4 component) {
        registerBatchListener(component);
    }

    public static void setManageCardsComponent(ProfileSubcomponent component) {
        setProfileSubcomponent(component);
    }

    public static void setTransactionHistoryComponent(SubscriberInjector component) {
        // transactionHistoryInjector returns what this setter stores; no registry call is made.
        transactionHistoryComponent = component;
    }

    public static SubscriberInjector transactionHistoryInjector() {
        return transactionHistoryComponent;
    }

    /** The activation screens' view models (code 24), filled by the running AddCard flow. */
    public void inject(com.bridenix.ui.InteractorViewModel viewModel) {
        // Requires featureComponent to be set, because each of these three methods dereferences
        // it. They differ only in which feature-repository method receives the view model.
        featureComponent.getFeatureRepository().injectScreen(viewModel);
    }

    public void injectCredentials(app.payment.viewmodel.CredentialsViewModel viewModel) {
        featureComponent.getFeatureRepository().injectDialog(viewModel);
    }

    public void injectCardDetails(app.payment.viewmodel.CardDetailsViewModel viewModel) {
        featureComponent.getFeatureRepository().injectWidget(viewModel);
    }

    /** Nothing builds or runs an AccountListUseCase, so nothing sets this slot yet. */
    public static dagger.MembersInjector<app.mvp.AccountListUseCase> accountListComponent;

    public static dagger.MembersInjector<app.mvp.AccountListUseCase> accountListComponent() {
        return accountListComponent;
    }
}
