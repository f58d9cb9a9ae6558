/*
 * Tracks which banking service flow is active and maps it to a service name string. The type and
 * custom name are static fields, so every ServiceSession instance and every caller share the same
 * state. setServiceType clears both fields before storing the type, so a custom name must be set
 * after the type to survive. Dynamic types return that custom name and unknown types return a
 * default.
 */
package app.util2;

import java.util.Locale;

public class ServiceSession {
    public static ServiceSession instance;
    public static final int LOGIN = 1;
    public static final int APPLY_FOR_PRODUCTS = 2;
    public static final int ADD_BENEFICIARY = 3;
    public static final int DYNAMIC_TYPE_1 = 4;
    public static final int DYNAMIC_TYPE_2 = 5;
    /**
     * Values are not in declaration order: DYNAMIC_TYPE_5 is 8 while types 3 and 4 are 6 and 7.
     */
    public static final int DYNAMIC_TYPE_5 = 8;
    public static final int DYNAMIC_TYPE_3 = 6;
    public static final int DYNAMIC_TYPE_4 = 7;
    public static final int REGISTRATION = 9;
    public static final int RESET_PASSWORD = 10;
    public static final int CARD_REISSUE = 11;
    public static final int PIN_RESET = 12;
    public static final int CARD_ACTIVATION = 13;
    public static final int SUGGESTION = 14;
    public static final int COMPLAINT = 15;
    public static final int MOBILE_NUMBER_UPDATE = 16;
    /**
     * Starts at 0, which matches no constant, so getServiceName gives "KSADefault" until a type is
     * set; reset uses -1 to the same effect.
     */
    public static int serviceType;
    public static String customServiceName;


    public static void reset(){
        serviceType = -1;
        customServiceName = "";
    }

    public static ServiceSession getInstance() {
        if (instance == null) {
            instance = new ServiceSession();
        }
        return instance;
    }

    /**
     * US locale forces a dot decimal separator with two places, e.g. 12.5 becomes "12.50".
     */
    public String formatAmount(Double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }


    public String getServiceName() {
        switch (serviceType) {
            case LOGIN:
                return "KSALogin";
            case APPLY_FOR_PRODUCTS:
                return "KSAApplyForProducts";
            case ADD_BENEFICIARY:
                return "KSAAddbeneficiary";
            // The five dynamic types share no fixed name and return whatever setCustomServiceName
            // stored, "" right after a type change.
            case DYNAMIC_TYPE_1:
            case DYNAMIC_TYPE_2:
            case DYNAMIC_TYPE_3:
            case DYNAMIC_TYPE_4:
            case DYNAMIC_TYPE_5:
                return customServiceName;
            case REGISTRATION:
                return "KSARegistration";
            case RESET_PASSWORD:
                return "KSAResetPassword";
            case CARD_REISSUE:
                return "KSACardReissue";
            case PIN_RESET:
                return "KSAPinReset";
            case CARD_ACTIVATION:
                return "KSACardActivation";
            case SUGGESTION:
                return "KSASuggestion";
            case COMPLAINT:
                return "KSAComplaint";
            case MOBILE_NUMBER_UPDATE:
                return "KSAMobileNumberUpdate";
            default:
                return "KSADefault";
        }
    }

    public void setCustomServiceName(String customServiceName) {
        ServiceSession.customServiceName = customServiceName;
    }

    /**
     * reset runs first and blanks customServiceName, so call setCustomServiceName after this, not
     * before.
     */
    public void setServiceType(int serviceType) {
        ServiceSession.reset();
        ServiceSession.serviceType = serviceType;
    }
}
