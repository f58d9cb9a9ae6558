/*
 * Lists the optional device attributes and tags each one with a category string taken from the
 * constants at the end of the interface. getCategory returns that tag, so callers can group
 * attributes by source, such as location, wifi, camera, bluetooth, telephony, system and extra.
 * The system and extra entries have the same names as the constants of RMDeviceDetails.Attributes
 * and RMExtraDetails.Attributes.
 */
package com.ca.mobile.riskminder;

public interface RMOptionalAttributes {
    /**
     * Optional attributes and the category each belongs to.
     */
    static enum optionalAttributes {

        /**
         * The enum constructors can read the interface strings during enum initialization because
         * interface fields set from literals are compile-time constants.
         */
        LATITUDE(RMOptionalAttributes.LOCATION_CATEGORY),
        LONGITUDE(RMOptionalAttributes.LOCATION_CATEGORY),


        NETMASK(RMOptionalAttributes.WIFI_CATEGORY),
        BROADCAST(RMOptionalAttributes.WIFI_CATEGORY),
        GATEWAY(RMOptionalAttributes.WIFI_CATEGORY),
        CONNECTED(RMOptionalAttributes.WIFI_CATEGORY),

        FRONT_CAM_SUPPORTED_PICTURE_FORMATS(RMOptionalAttributes.CAMERA_CATEGORY),
        REAR_CAM_SUPPORTED_PICTURE_FORMATS(RMOptionalAttributes.CAMERA_CATEGORY),
        FRONT_CAM_SUPPORTED_PICTURE_SIZES(RMOptionalAttributes.CAMERA_CATEGORY),
        REAR_CAM_SUPPORTED_PICTURE_SIZES(RMOptionalAttributes.CAMERA_CATEGORY),
        NUMBER_OF_CAMERAS(RMOptionalAttributes.CAMERA_CATEGORY),
        REAR_CAM(RMOptionalAttributes.CAMERA_CATEGORY),
        FRONT_CAM(RMOptionalAttributes.CAMERA_CATEGORY),
        AUTO_FOCUS(RMOptionalAttributes.CAMERA_CATEGORY),
        FLASH(RMOptionalAttributes.CAMERA_CATEGORY),

        /**
         * These bluetooth names have no prefix, so MAC_ADDRESS and SUPPORTED are told apart from
         * other sources only by their category.
         */
        MAC_ADDRESS(RMOptionalAttributes.BLUETOOTH_CATEGORY),
        SUPPORTED(RMOptionalAttributes.BLUETOOTH_CATEGORY),
        BLUETOOTH_CONNECTED(RMOptionalAttributes.BLUETOOTH_CATEGORY),

        CARRIER_NAME(RMOptionalAttributes.TELEPHONY_CATEGORY),
        IS_ROAMING_NETWORK(RMOptionalAttributes.TELEPHONY_CATEGORY),
        CARRIER_ISO_COUNTRY_CODE(RMOptionalAttributes.TELEPHONY_CATEGORY),
        NETWORK_TYPE(RMOptionalAttributes.TELEPHONY_CATEGORY),
        SIM_OPERATOR_NAME(RMOptionalAttributes.TELEPHONY_CATEGORY),
        CARRIER_MOBILE_COUNTRY_CODE(RMOptionalAttributes.TELEPHONY_CATEGORY),
        CARRIER_MOBILE_NETWORK_CODE(RMOptionalAttributes.TELEPHONY_CATEGORY),
        SIM_ISO_COUNTRY_CODE(RMOptionalAttributes.TELEPHONY_CATEGORY),
        PHONE_TYPE(RMOptionalAttributes.TELEPHONY_CATEGORY),


        /**
         * These three entries have the same names as the constants of RMDeviceDetails.Attributes.
         */
        RADIO(RMOptionalAttributes.SYSTEM_CATEGORY),
        DEBUGGER_ATTACHED(RMOptionalAttributes.SYSTEM_CATEGORY),
        LOCALE(RMOptionalAttributes.SYSTEM_CATEGORY),

        ACCOUNT(RMOptionalAttributes.EXTRA_CATEGORY),
        SECURITY_POLICY(RMOptionalAttributes.EXTRA_CATEGORY);

        /**
         * The category field is public and not final. Because enum constants are singletons,
         * assigning it changes what getCategory returns everywhere in the process.
         */
        public String category;

        optionalAttributes(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

    }

    /**
     * Pre-defined categories for attributes.
     */
    String SYSTEM_CATEGORY = "system";
    /**
     * No enum constant uses this category, so grouping the attributes by "screen" finds none.
     */
    String SCREEN_CATEGORY = "screen";
    String TELEPHONY_CATEGORY = "telephony";
    String WIFI_CATEGORY = "wifi";
    String BLUETOOTH_CATEGORY = "bluetooth";
    String CAMERA_CATEGORY = "camera";
    String EXTRA_CATEGORY = "extra";
    String LOCATION_CATEGORY = "location";

}
