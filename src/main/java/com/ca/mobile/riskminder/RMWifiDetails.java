/*
 * Gathers Wi-Fi details into a JSONObject: whether Wi-Fi is enabled, the MAC and IPv4 address of
 * the connection, and the DHCP netmask, gateway and broadcast address. getWifiDetails reads
 * WifiManager, turns each packed int address into dotted text with formatIpAddress, and honours
 * the shared enabled flags in Attributes. A disabled attribute is written as "__SDK_DISABLED__".
 * When the Wi-Fi state permission is missing, the whole result is replaced by buildWithValue's
 * placeholder object. The static ipAddress field is reset and refilled during each call.
 */
package com.ca.mobile.riskminder;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.support.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class RMWifiDetails {

	public static String macAddressKey = "macAddress";
	public static String ipAddressKey = "ipAddress";
	public static String netmaskAddressKey = "netmaskAddress";
	public static String gatewayAddressKey = "gatewayAddress";
	public static String broadcastAddressKey = "broadcastAddress";
	public static String connectedKey = "connected";

	/**
	 * Static and set again by each getWifiDetails call, to the placeholder when Wi-Fi is off.
	 */
	public static Object ipAddress = RiskMinderConstants.DeviceKeys.nullValue;

	/**
	 * Each constant pairs its JSON key, which matches the static key fields above, with a
	 * process-wide enabled flag. The MAC and IP address have no constant, so they cannot be
	 * disabled.
	 */
	public enum Attributes {
		CONNECTED("connected"),
		NETMASK("netmaskAddress"), 
		GATEWAY("gatewayAddress"),
		BROADCAST("broadcastAddress");

		public String key;

		public boolean enabled;

		Attributes(String key) {
			this.key = key;
			this.enabled = true;
		}

		public void disable() {
			enabled = false;
		}
	}

	/**
	 * The flag lives on the shared enum constant, so disabling affects every caller for the rest
	 * of the process, and nothing here re-enables it.
	 */
	public static void disableAttribute(Attributes key) {
		key.disable();
	}

	/**
	 * Only the four Attributes keys are filled, each with value, and their enabled flags are
	 * ignored. macAddress and ipAddress are absent from the result.
	 */
	public static JSONObject buildWithValue(Object value) throws RMError {
		JSONObject jsonObj = new JSONObject();
		try {
			for (Attributes attr : Attributes.values()) {
				jsonObj.put(attr.key, value);
			}
		} catch (JSONException e) {
			Logger.logDebugThrowable(
					RiskMinderConstants.ErrorCodes.dnaErrorCode
							+ RiskMinderConstants.ErrorMessages.dnaPreparationError,
					e);
			throw new RMError(e, RiskMinderConstants.ErrorCodes.dnaErrorCode, RiskMinderConstants.ErrorMessages.dnaPreparationError);
		}
		return jsonObj;
	}

	public static Object formatIpAddress(int ipaddress) {
		try {
			return (ipaddress & 0xFF) + "." + ((ipaddress >> 8) & 0xFF) + "."
					+ ((ipaddress >> 16) & 0xFF) + "."
					+ ((ipaddress >> 24) & 0xFF);
		} catch (Exception e) {
			Logger.logDebugThrowable("Exception while generating IP Address", e);
			return RiskMinderConstants.DeviceKeys.nullValue;
		}
	}

	public JSONObject getWifiDetails(Context applicationContext)
			throws RMError {

		JSONObject wifiObject = new JSONObject();

		try {
			Object emptyString = RiskMinderConstants.DeviceKeys.nullValue;
			WifiManager wifiManager = (WifiManager) applicationContext
					.getSystemService(Context.WIFI_SERVICE);
			// A null WifiManager makes these calls throw a NullPointerException. Only
			// SecurityException and JSONException are caught below, so it propagates to the
			// caller.
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			// WiFi connected Status
			if (Attributes.CONNECTED.enabled) {
				// The stored value is whether Wi-Fi is enabled, as reported by isWifiEnabled.
				wifiObject.put(connectedKey, wifiManager.isWifiEnabled());
			} else {
				wifiObject.put(connectedKey, "__SDK_DISABLED__");
			}

			Object macAddress;
			ipAddress = emptyString;
			// Mac Address
			if (wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
				if (wifiManager.isWifiEnabled()) {
					ipAddress = formatIpAddress(wifiInfo.getIpAddress());
				}

				if (macAddress == null || macAddress.toString().isEmpty()) {
					macAddress = emptyString;
				}
				if (ipAddress == null || ipAddress.toString().isEmpty()) {
					ipAddress = emptyString;
				}

			} else {
				Logger.logDebug(RiskMinderConstants.ErrorMessages.wifiMacIpExtractionError);
				macAddress = emptyString;
			}

			wifiObject.put(macAddressKey, macAddress);
			wifiObject.put(ipAddressKey, ipAddress);

			DhcpInfo info = wifiManager.getDhcpInfo();

			// Network mask
			Object netmaskAddress = Attributes.NETMASK.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.NETMASK.enabled) {
				if (info != null) {
					netmaskAddress = formatIpAddress(info.netmask);
				}
			}

			Object gatewaAddress = Attributes.GATEWAY.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.GATEWAY.enabled) {
				if (info != null) {
					gatewaAddress = formatIpAddress(info.gateway);

					if (gatewaAddress == null
							|| gatewaAddress.toString().isEmpty()) {
						gatewaAddress = emptyString;
					}
				}
			}

			Object broadcastAddress = Attributes.BROADCAST.enabled ? emptyString
					: "__SDK_DISABLED__";
			if (Attributes.BROADCAST.enabled) {
				if (info != null) {

					int broadcast = (info.ipAddress & info.netmask)
							| ~info.netmask;
					broadcastAddress = formatIpAddress(broadcast);

					if (broadcastAddress == null
							|| broadcastAddress.toString().isEmpty()) {
						broadcastAddress = emptyString;
					}
				}
			}

			wifiObject.put(netmaskAddressKey, netmaskAddress);
			wifiObject.put(gatewayAddressKey, gatewaAddress);
			wifiObject.put(broadcastAddressKey, broadcastAddress);
		} catch (SecurityException e) {
			Logger.logDebugThrowable("ACCESS_WIFI_STATE "
					+ RiskMinderConstants.ErrorMessages.mandatoryPermissionsError, e);
			// Any partial entries are discarded. They are replaced by the four Attributes keys
			// holding the placeholder, so macAddress and ipAddress are missing from this result.
			wifiObject = buildWithValue(RiskMinderConstants.DeviceKeys.nullValue);
		} catch (JSONException e) {
			Logger.logDebugThrowable(RiskMinderConstants.ErrorCodes.dnaErrorCode
					+ RiskMinderConstants.ErrorMessages.dnaPreparationError, e);
			throw new RMError(e, RiskMinderConstants.ErrorCodes.dnaErrorCode, RiskMinderConstants.ErrorMessages.dnaPreparationError);
		}
		return wifiObject;
	}
}
