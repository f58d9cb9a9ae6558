/*
 * Builds a JSON snapshot of the device's Bluetooth state. Each field is controlled by a switch in
 * the nested Attributes enum. getBluetoothDetails reads the adapter from the system Bluetooth
 * service only when at least one switch is on, and writes the placeholder "__SDK_DISABLED__" for
 * each switched-off field. The enabled flags live on enum constants, so a disable() call affects
 * every later snapshot in the process. JSON failures are logged and rethrown as RMError code 1007.
 */
package com.ca.mobile.riskminder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.ca.mobile.riskminder.RiskMinderConstants.DeviceKeys;
import app.support.Logger;

public class RMBluetoothDetails {

	public static String macAddressKey = "macAddress";
	public static String supportedKey = "supported";
	public static String connectedKey = "connected";

	public JSONObject getBluetoothDetails(Context context) throws RMError {
		JSONObject jsonObject = new JSONObject();
		try {
			Object value = JSONObject.NULL;
			// With both switches off the Bluetooth service is never queried, and all three keys
			// get the placeholder, including connected, which no other branch writes.
			if (!Attributes.SUPPORTED.enabled && !Attributes.MAC_ADDRESS.enabled) {
				jsonObject.put(connectedKey, "__SDK_DISABLED__");
				jsonObject.put(macAddressKey, "__SDK_DISABLED__");
				jsonObject.put(supportedKey, "__SDK_DISABLED__");
			} else {
				BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
				BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
				if (Attributes.SUPPORTED.enabled) {
					if (bluetoothAdapter != null) {
						jsonObject.put(supportedKey, true);
					} else {
						jsonObject.put(supportedKey, false);
					}
				} else {
					jsonObject.put(supportedKey, "__SDK_DISABLED__");
				}
				if (Attributes.MAC_ADDRESS.enabled) {
					if (bluetoothAdapter != null) {
						value = bluetoothAdapter.getAddress();
						// An empty or absent address is normalized to DeviceKeys.nullValue. When
						// there is no adapter at all, value keeps its initial JSONObject.NULL.
						if (value == null || value.toString().isEmpty()) {
							value = DeviceKeys.nullValue;
						}
					}
					jsonObject.put(macAddressKey, value);
				} else {
					jsonObject.put(macAddressKey, "__SDK_DISABLED__");
				}
			}
			return jsonObject;
		} catch (JSONException jsonError) {
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", jsonError);
			throw new RMError(jsonError, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
	}

	/**
	 * Each constant starts enabled. disable() switches it off for the rest of the process, since
	 * enum constants are single shared instances.
	 */
	public enum Attributes {

		//@formatter:off
		MAC_ADDRESS("macAddress"),
		SUPPORTED("supported");
		//@formatter:on

		public boolean enabled;
		public String key;

		private Attributes(String key) {
			this.key = key;
			this.enabled = true;
		}

		public void disable() {
			this.enabled = false;
		}

	}

	/**
	 * Writes the given value under every attribute key, whether or not that attribute is enabled.
	 */
	public static JSONObject fillAllAttributes(Object value) throws RMError {
		JSONObject jsonObject = new JSONObject();
		try {
			for (Attributes attribute : Attributes.values()) {
				boolean enabled = attribute.enabled;
				jsonObject.put(attribute.key, value);
			}
			return jsonObject;
		} catch (JSONException jsonError) {
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", jsonError);
			throw new RMError(jsonError, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
	}
}
