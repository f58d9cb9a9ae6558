/*
 * Builds a fresh JSON object holding two extra device facts, the number of accounts on the device
 * and whether the keyguard is secure. Each fact is collected only while its Attributes constant is
 * enabled. A disabled fact is stored as "__SDK_DISABLED__", and a fact that cannot be read is
 * stored as the RiskMinderConstants null placeholder.
 */
package com.ca.mobile.riskminder;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.Logger;

public class RMExtraDetails {


    /**
     * The enabled flags are static state shared by every caller in the process, so disable()
     * changes all later collections.
     */
    public enum Attributes{

        ACCOUNT,
        SECURITY_POLICY;

        public boolean enabled = true;

        Attributes(){}

        public void disable() {
            this.enabled = false;
        }
    }

    // Extra Details
    public String ACCOUNT_KEY = "account";
    // Extra Details
    public String SECURITY_POLICY_KEY = "securityPolicy";

    public JSONObject collectExtraDetails(Context context) throws RMError {
        JSONObject details = new JSONObject();
        try {
            try {
                if (Attributes.ACCOUNT.enabled) {

                        PackageManager packageManager = context.getPackageManager();
                        String packageName = context.getPackageName();
                        // The permission is checked at run time, so AccountManager is queried only
                        // when it is granted. Only the count is stored, so two accounts give 2.
                        int res = packageManager.checkPermission(Manifest.permission.GET_ACCOUNTS, packageName);
                        if (res == PackageManager.PERMISSION_GRANTED) {
                            AccountManager am = AccountManager.get(context);
                            details.put(ACCOUNT_KEY, am.getAccounts().length);
                        } else {
                            details.put(ACCOUNT_KEY, RiskMinderConstants.DeviceKeys.nullValue);
                        }

                } else {
                    details.put(ACCOUNT_KEY, "__SDK_DISABLED__");
                }
            } catch (Exception ecp) {
                Logger.logDebugThrowable("Exception while extracting Account Information", ecp);
                details.put(ACCOUNT_KEY, RiskMinderConstants.DeviceKeys.nullValue);
            }

            // This block has no inner catch, so any exception here other than a JSONException
            // leaves the method.
            if (Attributes.SECURITY_POLICY.enabled) {
                // Security Policy.
                KeyguardManager km = (KeyguardManager) context
                        .getSystemService(Context.KEYGUARD_SERVICE);
                if (km != null) {
                    details.put(SECURITY_POLICY_KEY, km.isKeyguardSecure());
                } else {
                    details.put(SECURITY_POLICY_KEY, RiskMinderConstants.DeviceKeys.nullValue);
                }
            } else {
                details.put(SECURITY_POLICY_KEY, "__SDK_DISABLED__");
            }
        } catch (JSONException e) {
            Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", e);
            throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
        }

        return details;
    }
}
