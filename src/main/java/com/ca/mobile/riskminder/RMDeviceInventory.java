package com.ca.mobile.riskminder;

import android.content.Context;

import java.util.List;

import app.support.RiskCallback;

/**
 * Implements RMOptionalAttributes only to inherit its category constants and the
 * optionalAttributes enum, because that interface declares no methods. Instances are obtained
 * through the static factories.
 */
public abstract class RMDeviceInventory implements RMOptionalAttributes{

    /**
     * To be used instead of {@link #createWithInterval(android.content.Context, long, DDNA_Mode)}.
     *
     * @param context
     *            application context
     * @param mode
     *            mode of operation
     */
    public static RMDeviceInventory create(
            final android.content.Context context, final DDNA_Mode mode) {
        return null;
    }

    /**
     * DDNA mode of operation
     */
    public enum DDNA_Mode {
         DEFAULT,
         SERVER,
         CUSTOM,
        SDK

    }

    /**
     * Creates an instance of this class with interval measured in
     * milliseconds
     *
     * @param context
     *            application context
     * @param intervalMillis
     *            interval in milliseconds
     * @param mode
     *            mode of operation
     * @return
     */
    public static RMDeviceInventory createWithInterval(
            final android.content.Context context, final long intervalMillis,
            final DDNA_Mode mode) {
        // The interval is taken in milliseconds, for example 60000 for one minute.
        return null;
    }

    /**
     *
     * Sets the server url of the device inventory service
     *
     * @param myUrl the url of the device inventory service
     *
     */
    public abstract void setServerUrl(String myUrl);

    /**
     * Returns the inventory id.
     * @return inventory id.
     */
    public abstract String getInventoryId();

    /**
     * Returns the device fingerprint.
     * @return device fingerprint.
     */
    public abstract String getDeviceFingerprint();

    /**
     * Returns the device model.
     * @return device model.
     */
    public abstract String getDeviceModel();

    /**
     * Sets the optional attributes to track in collection of device inventory.
     * @param attributes optional attributes that may be tracked
     * @see com.ca.mobile.riskminder.RMOptionalAttributes.optionalAttributes
     */
    public abstract void setOptionalAttributes(List<RMOptionalAttributes.optionalAttributes> attributes);

    /**
     * Registers a callback for device inventory events.
     * @param callback
     */
    public abstract void setCallback(RiskCallback callback);

    /**
     * Enables/disables the DDNA (device inventory) action
     * @param enable
     */
    public abstract void setEnabled(boolean enable);

}
