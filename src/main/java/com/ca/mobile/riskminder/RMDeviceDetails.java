package com.ca.mobile.riskminder;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.Logger;

/**
 * Collects Device Details and returns the same using {@link #collectDeviceDetails(Context)} method
 */
public class RMDeviceDetails {

	/**
	 * These cached fields are static, so every collection on any instance overwrites them. They
	 * hold the most recent values, and cachedDetail is not assigned in this class.
	 */
	public static Object cachedDetail = null;
	public static Object cachedAndroidId;
	public static Object cachedDiskTotal;
	public static Object cachedTotalMemory;
	/**
	 * Stays 0 until a collection counts the cpuN entries. If counting fails before the assignment,
	 * the count from the previous run is kept.
	 */
	public static int cpuCount = 0;

	// Device Details
	public JSONObject details = new JSONObject();

	public static final int DEFAULT_LIMIT = 3;

	/**
	 * Key to access total memory of the device
	 */
	public static String TOTAL_MEMORY_KEY = "totalMemory";

	/**
	 * Key to access process name of the device
	 */
	public static String PROCESS_NAME_KEY = "processName";

	/**
	 * Key to access system name of the device
	 */
	public static String SYSTEM_NAME_KEY = "systemName";

    /**
     * Enum of attributes with default values in enabled state
     */
    public static enum Attributes {
        LOCALE(true),
        RADIO(true),
        DEBUGGER_ATTACHED(true);
        public boolean enabled;

        Attributes(boolean enabled) {
            this.enabled = enabled;
        }

        public void disable() {
            this.enabled = false;
        }
    }


	/**
	 * Accepts the cpuN entries of the cpu directory.
	 */
	public class CpuDirectoryFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			// Only entries named "cpu" plus digits count, so cpu0 to cpu7 gives 8 and cpufreq or
			// cpuidle are skipped.
			if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Key to access the display name of the locale
	 */
	public static String LOCALE_KEY = "locale";

	/**
	 * Key to access the android id of the device.
	 */
	public static String ANDROID_ID_KEY = "androidId";

	/**
	 * Key to access OS Version
	 */
	public static String OS_VERSION_KEY = "osVersion";

	/**
	 * Key to access device name
	 */
	public static String DEVICE_NAME_KEY = "deviceName";

	/**
	 * Name as defined by the manufacturer of the device or development branch
	 */
	public static String MODEL_KEY = "model";

	/**
	 * The name of the underlying board
	 */
	public static String BOARD_KEY = "board";

	/**
	 * The consumer-visible brand with which the product/hardware will be
	 * associated
	 */
	public static String BRAND_KEY = "brand";

	/**
	 * Key to access the build host
	 */
	public static String HOST_KEY = "host";

	/**
	 * key to access either a changelist number or a label like "M4-rc20"
	 */
	public static String ID_KEY = "id";

	/**
	 * name of the overall product
	 */
	public static String PRODUCT_KEY = "product";

	/**
	 * build type
	 */
	public static String TYPE_KEY = "type";

	/**
	 * build user
	 */
	public static String USER_KEY = "user";

	/**
	 * The name of the instruction set (CPU type plus ABI convention) of
	 * native code
	 */
	public static String CPU_ABI_KEY = "cpuAbi";

	/**
	 * The name of the second instruction set (CPU type plus ABI convention) of
	 * native code
	 */
	public static String CPU_ABI2_KEY = "cpuAbi2";

	/**
	 * hardware name
	 */
	public static String HARDWARE_KEY = "hardware";

	/**
	 * key to access manufacturer details
	 */
	public static String MANUFACTURER_KEY = "manufacturer";

	/**
	 * key to access the serial number
	 */
	public static String SERIAL_KEY = "serial";

	/**
	 * key to access description of the build tags, like unsigned,debug
	 */
	public static String TAGS_KEY = "tags";

	/**
	 * key to access Radio firmware version number
	 */
	public static String RADIO_KEY = "radio";

	/**
	 * Key to access platform
	 */
	public static String PLATFORM_KEY = "platform";

	/**
	 * Key to access jail broken
	 */
	public static String JAIL_BROKEN_KEY = "jailBroken";

	/**
	 * Key which indicates whether debugger is attached.
	 */
	public static String DEBUGGER_ATTACHED_KEY = "debuggerAttached";

	/**
	 * Key to access total number of processors
	 */
	public static String PROCESSOR_COUNT_KEY = "numberOfProcessors";

	/**
	 * Key to access time zone
	 */
	public static String TIME_ZONE_KEY = "timeZone";

	/**
	 * Key which indicates the total hard disk space available to the user.
	 */
	public static String TOTAL_DISK_SPACE_KEY = "totalDiskSpace";

	/**
	 * Reports whether the command printed any output. The process is destroyed and its streams
	 * are closed afterwards.
	 */
	public static boolean runCommand(String command) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			return reader.readLine() != null;
		}catch (IOException e) {
			return false;
		} finally {
			if (process != null) {
				closeQuietly(process.getInputStream());
				closeQuietly(process.getErrorStream());
				closeQuietly(process.getOutputStream());
				process.destroy();
			}
		}
	}

	private static void closeQuietly(Closeable stream) {
		try {
			stream.close();
		} catch (IOException e) {
			// ignored
		}
	}

	/**
	 * The cheapest check runs first: build tags, then one file lookup, then up to three process
	 * launches. The || chain stops at the first true.
	 */
	public static boolean isRooted() {
		String buildTags = Build.TAGS;

		String filePath = "/system/app/Superuser.apk";

		// A TAGS value containing "test-keys" is enough on its own to report the device as rooted.
		if (buildTags != null && buildTags.contains("test-keys")) {
			return true;
		}

		File binDir = new File(filePath);

		return binDir.exists() || runCommand("/system/xbin/which su") || runCommand("/system/bin/which su") || runCommand("which su");
	}

	/**
	 * This method is responsible for collecting the device details as part of Device DNA
	 * @param context
	 * @return
	 * @throws JSONException
	 * @throws RMError
	 */
	public JSONObject collectDeviceDetails(Context context)
			throws JSONException, RMError {

		Object detail;
		try{
			// populating device details
			details.put(PLATFORM_KEY, "Android" + Build.VERSION.SDK_INT);
			
			// Populating android ID of the device.
			cachedAndroidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// A missing or empty value becomes the null placeholder, and every Build field below
			// follows the same rule. This keeps each key present in the JSON.
			if(null == cachedAndroidId || cachedAndroidId.toString().isEmpty()) {
				cachedAndroidId = RiskMinderConstants.DeviceKeys.nullValue;
			}
			details.put(ANDROID_ID_KEY, cachedAndroidId);

			// if some value is not available, add the null value placeholder instead
			// for OS details
			if (null == Build.VERSION.RELEASE || Build.VERSION.RELEASE.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.VERSION.RELEASE;
			}
			details.put(OS_VERSION_KEY, detail);

			if (null == Build.DEVICE || Build.DEVICE.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.DEVICE;
			}
			details.put(DEVICE_NAME_KEY, detail);

			if (null == Build.MODEL || Build.MODEL.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.MODEL;
			}
			details.put(MODEL_KEY, detail);

			if (null == Build.BOARD || Build.BOARD.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.BOARD;
			}
			details.put(BOARD_KEY, detail);

			if (null == Build.BRAND || Build.BRAND.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.BRAND;
			}
			details.put(BRAND_KEY, detail);

			if (null == Build.HOST || Build.HOST.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.HOST;
			}
			details.put(HOST_KEY, detail);

			if (null == Build.ID || Build.ID.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.ID;
			}
			details.put(ID_KEY, detail);

			detail = Build.TYPE;
			details.put(TYPE_KEY, detail);

			if (null == Build.USER || Build.USER.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.USER;
			}
			details.put(USER_KEY, detail);

			if (null == Build.CPU_ABI || Build.CPU_ABI.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.CPU_ABI;
			}
			details.put(CPU_ABI_KEY, detail);

			if (null == Build.CPU_ABI2 || Build.CPU_ABI2.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.CPU_ABI2;
			}
			details.put(CPU_ABI2_KEY, detail);

			if (null == Build.HARDWARE || Build.HARDWARE.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.HARDWARE;
			}
			details.put(HARDWARE_KEY, detail);

			if (null == Build.MANUFACTURER || Build.MANUFACTURER.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.MANUFACTURER;
			}
			details.put(MANUFACTURER_KEY, detail);

			if (null == Build.SERIAL || Build.SERIAL.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.SERIAL;
			}
			details.put(SERIAL_KEY, detail);

			if (null == Build.TAGS || Build.TAGS.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;

			} else {
				detail = Build.TAGS;
			}
			details.put(TAGS_KEY, detail);

			Object radioVersion;
			// A disabled attribute still gets its key, with "__SDK_DISABLED__" as the value. This
			// keeps it distinguishable from an unavailable value, which gets the null placeholder.
			if (Attributes.RADIO.enabled) {
				radioVersion = Build.getRadioVersion();
				if (null == radioVersion || radioVersion.toString().isEmpty()) {
					radioVersion = RiskMinderConstants.DeviceKeys.nullValue;
				}
			} else {
				radioVersion = "__SDK_DISABLED__";
			}

			if (Attributes.LOCALE.enabled) {
				detail = context.getResources().getConfiguration().locale.getDisplayName();

				if(null == detail || detail.toString().isEmpty()) {
					detail = RiskMinderConstants.DeviceKeys.nullValue;
				}
			} else {
				detail = "__SDK_DISABLED__";
			}
			details.put(LOCALE_KEY, detail);
			details.put(RADIO_KEY, radioVersion);

			// Application label as process name
			int labelRes = context.getApplicationInfo().labelRes;
			CharSequence label = labelRes == 0 ? context.getApplicationInfo().nonLocalizedLabel : context.getString(labelRes);
			details.put(PROCESS_NAME_KEY, label == null ? RiskMinderConstants.DeviceKeys.nullValue : label.toString());

			// System Name
			details.put(SYSTEM_NAME_KEY, "Android OS");

			//Check if device is rooted.
			boolean isRooted = isRooted();
			details.put(JAIL_BROKEN_KEY, isRooted);

			// Time Zone
			detail = TimeZone.getDefault().getID().toString();

			if(null == detail || detail.toString().isEmpty()) {
				detail = RiskMinderConstants.DeviceKeys.nullValue;
			}
			details.put(TIME_ZONE_KEY, detail);

			if (Attributes.DEBUGGER_ATTACHED.enabled) {
				try {
					// Records true only when ADB_ENABLED equals 1. A missing setting reads as the
					// default 0 and gives false.
					Integer debugAttached = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
					details.put(DEBUGGER_ATTACHED_KEY, debugAttached == 1);
				} catch (Exception ecp) {
					Logger.logDebugThrowable("Exception while extracting the devie details.", ecp);
					details.put(DEBUGGER_ATTACHED_KEY, RiskMinderConstants.DeviceKeys.nullValue);
				}
			} else {
				Logger.logDebug("Exception while extracting Hard Disk Details");
				details.put(DEBUGGER_ATTACHED_KEY, "__SDK_DISABLED__");
			}

			File path = Environment.getDataDirectory();
			new StatFs(path.getPath());
			// Uses the StatFs methods from API level 18. recordHardDiskSpaceLegacy is the variant
			// for older levels.
			recordHardDiskSpace();

			// Memory Information
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);

			try {
				if (activityManager != null) {
					// Memory Info
					activityManager.getMemoryInfo(mi);
					// Converts bytes to MB by dividing by 2^20, for example 3221225472 / 1048576 =
					// 3072, with any remainder dropped. The cached copy is a string, while the
					// JSON value is a number.
					cachedTotalMemory = Long.toString(mi.totalMem / 1048576L);
					details.put(TOTAL_MEMORY_KEY,
							(mi.totalMem / 1048576L));

				} else {
					details.put(TOTAL_MEMORY_KEY, RiskMinderConstants.DeviceKeys.nullValue);
				}
			} catch (Exception ecp) {
				Logger.logDebugThrowable("Exception while extracting Memory Details", ecp);
				details.put(TOTAL_MEMORY_KEY, RiskMinderConstants.DeviceKeys.nullValue);
			}

			try {
				CpuDirectoryFilter fileFilter = new CpuDirectoryFilter();
				// It has the CPU list.
				File list = new File("/sys/devices/system/cpu/");
				// All the cpu's are listed in this array after applying filter.
				File[] cpus = list.listFiles(fileFilter);
				// listFiles returns null when the directory cannot be read. The resulting
				// NullPointerException lands in the catch below, which writes the placeholder.
				cpuCount = cpus.length;
				details.put(PROCESSOR_COUNT_KEY, cpuCount);
			} catch (Exception ecp) {
				Logger.logDebugThrowable("Exception while extracting Processor Details", ecp);
				details.put(PROCESSOR_COUNT_KEY, RiskMinderConstants.DeviceKeys.nullValue);
			}

		} catch (JSONException e) {
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", e);
			throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
		}

		return details;
	}

	/**
	 * Records the total size of the data partition in megabytes.
	 * Uses {@link StatFs#getBlockSizeLong} and {@link StatFs#getBlockCountLong}, available from API level 18.
	 * @throws JSONException
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public final void recordHardDiskSpace() throws JSONException {
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			// Example: 4096-byte blocks × 7864320 blocks = 32212254720 bytes, which is 30720 MB.
			// Unlike total memory, the value is stored as a string.
			long totalSize = stat.getBlockCountLong() * blockSize;
			cachedDiskTotal =  Long.toString(totalSize / 1048576L);
			details.put(TOTAL_DISK_SPACE_KEY, cachedDiskTotal);
		} catch (Exception e) {
			Logger.logDebug("Exception while extracting Hard Disk Details");
			details.put(TOTAL_DISK_SPACE_KEY, RiskMinderConstants.DeviceKeys.nullValue);
		}
	}

	/**
	 * Records the total size of the data partition in megabytes.
	 * This method can be used before API level 18.
	 * @throws JSONException
	 */
	public final void recordHardDiskSpaceLegacy() throws JSONException {
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			stat.getAvailableBlocks();
			// getBlockCount() returns an int, but blockSize is a long, so the product is computed
			// in long and large partitions do not overflow an int.
			long totalSize = stat.getBlockCount() * blockSize;
			cachedDiskTotal =  Long.toString(totalSize / 1048576L);
			details.put(TOTAL_DISK_SPACE_KEY, cachedDiskTotal);
		} catch (Exception e) {
			Logger.logDebug("Exception while extracting Hard Disk Details");
			details.put(TOTAL_DISK_SPACE_KEY, RiskMinderConstants.DeviceKeys.nullValue);
		}
	}
}
