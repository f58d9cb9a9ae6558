/*
 * Collects telephony and mobile-network facts about the device and packs them into one JSONObject.
 * getTelephonyDetails drives the work: it reads values from the TelephonyManager, from the static
 * helpers getImei, getNetworkType and getPhoneType, and from getIpAddress, then writes them under
 * the static key names. Each Attributes constant carries a process-wide enabled flag, and a
 * disabled attribute is reported as the literal marker "__SDK_DISABLED__" instead of being read.
 * Missing or empty readings become RiskMinderConstants.DeviceKeys.nullValue. The method also
 * leaves the latest IMEI in the static imei field and the looked-up address in the instance field
 * ipAddress.
 */
package com.ca.mobile.riskminder;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import app.support.Logger;
import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RMTelephonyDetails {
	/**
	 * Starts as the placeholder. getTelephonyDetails overwrites it only when its caller passes the
	 * placeholder as ipAddressValue, and writes it under cellIpAddressKey either way.
	 */
	public Object ipAddress = RiskMinderConstants.DeviceKeys.nullValue;

	// Key names
	public static String carrierNameKey = "carrierName";
	public static String carrierIsoCountryCodeKey = "carrierIsoCountryCode";
	public static String networkTypeKey = "networkType";
	public static String phoneTypeKey = "phoneType";
	public static String simIsoCountryCodeKey = "simIsoCountryCode";
	public static String simOperatorNameKey = "simOperatorName";
	public static String simSerialNumberKey = "simSerialNumber";
	public static String subscriberIdKey = "subscriberId";
	public static String cellIpAddressKey = "cellIpAddress";
	public static String isRoamingNetworkKey = "isRoamingNetwork";
	public static String imeiNumberKey = "imeiNumber";
	public static String carrierMobileCountryCodeKey = "carrierMobileCountryCode";
	public static String carrierMobileNetworkCodeKey = "carrierMobileNetworkCode";
	/**
	 * Static, so it holds the IMEI from the most recent getTelephonyDetails call on any instance.
	 * It is null until the first call, then the IMEI text or the placeholder.
	 */
	public static Object imei;

	/**
	 * Attributes contained in the telephony JSONObject
	 */
	public enum Attributes {
		CARRIER_NAME,
		IS_ROAMING_NETWORK,
		CARRIER_ISO_COUNTRY_CODE,
		NETWORK_TYPE,
		SIM_OPERATOR_NAME,
		CARRIER_MOBILE_COUNTRY_CODE,
		CARRIER_MOBILE_NETWORK_CODE,
		SIM_ISO_COUNTRY_CODE,
		PHONE_TYPE;

		/**
		 * Enum constants are singletons, so this flag is shared by every RMTelephonyDetails
		 * instance. The constructor sets it to true, and nothing here sets it back once disable()
		 * has run.
		 */
		public boolean enabled;

		Attributes() {
			enabled = true;
		}

		public void disable() {
			enabled = false;
		}
	}

	/*
	 * IMEI Number is a unique identifier given to every Mobile handset. Getting
	 * this number requires READ_PHONE_STATE permission.
	 */
	public static Object getImei(Context applicationContext) {
		// The placeholder is returned when no TelephonyManager is available or when an exception
		// is caught. getDeviceId may itself return null, and getTelephonyDetails turns that into
		// the placeholder.
		Object returnValue = RiskMinderConstants.DeviceKeys.nullValue;
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) (applicationContext
					.getSystemService(Context.TELEPHONY_SERVICE)));
			if (telephonyManager != null) {
				returnValue = telephonyManager.getDeviceId();
			}
		} catch (SecurityException e) {
			// A SecurityException means the READ_PHONE_STATE permission was not granted. It is
			// logged and swallowed, not rethrown.
			Logger.logDebug("READ_PHONE_STATE "
					+ RiskMinderConstants.ErrorMessages.mandatoryPermissionsError);
		} catch (Exception e) {
			Logger.logDebug(RiskMinderConstants.ErrorMessages.imeiExtractionError);
		}
		return returnValue;
	}

	/**
	 * Maps the type code reported by the TelephonyManager to a readable
	 * network type name.
	 */
	public static Object getNetworkType(Context applicationContext)
			throws Exception {

		TelephonyManager tm = (TelephonyManager) applicationContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Stays the placeholder only when no TelephonyManager is available. Otherwise every
		// branch, including the default, assigns a string.
		Object networkType = RiskMinderConstants.DeviceKeys.nullValue;
		if (tm != null) {
			int phoneType = tm.getPhoneType();
			switch (phoneType) {
			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkType = "CDMA: Either IS95A or IS95B";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkType = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				networkType = " eHRPD ";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				networkType = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				networkType = "HSDPA ";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkType = "HSDPA ";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				networkType = "HSPA+ ";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				networkType = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				networkType = "iDEN";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				networkType = "LTE";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				networkType = "UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				networkType = "UNKNOWN";
				break;
			default:
				networkType = "UNKNOWN";
				break;
			}
		} else {
			// A missing service throws nothing, so callers see only the placeholder.
			Logger.logDebug(RiskMinderConstants.ErrorMessages.telephonyExtractionError);
		}
		return networkType;
	}

	/**
	 * Maps the phone type reported by the TelephonyManager to a readable name.
	 */
	public static Object getPhoneType(Context applicationContext)
			throws Exception {

		TelephonyManager tm = (TelephonyManager) applicationContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// A phone type outside the four listed cases falls through the switch and keeps the
		// placeholder. Unlike getNetworkType, a missing TelephonyManager is not logged here.
		Object phoneType = RiskMinderConstants.DeviceKeys.nullValue;
		if (tm != null) {
			switch (tm.getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_CDMA:
				phoneType = "CDMA";
				break;
			case TelephonyManager.PHONE_TYPE_GSM:
				phoneType = "GSM";
				break;

			case TelephonyManager.PHONE_TYPE_NONE:
				phoneType = "NONE";
				break;

			case TelephonyManager.PHONE_TYPE_SIP:
				phoneType = "SIP";
				break;
			}

		}
		return phoneType;
	}

	/*
	 * Getting IP address related to cellular data connection.
	 */
	public final Object getIpAddress() {
		// The loops scan every address of every interface and overwrite the result on each
		// non-loopback IPv4 match. The value returned is therefore the last such address found,
		// not the first, and with no match it is the placeholder.
		Object returnValue = RiskMinderConstants.DeviceKeys.nullValue;
		try {
			Enumeration<NetworkInterface> niEnum;
			niEnum = NetworkInterface.getNetworkInterfaces();
			while (niEnum.hasMoreElements()) {
				NetworkInterface ni = niEnum.nextElement();
				Enumeration<InetAddress> addrEnum = ni.getInetAddresses();
				while (addrEnum.hasMoreElements()) {
					InetAddress addr = addrEnum.nextElement();
					if (!addr.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(addr
								.getHostAddress())) {
							returnValue = addr.getHostAddress().toString();
						}
					}
				}
			}
		} catch (SecurityException e) {
			// Failures are logged with their throwable. The method still returns whatever was
			// found before the exception, or the placeholder.
			Logger.logDebugThrowable(
					"INTERNET "
							+ RiskMinderConstants.ErrorMessages.mandatoryPermissionsError,
					e);
		} catch (Exception e) {
			Logger.logDebugThrowable(
					RiskMinderConstants.ErrorMessages.mobileDataExtractionError,
					e);
		}
		return returnValue;
	}

	/*
	 * This method collects all the Network details available for a device and
	 * then prepares a JSONObject with these details.
	 */
	public JSONObject getTelephonyDetails(Context applicationContext,
			Object ipAddressValue) throws RMError {
		// Nothing is put into this object until every value has been gathered. Any non-JSON
		// exception thrown earlier therefore leaves it empty when it is returned.
		JSONObject telephonyObject = new JSONObject();
		// Despite its name, this is the JSON null placeholder, not an empty string. Null or empty
		// readings below are replaced with it, because org.json's put removes a key whose value is
		// a Java null.
		Object emptyString = RiskMinderConstants.DeviceKeys.nullValue;
		try {
			TelephonyManager tm = (TelephonyManager) applicationContext
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Every attribute follows one pattern. It is preset to the placeholder when enabled,
			// or to the disabled marker when not, and read only if it is enabled and the service
			// exists. A missing TelephonyManager therefore leaves enabled values as the
			// placeholder.
			Object carrierName = Attributes.CARRIER_NAME.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.CARRIER_NAME.enabled) {
				if (tm != null) {
					carrierName = tm.getNetworkOperatorName();
					if (carrierName == null || carrierName.toString().isEmpty()) {
						carrierName = emptyString;
					}
				}
			}

			Object carrierMobileCountryCode = Attributes.CARRIER_MOBILE_COUNTRY_CODE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.CARRIER_MOBILE_COUNTRY_CODE.enabled) {
				// Read only with a ready SIM, otherwise it stays the placeholder. The first three
				// characters of the network operator code are taken, so "123456" gives "123". An
				// operator string shorter than three characters yields the placeholder.
				if (tm != null
						&& tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
					carrierMobileCountryCode = (tm.getNetworkOperator() != null
							&& tm.getNetworkOperator().toString().length() > 0 && tm
								.getNetworkOperator().toString().length() >= 3) ? tm
							.getNetworkOperator().toString().substring(0, 3)
							: emptyString;
				}
			}

			Object carrierMobileNetworkCode = Attributes.CARRIER_MOBILE_NETWORK_CODE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.CARRIER_MOBILE_NETWORK_CODE.enabled) {
				if (tm != null
						&& tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
					// Everything after the first three characters is taken, so "123456" gives
					// "456". A string of three characters or fewer gives the placeholder.
					carrierMobileNetworkCode = (tm.getNetworkOperator() != null && tm
							.getNetworkOperator().toString().length() > 3) ? tm
							.getNetworkOperator().toString().substring(3)
							: emptyString;
				}
			}

			Object simOperatorName = Attributes.SIM_OPERATOR_NAME.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.SIM_OPERATOR_NAME.enabled) {
				// Like the mobile country and network codes, the SIM operator name needs a ready
				// SIM. The carrier name and the two ISO codes are read regardless of SIM state.
				if (tm != null
						&& tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
					simOperatorName = tm.getSimOperatorName();
					if (simOperatorName == null
							|| simOperatorName.toString().isEmpty()) {
						simOperatorName = emptyString;
					}
				}
			}

			Object carrierIsoCountryCode = Attributes.CARRIER_ISO_COUNTRY_CODE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.CARRIER_ISO_COUNTRY_CODE.enabled) {
				if (tm != null) {
					carrierIsoCountryCode = tm.getNetworkCountryIso();
					if (carrierIsoCountryCode == null
							|| carrierIsoCountryCode.toString().isEmpty()) {
						carrierIsoCountryCode = emptyString;
					}
				}
			}

			Object networkType = Attributes.NETWORK_TYPE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.NETWORK_TYPE.enabled) {
				// getNetworkType and getPhoneType each fetch the TelephonyManager again. An
				// exception from either reaches the generic catch below, and an empty object is
				// returned.
				networkType = getNetworkType(applicationContext);
				if (networkType == null || networkType.toString().isEmpty()) {
					networkType = emptyString;
				}
			}

			Object phoneType = Attributes.PHONE_TYPE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.PHONE_TYPE.enabled) {
				phoneType = getPhoneType(applicationContext);
				if (phoneType == null || phoneType.toString().isEmpty()) {
					phoneType = emptyString;
				}
			}

			Object simIsoCountryCode = Attributes.SIM_ISO_COUNTRY_CODE.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.SIM_ISO_COUNTRY_CODE.enabled) {
				if (tm != null) {
					simIsoCountryCode = tm.getSimCountryIso();
					if (simIsoCountryCode == null
							|| simIsoCountryCode.toString().isEmpty()) {
						simIsoCountryCode = emptyString;
					}
				}
			}

			// These two values have no Attributes constant, so they are read whatever the flags
			// say. A SecurityException from a missing READ_PHONE_STATE permission is logged and
			// the remaining steps continue.
			Object simSerialNumber = emptyString;
			Object subscriberId = emptyString;

			try {
				if (tm != null) {
					simSerialNumber = tm.getSimSerialNumber();
					subscriberId = tm.getSubscriberId();
					if (simSerialNumber == null
							|| simSerialNumber.toString().isEmpty()) {
						simSerialNumber = emptyString;
					}

					if (subscriberId == null
							|| subscriberId.toString().isEmpty()) {
					}
				}
			} catch (SecurityException e) {
				Logger.logDebugThrowable(
						"READ_PHONE_STATE "
								+ RiskMinderConstants.ErrorMessages.mandatoryPermissionsError,
						e);
			}

			if (ipAddressValue.equals(emptyString)) {
				ipAddress = getIpAddress();
				if (ipAddress.toString().equalsIgnoreCase("0.0.0.0"))
					ipAddress = emptyString;
			}

			Object isRoamingNetwork = Attributes.IS_ROAMING_NETWORK.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.IS_ROAMING_NETWORK.enabled) {
				if (tm != null) {
					isRoamingNetwork = tm.isNetworkRoaming() ? Boolean.TRUE
							: Boolean.FALSE;
				}
			}

			// getImei catches its own exceptions, so this step does not throw. Its result is kept
			// in the static imei field.
			imei = getImei(applicationContext);
			if (imei == null || imei.toString().isEmpty()) {
				imei = emptyString;
			}

			// All writes happen in one block after the reads, so a JSONException from here is the
			// only failure that escapes as RMError.
			telephonyObject.put(imeiNumberKey, imei);
			telephonyObject.put(carrierIsoCountryCodeKey, carrierIsoCountryCode);
			telephonyObject.put(carrierNameKey, carrierName);
			telephonyObject.put(carrierMobileCountryCodeKey,
					carrierMobileCountryCode);
			telephonyObject.put(simOperatorNameKey, simOperatorName);
			telephonyObject.put(carrierMobileNetworkCodeKey,
					carrierMobileNetworkCode);
			telephonyObject.put(networkTypeKey, networkType);
			telephonyObject.put(phoneTypeKey, phoneType);
			telephonyObject.put(simIsoCountryCodeKey, simIsoCountryCode);
			telephonyObject.put(isRoamingNetworkKey, isRoamingNetwork);
			telephonyObject.put(cellIpAddressKey, ipAddress);
			telephonyObject.put(simSerialNumberKey, simSerialNumber);
			telephonyObject.put(subscriberIdKey, simSerialNumber);
		} catch (JSONException e) {
			Logger.logDebugThrowable(
					RiskMinderConstants.ErrorCodes.dnaErrorCode
							+ RiskMinderConstants.ErrorMessages.dnaPreparationError,
					e);
			// JSON failures are rethrown as RMError with the DNA error code. Every other exception
			// is only logged with the telephony code, and the method returns normally.
			throw new RMError(e, RiskMinderConstants.ErrorCodes.dnaErrorCode,
					RiskMinderConstants.ErrorMessages.dnaPreparationError);
		} catch (Exception e) {
			Logger.logDebugThrowable(
					RiskMinderConstants.ErrorCodes.telephonyErrorCode
							+ RiskMinderConstants.ErrorMessages.telephonyExtractionError,
					e);
		}
		return telephonyObject;
	}
}
