/*
 * Collects camera capabilities into one JSON object: feature flags from the PackageManager, a
 * camera count, and each camera's supported picture sizes and formats. Each field has a switch in
 * the nested Attributes enum, and a switched-off field is written as "__SDK_DISABLED__" instead of
 * being read. getCameraDetails fills the top-level flags first. It then walks camera ids from
 * highest to lowest through putCameraDetails, which opens a camera, reads its parameters, writes
 * the rear or front keys according to which way it faces, and releases it. JSON errors become
 * RMError 1007, while camera errors are logged under 1009 and recorded as DeviceKeys.nullValue.
 */
package com.ca.mobile.riskminder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ca.mobile.riskminder.RiskMinderConstants.DeviceKeys;
import app.support.Logger;

public class RMCameraDetails {
	/******************
	 * Camera
	 ******************/
	public static String numberOfCamerasKey = "numberOfCameras";
	public static String rearCameraKey = "rearCamera";
	public static String frontCameraKey = "frontCamera";
	public static String autoFocusKey = "autoFocus";
	public static String flashKey = "flash";
	/** rear cam === camera facing back */
	public static String rearCameraSizesKey = "rearCameraSupportedSizes";
	public static String rearCameraFormatsKey = "rearCameraSupportedFormats";
	/** front cam === camera facing front */
	public static String frontCameraSizesKey = "frontCameraSupportedSizes";
	public static String frontCameraFormatsKey = "frontCameraSupportedFormats";

	public JSONObject getCameraDetails(Context context) throws RMError {
		JSONObject jsonObject = new JSONObject();
		try {
			PackageManager pm = context.getPackageManager();
			// Stays 0 when the count attribute is disabled, which is why the count is fetched
			// again before the per-camera loop.
			int numberOfCams = 0;
			if (Attributes.NUMBER_OF_CAMERAS.enabled) {
				numberOfCams = Camera.getNumberOfCameras();
				jsonObject.put(numberOfCamerasKey, numberOfCams);
			} else {
				jsonObject.put(numberOfCamerasKey, "__SDK_DISABLED__");
			}
			if (Attributes.REAR_CAM.enabled) {
				// FEATURE_CAMERA reports a camera facing away from the screen, so it stands in for
				// the rear-camera flag.
				boolean hasCam = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
				jsonObject.put(rearCameraKey, hasCam);
			} else {
				jsonObject.put(rearCameraKey, "__SDK_DISABLED__");
			}
			if (Attributes.FRONT_CAM.enabled) {
				boolean hasFrontCam = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
				jsonObject.put(frontCameraKey, hasFrontCam);
			} else {
				jsonObject.put(frontCameraKey, "__SDK_DISABLED__");
			}
			if (Attributes.AUTO_FOCUS.enabled) {
				boolean hasAutoFocus = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
				jsonObject.put(autoFocusKey, hasAutoFocus);
			} else {
				jsonObject.put(autoFocusKey, "__SDK_DISABLED__");
			}
			if (Attributes.FLASH.enabled) {
				boolean hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
				jsonObject.put(flashKey, hasFlash);
			} else {
				jsonObject.put(flashKey, "__SDK_DISABLED__");
			}
			// Re-queries the count when it was not read above. On a device with no cameras this
			// reads 0 again and the loop below is skipped.
			if (numberOfCams == 0)
				numberOfCams = Camera.getNumberOfCameras();
			/*
			 * Get supported sizes and formats of every camera
			 */
			while (numberOfCams > 0) {
				numberOfCams--;/* correct numbering as it starts with 0 */
				// Ids run from n-1 down to 0, so 2 cameras visit id 1, then id 0. Both write the
				// same keys for a given facing, so when two cameras face the same way the entries
				// from the lower id are the ones that remain.
				jsonObject = putCameraDetails(numberOfCams, jsonObject);
			}
			return jsonObject;
		} catch (JSONException jsonError) {
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", jsonError);
			throw new RMError(jsonError, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
	}

	/**
	 * Writes one camera's sizes and formats under rear or front keys chosen by its facing,
	 * mutating and returning the same json object. It uses the deprecated android.hardware.Camera
	 * API, which needs the camera opened to read its parameters. If opening or reading the
	 * parameters throws, each key gets nullValue, or the placeholder when that attribute is
	 * disabled.
	 */
	@SuppressWarnings("deprecation")
	public final JSONObject putCameraDetails(int cameraId, JSONObject json) throws JSONException {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			// With both rear switches off the camera is never opened, since everything it would
			// yield is reported as disabled.
			if (!Attributes.REAR_CAM_SUPPORTED_PICTURE_SIZES.enabled && !Attributes.REAR_CAM_SUPPORTED_PICTURE_FORMATS.enabled) {
				json.put(rearCameraFormatsKey, "__SDK_DISABLED__");
				json.put(rearCameraSizesKey, "__SDK_DISABLED__");
				return json;
			}
			Camera camera = null;
			Camera.Parameters parameters;
			try {
				camera = Camera.open(cameraId);
				parameters = camera.getParameters();
			} catch (RuntimeException e) {
				Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
				// camera is non-null here only when open succeeded and getParameters threw.
				// Releasing it frees the device before returning.
				if (camera != null)
					camera.release();
				json.put(rearCameraSizesKey, Attributes.REAR_CAM_SUPPORTED_PICTURE_SIZES.enabled ? DeviceKeys.nullValue : "__SDK_DISABLED__");
				json.put(rearCameraFormatsKey, Attributes.REAR_CAM_SUPPORTED_PICTURE_FORMATS.enabled ? DeviceKeys.nullValue : "__SDK_DISABLED__");
				return json;
			}
			/**
			 * Sizes
			 */
			if (Attributes.REAR_CAM_SUPPORTED_PICTURE_SIZES.enabled) {
				// Sizes and formats are queried in separate try blocks, so a failure in one still
				// lets the other be reported.
				try {
					JSONArray jsonArray = toSizeStrings(parameters.getSupportedPictureSizes());
					json.put(rearCameraSizesKey, jsonArray);
				} catch (Exception e) {
					Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
					json.put(rearCameraSizesKey, DeviceKeys.nullValue);
				}
			} else {
				json.put(rearCameraSizesKey, "__SDK_DISABLED__");
			}
			/**
			 * formats
			 */
			if (Attributes.REAR_CAM_SUPPORTED_PICTURE_FORMATS.enabled) {
				try {
					JSONArray jsonArray = toFormatNames(parameters.getSupportedPictureFormats());
					json.put(rearCameraFormatsKey, jsonArray);
				} catch (Exception e) {
					Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
					json.put(rearCameraFormatsKey, DeviceKeys.nullValue);
				}
			} else {
				json.put(rearCameraFormatsKey, "__SDK_DISABLED__");
			}
			// The old Camera API holds the device until release. Without this, later Camera.open
			// calls, including those for other ids in the caller's loop, could fail.
			camera.release();
		} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Mirrors the rear branch key for key, using the front-facing attributes and keys.
			if (!Attributes.FRONT_CAM_SUPPORTED_PICTURE_SIZES.enabled && !Attributes.FRONT_CAM_SUPPORTED_PICTURE_FORMATS.enabled) {
				json.put(frontCameraFormatsKey, "__SDK_DISABLED__");
				json.put(frontCameraSizesKey, "__SDK_DISABLED__");
				return json;
			}
			Camera camera = null;
			Camera.Parameters parameters;
			try {
				camera = Camera.open(cameraId);
				parameters = camera.getParameters();
			} catch (RuntimeException e) {
				Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
				if (camera != null)
					camera.release();
				json.put(frontCameraSizesKey, Attributes.FRONT_CAM_SUPPORTED_PICTURE_SIZES.enabled ? DeviceKeys.nullValue : "__SDK_DISABLED__");
				json.put(frontCameraFormatsKey, Attributes.FRONT_CAM_SUPPORTED_PICTURE_FORMATS.enabled ? DeviceKeys.nullValue : "__SDK_DISABLED__");
				return json;
			}
			/**
			 * Sizes
			 */
			if (Attributes.FRONT_CAM_SUPPORTED_PICTURE_SIZES.enabled) {
				try {
					JSONArray jsonArray = toSizeStrings(parameters.getSupportedPictureSizes());
					json.put(frontCameraSizesKey, jsonArray);
				} catch (Exception e) {
					Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
					json.put(frontCameraSizesKey, DeviceKeys.nullValue);
				}
			} else {
				json.put(frontCameraSizesKey, "__SDK_DISABLED__");
			}
			/**
			 * formats
			 */
			if (Attributes.FRONT_CAM_SUPPORTED_PICTURE_FORMATS.enabled) {
				try {
					JSONArray jsonArray = toFormatNames(parameters.getSupportedPictureFormats());
					json.put(frontCameraFormatsKey, jsonArray);
				} catch (Exception e) {
					Logger.logDebugThrowable("1009Exception while extracting Camera Details", e);
					json.put(frontCameraFormatsKey, DeviceKeys.nullValue);
				}
			} else {
				json.put(frontCameraFormatsKey, "__SDK_DISABLED__");
			}
			camera.release();
		} else {/* any other facing: front details are reported as disabled */
			json.put(frontCameraFormatsKey, "__SDK_DISABLED__");
			json.put(frontCameraSizesKey, "__SDK_DISABLED__");
		}
		return json;
	}

	/**
	 * Maps ImageFormat constants to display names, keeping input order. Any constant not listed in
	 * the switch is skipped, so the result can be shorter than the input. NV16 and YUY2 both yield
	 * "YCbCr". For example, [JPEG, NV21] gives ["JPEG", "YCrCb"].
	 */
	public static JSONArray toFormatNames(List<Integer> frmts) throws Exception {
		JSONArray names = new JSONArray();
		for (int frmt : frmts) {
			switch (frmt) {
			case ImageFormat.JPEG:
				names.put("JPEG");
				break;
			case ImageFormat.NV16:
				names.put("YCbCr");
				break;

			case ImageFormat.NV21:
				names.put("YCrCb");
				break;
			case ImageFormat.RGB_565:
				names.put("RGB");
				break;
			case ImageFormat.YV12:
				names.put("Android YUV");
				break;
			case ImageFormat.YUY2:
				names.put("YCbCr");
				break;
			case ImageFormat.UNKNOWN:
				names.put("UNKNOWN");
				break;
			}
		}
		return names;
	}

	/**
	 * Formats each size as width, "x", height, so a 1920 by 1080 size becomes "1920x1080". A null
	 * list throws NullPointerException, which the callers catch as Exception and record as
	 * nullValue.
	 */
	public static JSONArray toSizeStrings(List<Camera.Size> sizes) throws Exception {
		JSONArray jsizes = new JSONArray();
		for (Camera.Size size : sizes) {
			jsizes.put(size.width + "x" + size.height);
		}
		return jsizes;
	}

	/**
	 * The constructor flag sets each constant's starting state, and all are true here. Enum
	 * constants are shared process-wide, so disable() or disableAttribute switches a field off for
	 * every later collection.
	 */
	public enum Attributes {
		//@formatter:off
		NUMBER_OF_CAMERAS("numberOfCameras", true),
		REAR_CAM("rearCamera", true),
		FRONT_CAM("frontCamera", true),
		AUTO_FOCUS("autoFocus", true),
		FLASH("flash", true),
		REAR_CAM_SUPPORTED_PICTURE_SIZES("rearCameraSupportedSizes", true),
		REAR_CAM_SUPPORTED_PICTURE_FORMATS("rearCameraSupportedFormats", true),
		FRONT_CAM_SUPPORTED_PICTURE_SIZES("frontCameraSupportedSizes", true),
		FRONT_CAM_SUPPORTED_PICTURE_FORMATS("frontCameraSupportedFormats", true);
		//@formatter:on

		public boolean enabled;
		public String key;

		private Attributes(String key, boolean enabled) {
			this.enabled = enabled;
			this.key = key;
		}

		public void disable() {
			this.enabled = false;
		}
	}

	/**
	 * Has the same effect as attribute.disable().
	 */
	public static void disableAttribute(Attributes attribute) {
		attribute.enabled = false;
	}

	/**
	 * Puts the given value under each enabled attribute's key and the placeholder under each
	 * disabled one. For example, with FLASH disabled, fillAllAttributes(x) maps flash to
	 * "__SDK_DISABLED__" and the other eight keys to x.
	 */
	public static JSONObject fillAllAttributes(Object value) throws RMError {
		JSONObject jsonObject = new JSONObject();
		try {
			for (Attributes attribute : Attributes.values()) {
				Object jsonValue = (attribute.enabled == true) ? value : "__SDK_DISABLED__";
				jsonObject.put(attribute.key, jsonValue);
			}
			return jsonObject;
		} catch (JSONException jsonError) {
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", jsonError);
			throw new RMError(jsonError, 1007,
					"Exception while preparing String Object which binds all the device DNA details.");
		}
	}
}
