/*
 * Keeps process-wide references to the app component and six other components in static fields, so
 * any code can reach them without passing them around. Each getter returns whatever its setter
 * last stored, or null before that setter has run. setComponent also forwards to AppState, while
 * setAppComponent only forwards and keeps no copy here.
 */
package app.component;

import app.account.dropdown.AppComponent;
import app.billpayment.BillPaymentComponent;
import app.core.AppState;
import app.di2.PaymentPlanComponent;
import app.di3.PaymentPlanSubcomponent;
import app.zalsavio.LettersComponent;
import app.inject.CallbackRegistry;
import app.refund.di.RefundComponent;

public class ComponentHolder {

    public static AppComponent2 component;

    public static PaymentPlanSubcomponent network;
    public static PaymentPlanComponent device;
    public static LettersComponent crash;
    public static AppComponent analytics;
    public static BillPaymentComponent settings;
    public static RefundComponent ui;

    public static AppComponent2 getComponent() {
        return component;
    }
    public static PaymentPlanSubcomponent getNetwork() {
        return network;
    }

    public static PaymentPlanComponent getDevice() {
        return device;
    }

    public static LettersComponent getCrash() {
        return crash;
    }

    public static BillPaymentComponent getSettings() {
        return settings;
    }

    public static AppComponent getAnalytics() {
        return analytics;
    }

    public static RefundComponent getUi() {
        return ui;
    }

    public static void setUi(RefundComponent c) {
        ui = c;
    }

    public static void setComponent(AppComponent2 component1) {
        component = component1;
        AppState.setComponent(component1);
    }

    public static void setNetwork(PaymentPlanSubcomponent c) {
        network = c;

        // This passes the device field rather than the argument, so setDevice has to run first for
        // CallbackRegistry to receive a PaymentPlanComponent; before that the field is null.
        CallbackRegistry.setErrorListener(device);
    }

    public static void setDevice(PaymentPlanComponent component2) {
        device = component2;
    }

    public static void setCrash(LettersComponent c) {
        crash = c;
    }

    public static void setSettings(BillPaymentComponent c) {
        settings = c;
    }

    public static void setAnalytics(AppComponent c) {
        analytics = c;
    }


    public static void setAppComponent(AppComponent3 component3) {
        AppState.setAppComponent(component3);
    }

}
