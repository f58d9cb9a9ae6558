/*
 * Holds the shared constants of the device-data collector: JSON key names, log messages, numeric
 * error codes, and platform, version, count and timeout numbers. Every field is static and final
 * and is read directly by classes such as RMTelephonyDetails and RMWifiDetails. The placeholder
 * for unavailable values, DeviceKeys.nullValue, is JSONObject.NULL. org.json writes it as a JSON
 * null, and its equals also returns true for a Java null.
 */
package com.ca.mobile.riskminder;

import org.json.JSONObject;

public class RiskMinderConstants {
	/*
	 * This interface defines the keys which will be used for binding different
	 * device details.
	 */
	public interface DeviceKeys {
		/**
		 * Fields declared in an interface are implicitly public, static and final, so these
		 * modifiers only restate the language rule.
		 */
		public final static String collectorKey = "collector";
		public final static String collectorVersionKey = "collectorVersion";
		public final static String systemKey = "system";
		public final static String browserKey = "browser";
		public final static String screenKey = "screen";
		public final static String telephonyKey = "telephony";
		public final static String wifiKey = "wifi";
		public final static String extraKey = "extra";
		public final static String uniqueDeviceIdKey = "uniqueDeviceId";

		public final static String bluetoothKey = "bluetooth";

		// location keys
		public final static String locationKey = "location";
		public final static String latitudeKey = "latitude";
		public final static String longitudeKey = "longitude";
		public final static String deviceSignatureKey = "deviceSignature";
		public final static String cameraKey = "camera";

		public final static String ipAddressKey = "ipAddress";

		/**
		 * RMTelephonyDetails and RMWifiDetails write this same text as a literal for disabled
		 * attributes, so changing it here does not change their output.
		 */
		public final static String sdkDisabledMarker = "__SDK_DISABLED__";

		public final static String userEnabledKey = "userEnabled";

		public final static String userAgentKey = "userAgent";
		
		/**
		 * Use this value for all the Json key-value pairs whose value is not
		 * available.
		 */
		public static final Object nullValue = JSONObject.NULL;
	}

	/* The following static string fields indicate various error messages */
	public interface ErrorMessages {
		/**
		 * Callers log these texts alone or with a prefix, such as a permission name like
		 * "READ_PHONE_STATE " or an ErrorCodes value.
		 */
		public static final String wifiExtractionError = "Exception while extracting the wifi details";
		public static final String bluetoothExtractionError = "Exception while extracting the bluetooth details";
		public static final String locationExtractionError = "Exception while extracting Location Details";
		public static final String screenExtractionError = "Exception while extracting the screen details.";
		public static final String telephonyExtractionError = "Exception while extracting the telephony details.";
		public static final String deviceExtractionError = "Exception while extracting the devie details.";
		public static final String dnaPreparationError = "Exception while preparing String Object which binds all the device DNA details.";
		public static final String cameraExtractionError = "Exception while extracting Camera Details";
		public static final String memoryExtractionError = "Exception while extracting Memory Details";
		public static final String hardDiskExtractionError = "Exception while extracting Hard Disk Details";
		public static final String processorExtractionError = "Exception while extracting Processor Details";
		public static final String wifiMacIpExtractionError = "Exception while extracting wifi Mac Address and IP Address";
		public static final String wifiNetmaskExtractionError = "Exception while extracting wifi Netmask, Gateway and Broadcast Address";
		public static final String mandatoryPermissionsError = "Mandatory permissions are not given";
		public static final String requiredPermissionsError = "Required Permissions are not given";
		public static final String imeiExtractionError = "Exception while extracting IMEI Number";
		public static final String accountExtractionError = "Exception while extracting Account Information";
		public static final String mobileDataExtractionError = "Exception while extracting Mobile Data Connection Information";
	}

	/* The following static int fields indicate various error codes */
	public interface ErrorCodes {
		/**
		 * These codes are passed to RMError and are also concatenated onto a message for logging
		 * with no separator. For example, dnaErrorCode plus dnaPreparationError logs as
		 * "1007Exception while preparing...".
		 */
		public static final int wifiErrorCode = 1001;
		public static final int bluetoothErrorCode = 1002;
		public static final int locationErrorCode = 1003;
		public static final int screenErrorCode = 1004;
		public static final int telephonyErrorCode = 1005;
		public static final int deviceErrorCode = 1006;
		public static final int dnaErrorCode = 1007;
		public static final int cameraErrorCode = 1008;
		public static final int memoryErrorCode = 1009;
		public static final int hardDiskErrorCode = 1011;
	}

	// Platform Name
	public static final String platformName = "Android";
	public static final String deviceIdKey = "rmdeviceid";
	public static final String sdkVersion = "8.1.0";

	public static final int maxEntries = 100;

	public static final int shortTimeout = 3000;

	public static final int mediumTimeout = 10000;

	public static final int longTimeout = 15000;
}
