/*
 * Describes the default display as a JSON object with displayId, width, height and orientation,
 * each a string or the shared null marker. getScreenSize reads the display size and returns null
 * on failure, which leaves width and height at the marker. getScreenDetails wraps any other
 * failure in RMError 1007 for the device DNA collector.
 */
package com.ca.mobile.riskminder;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.support.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenDetails 
{
	public String displayIdKey = "displayId";
	public String widthKey = "width";
	public String heightKey = "height";
	public String orientationKey = "orientation";
	
	/**
	 * Returns null instead of throwing when the window service or the display cannot be read.
	 */
	public static Point getScreenSize(Context context)
	{
		Point size=null;
		try
		{
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			size = new Point();
			display.getSize(size);
		}
		catch (Exception ex) 
		{
				Logger.logDebugThrowable("Exception while extracting the screen details.", ex);
				size = null;
		}
	    return size;
	}
	
	public JSONObject getScreenDetails(Context context) throws JSONException, RMError {
        JSONObject screenDetailsObject = new JSONObject();
        // All four values start as the null marker and are replaced only when they are read
        // successfully.
        Object orientation = RiskMinderConstants.DeviceKeys.nullValue;
        Object width=orientation;
        Object height=orientation;
        Object displayId=orientation;
        try {
            try {
                Point size = getScreenSize(context);
                // Width and height are stored as strings, so a size of 1080 by 2340 becomes "1080"
                // and "2340".
                if (size != null) {
                    width = String.valueOf(size.x);
                    height = String.valueOf(size.y);
                }
            } catch (Exception e) {
                Logger.logDebugThrowable("Exception while extracting the screen details.", e);
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                // Orientation is "1" for a rotation of 0 or 180 degrees from the display's natural
                // orientation, and "0" for 90 or 270.
                if ((display.getRotation() == Surface.ROTATION_0) || (display.getRotation() == Surface.ROTATION_180)) {
                    orientation = String.valueOf(1);
                } else {
                    orientation = String.valueOf(0);
                }
            }
            // Build.DISPLAY is a build identifier, not a display index; a null or empty value is
            // replaced by the null marker.
            displayId = Build.DISPLAY;
            if (displayId == null || displayId.toString().isEmpty()) {
                displayId = RiskMinderConstants.DeviceKeys.nullValue;
            }
            screenDetailsObject.put(displayIdKey, displayId);
            screenDetailsObject.put(widthKey, width);
            screenDetailsObject.put(heightKey, height);
            screenDetailsObject.put(orientationKey, orientation);
        } catch (Exception e) {
            Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", e);
            // Any failure while building the object is rethrown as RMError 1007, which setCallback
            // passes on to its callback.
            throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
        }
        return screenDetailsObject;
    }
}
