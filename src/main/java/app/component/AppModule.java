/*
 * Binds the app's interfaces to concrete classes for Dagger and supplies fixed flags and numbers.
 * Methods marked @Singleton are called once per component that includes this module; the unscoped
 * ones run on every request. The KsaApp passed to the constructor is kept and reused by the router
 * and credential store bindings.
 */
package app.component;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.app.KsaApp;
import ae.selmelor.digitalksa.model.FabKsa;
import ae.selmelor.digitalksa.model.MobileNumberSource;

import android.content.Context;

import app.banking.FlowController;
import app.banking.FlowNavigator;
import config.AppConfig;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.datasource.DataSource;
import app.navigation.AppRouter;
import app.navigation.CommandDispatcher;
import app.payment3.PaymentPlanUiFactory;
import app.services.ManagerFactory;
import app.services.PaymentPlanFilter;
import app.services.ResettableManager;
import app.services.UserMobileSerializer;
import app.sharing.AppLinks;
import app.ksa.ui.KsaInputValidator;
import app.ksa.ui.KsaNavigator;
import app.secure.CredentialStore;
import app.tracking.EventTracker;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.Navigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import lib.ibm.model.Customer;

@Module
public class AppModule {

    public KsaApp application;

    public AppModule(KsaApp application) {

        this.application = application;
    }

    @Named("root detection")
    @Provides
    public Boolean rootDetectionEnabled() {
        return Boolean.TRUE;
    }


    @Named("transfer menu feature")
    @Provides
    public Boolean featureTransferMenu() {
        return Boolean.TRUE;
    }

    @Provides
    @Singleton
    public DataSource provideDataSource() {

        // The anonymous DataSource creates one MobileNumberSource in its instance initializer, so
        // getCustomer returns that same object on every call to this DataSource.
        return new DataSource() {
            public final Customer customer;

            {
                customer = new MobileNumberSource();
            }

            @Override
            public Customer getCustomer() {
                return customer;
            }
        };
    }

    @Provides
    @Singleton
    public FlowController provideRepository(FlagState flags) {

        return new CommandDispatcher(flags);
    }

    @Provides
    @Singleton
    public ConfigInitializer provideStorage(Context context, FlagState result) {

        return new ResettableManager(context);
    }

    @Provides
    @Singleton
    public FlowNavigator provideFlowController(Navigator navigator) {

        // The router receives the Navigator bound by provideConnectivity and the KsaApp captured
        // by the constructor.
        return new AppRouter(application, navigator);
    }

    @Provides
    @Singleton
    public Navigator provideConnectivity() {

        return new KsaNavigator();
    }

    @Provides
    @Singleton
    public BaseProfileManager.AccountHolder provideSettingsRepository() {

        // Unlike the DataSource above, createAccount builds a new MobileNumberSource on every
        // call, so each caller gets a separate object.
        return new BaseProfileManager.AccountHolder() {

            @Override
            public Customer createAccount() {
                return new MobileNumberSource();
            }
        };
    }

    @Provides
    @Singleton
    public UseCaseFactory provideManager() {


        return new ManagerFactory();
    }

    @Provides
    @Singleton
    public ScreenFactory provideSecureStorage() {


        return new PaymentPlanUiFactory();
    }

    @Provides
    @Singleton
    public AppConfig provideAppInfo() {


        return new FabKsa();
    }

    @Provides
    @Singleton
    public InputValidator provideGraphics() {


        return new KsaInputValidator();
    }

    @Provides
    @Singleton
    public EventTracker provideEventTracker() {

        return new PaymentPlanFilter();
    }

    /**
     * An int binding cannot be null, so its factory returns the boxed value without the null check
     * that object bindings get.
     */
    @Singleton
    @Named("graph drag speed")
    @Provides
    public int graphDragSpeed() {
        return 4;
    }

    @Singleton
    @Provides
    @Named("app version")
    public String appVersion() {
        return "";
    }

    @Named("firebase analytics")
    @Provides
    public Boolean firebaseAnalytics() {
        return false;
    }

    /**
     * This binding and provideFlowController both read the application field, so they receive
     * whatever KsaApp the module was constructed with.
     */
    @Provides
    @Singleton
    public CredentialStore provideSession() {

        return new UserMobileSerializer(application);
    }

    @Singleton
    @Named("graph window size")
    @Provides
    public int graphWindowSize() {
        return 30;
    }
    @Provides
    @Singleton
    public AppLinks.LinkConfig provideAppLinkConfig(Context context) {
        // The arguments are positional and most of them are Strings, so a reordering still
        // compiles but swaps parts of the link. Apart from the two literals, each value is a
        // string resource read through context, and getString throws Resources.NotFoundException
        // for an id that is missing.
        return new AppLinks.LinkConfig(context.getString(R.string.app_link_scheme), context.getString(R.string.app_link_authority), context.getString(R.string.app_link_wps), context.getString(R.string.app_link_platform), context.getString(R.string.app_link_project_name), context.getString(R.string.app_link_registration_path), context.getString(R.string.app_link_referral_code_query_key), context.getString(R.string.dynamic_link_domain), "com.example.mobilebanking", 101200, context.getString(R.string.ios_bundle_id), context.getString(R.string.ios_min_version));
    }
}
