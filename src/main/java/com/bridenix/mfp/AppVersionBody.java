/*
 * Carries an app version value and an app type as strings, and Gson maps each field to the key in
 * its SerializedName annotation.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class AppVersionBody {

    @SerializedName("appUpdateVersion")
    public String appUpdateVersion;

    @SerializedName("appType")
    public String appType;


    public AppVersionBody() {
    }


    public String getAppType() {
        return appType;
    }

    public String getAppUpdateVersion() {
        return appUpdateVersion;
    }


    public void setAppType(String appType) {
        this.appType = appType;
    }


    public void setAppUpdateVersion(String appUpdateVersion) {
        this.appUpdateVersion = appUpdateVersion;
    }
}
