/*
 * Assembles one JSON "device DNA" document and hands its text to a RiskCallback. The document
 * holds system, screen, browser user agent, wifi, telephony, camera, bluetooth and extra details,
 * plus an IP address and a location. A static factory keeps one shared instance and clamps a
 * static location timeout, and setOptionalAttributes must run before setCallback for its
 * exclusions to take effect. When fine-location permission is granted, setCallback returns without
 * delivering, and a later event delivers the document through the callback's onFailure with a null
 * error: a location fix, the provider being disabled, or the TimeoutHandler message. The inner
 * listener and handler share the timeout message id and the enabled flag so that one event stops
 * the others from delivering again.
 */
package com.ca.mobile.riskminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.support.ConnectivityChecker;
import app.support.Logger;
import app.support.RiskCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to gather all information about device and store it in {@link JSONObject} object.
 */
public class DeviceDnaCollector extends RMDeviceInventory
{
	/*
	 * instance of current class to ensure only one instance of DeviceDnaCollector will be used as singleton.
	 */
	public static RMDeviceInventory instance=null;	
	
	/*
	 * Static variable used to set the timeout for Gps Location collect (default -- 3 sec).
	 */
	public static long timeoutMillis = 3000;
	
	/*
	 * Used to hold Context object.
	 */
	public Context context=null;	
	
	/*
	 * Holds the value passed to setServerUrl.
	 */
	public String sessionId=null;	
	
	/*
	 * Object to hold GpsLocationListener object.
	 */
	public GpsLocationListener locationListener=null;
	
	/*
	 * Object to hold the complete device DNA JSON object.
	 */
	public JSONObject deviceDna=null;	
	
	/*
	 * @TimeoutHandler timeoutHandler: Instance variable defined to hold the Instance
	 * 				of TimeoutHandler class for purpose of using the object in different methods.
	 */
	public TimeoutHandler timeoutHandler=null;	
	
	/*
	 * @DDNA_Mode mode: The collection mode, RMDeviceInventory.DDNA_Mode.DEFAULT unless given.
	 */
	public DDNA_Mode mode=DDNA_Mode.DEFAULT;
	
	/*
	 * ipAddress is used to hold the IP_Address.
	 */
	public Object ipAddress=RiskMinderConstants.DeviceKeys.nullValue;
	
	/*
	 * locationDisabled is used identify whether the location is enabled/disabled by user.
	 * default is false.
	 */
	public boolean locationDisabled=false;
	/*
	 * locationUnavailable is used to identify whether the location is available/unavailable in device.
	 * default is false;
	 */
	public boolean locationUnavailable=false;
	
	/*
	 * cameraDetails used to collect the camera details of current device.
	 */
	public RMCameraDetails cameraDetails=null;	

	

	/**
	 * DeviceDnaCollector constructor which needs context and collection mode.
	 * @param context
	 * @param mode
	 */
	public DeviceDnaCollector(Context context,DDNA_Mode mode )
	{				
		// Keeps the context, which every collector call and permission check in setCallback uses.
		this.context=context;
		this.mode=mode;		
		cameraDetails= new RMCameraDetails();
	}
		
	/**
	 * Used to create (only) instance of DeviceDnaCollector on which further operations will be performed.
	 * The location timeout is kept between 3000 and 10000 milliseconds.
	 */
	public static RMDeviceInventory createWithInterval(Context context, long interval, DDNA_Mode info_mode)
	{		
		// Clamps the requested interval into 3000..10000 ms: 2000 gives 3000, 5000 stays 5000, and
		// 15000 gives 10000. The static timeout is updated on every call, even when the instance
		// already exists.
		if(interval <= 3000)
		{
			timeoutMillis= 3000;
		}
		else if(interval >= 10000)
		{
			timeoutMillis= 10000;
		}
		else
		{
			timeoutMillis= interval;
		}
	
		// Only the first call creates the instance; later calls return it with the first context
		// and mode and ignore the ones passed.
		if(instance==null)
		{
			instance= new DeviceDnaCollector(context, info_mode);
		}
		return instance;
	}

	/**
	 * Used to create (only) instance of DeviceDnaCollector on which further operations will be performed.
	 * 
	 */
	public static RMDeviceInventory create(Context context, DDNA_Mode info_mode)	{
		// Same single-instance rule as createWithInterval, but the timeout keeps its current
		// value, which is 3000 ms unless changed.
		if(instance==null){
			instance= new DeviceDnaCollector(context, info_mode);
		}
		return instance;
	}


	/*
	 * Delivers the collected DNA without location once the location timeout has elapsed.
	 */
	@SuppressLint("HandlerLeak")
	public class TimeoutHandler extends Handler
	{
		@Override
		public void handleMessage(Message timeoutMessage)
		{
			// The message carries the listener that scheduled it. The id must equal that
			// listener's id and the listener must still be enabled, so a message arriving after a
			// fix or a provider-disabled event delivers nothing.
			GpsLocationListener listener=(GpsLocationListener) timeoutMessage.obj;
			if(listener!=null && timeoutMessage.what==
					listener.getTimeoutMessageId() && listener.isEnabled())
			{
				
				// Stops location updates before delivering, so no later fix reaches the listener;
				// the delivered document keeps the null latitude and longitude that setCallback
				// wrote.
				listener.stopUpdates();					
				listener.getCallback().onFailure(getDeviceDna(DeviceDnaCollector.this).toString(),null);					
				
				 
			}
			super.handleMessage(timeoutMessage);
		}
	}//End TimeoutHandler inner class
	
	/**
	 * Requests location updates and schedules the timeout as soon as it is built. Each terminating
	 * event removes updates, and the fix and provider-disabled paths also clear the flag and drop
	 * the pending message.
	 */
	public class GpsLocationListener implements LocationListener
	{		
		public LocationManager locationManager = null;
		public int timeoutMessageId;
		/**
		 * Cleared once a fix or a provider-disabled event has delivered, which turns any pending
		 * timeout message into a no-op.
		 */
		public boolean enabled=true;	
		public RiskCallback callback;
		
		
		@SuppressLint("MissingPermission")
		public GpsLocationListener(Context context, final RiskCallback callback) throws RMError
		{
			
			try 
			{
				this.callback=callback;
				locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);							
				Message message=new Message();
				// The message id is the current time in milliseconds cast to int. The same value
				// is kept in timeoutMessageId so both the handler check and removeMessages can
				// target this listener's message.
				message.what = timeoutMessageId = (int) System.currentTimeMillis();			
				message.obj = this;
				// A fresh handler replaces the shared field. The timeout is scheduled before
				// updates are requested, so if the request throws, for example with a
				// SecurityException, the timeout still delivers the document.
				timeoutHandler= new TimeoutHandler();
				timeoutHandler.sendMessageDelayed(message, timeoutMillis);
				
				// With network connectivity the network provider is used, otherwise GPS. Both ask
				// for updates no more often than every 15000 ms and 100 m.
				if(ConnectivityChecker.isNetworkConnected(DeviceDnaCollector.this.context))
				{
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 100, GpsLocationListener.this);
					
				}
				else
				{
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 100, GpsLocationListener.this);
				}
			}
			catch(SecurityException sex)
			{
				// Failures are logged, not rethrown, so setCallback never sees them; if they occur
				// after the timeout was scheduled, that message still delivers the document.
				Logger.logDebug("Location Required Permissions are not given");
			}
			catch (Exception ex)
			{
				Logger.logDebugThrowable("1003Exception while extracting Location Details", ex);
			}
			
		}
		
		public int getTimeoutMessageId() {
			return timeoutMessageId;
		}

		public void stopUpdates() {
			removeUpdates();
		}

		public RiskCallback getCallback() {
			return callback;
		}

		@Override
		public void onLocationChanged(Location currentLocation) 
		{
			try
			{
				if(currentLocation!=null)
				{
					Logger.logDebug("GPS Info:Latitude:"+currentLocation.getLatitude()+",Longitude:"+currentLocation.getLongitude());
					// Removing updates, disabling the listener and dropping the pending timeout
					// message together keep the timeout path from delivering a second copy after
					// this fix.
					removeUpdates();
					setEnabled(false);
					timeoutHandler.removeMessages(timeoutMessageId);
					
					// Writes into the location object that setCallback placed under
					// deviceSignature, replacing its null coordinates; putting it back under the
					// same key leaves the same object in place.
					JSONObject locationObject=deviceDna.getJSONObject("deviceSignature").getJSONObject("location");
				
					locationObject.put("latitude",currentLocation.getLatitude());
					locationObject.put("longitude",currentLocation.getLongitude());	
					deviceDna.getJSONObject("deviceSignature").put("location",locationObject);
					Logger.logDebug("****on location changed");			
					// Delivery goes through onFailure with a null error, the same channel this
					// collector uses for every outcome.
					getCallback().onFailure(getDeviceDna(DeviceDnaCollector.this).toString(),null);					
					
					
				}
			}
			catch (Exception ex)
			{
				Logger.logDebugThrowable("1003Exception while extracting Location Details", ex);
				// If anything above throws, the document is delivered with whatever it holds,
				// together with a 1003 RMError.
				getCallback().onFailure(getDeviceDna(DeviceDnaCollector.this).toString(),new RMError(ex, 1003, "Exception while extracting Location Details"));
			}
		}

		@Override
		public void onProviderDisabled(String provider) 
		{
			try 
			{
				Logger.logDebug("Risk Minder GPS Information: GPS Provider is Disabled");
				// A disabled provider ends collection the same way a fix does, but the coordinates
				// stay null.
				removeUpdates();
				setEnabled(false);
				timeoutHandler.removeMessages(timeoutMessageId);
				getCallback().onFailure(getDeviceDna(DeviceDnaCollector.this).toString(),null);
				
			}
			catch(Exception ex)
			{
				Logger.logDebugThrowable("1003Exception while extracting Location Details", ex);
				getCallback().onFailure(getDeviceDna(DeviceDnaCollector.this).toString(),new RMError(ex, 1003, "Exception while extracting Location Details"));
			}
		}

		@Override
		public void onProviderEnabled(String provider) 
		{
			Logger.logDebug("Risk Minder GPS Information:GPS Provider is Enabled ");	
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
			Logger.logDebug("Risk Minder GPS Information:GPS status has been changed.");
			
		}
		
		public final void removeUpdates()
		{
			locationManager.removeUpdates(GpsLocationListener.this);
		}
		
		public boolean isEnabled()
		{
			return enabled;
		}
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}		
		
	}//End GpsLocationListener inner class
	
	/**
	 * Returns the timeout value
	 * @return
	 */
	public static long getTimeout(){
		return timeoutMillis;
	}
	

	/**
	 * These static accessors take the collector explicitly; the inner classes call
	 * getDeviceDna(DeviceDnaCollector.this) to read the document being built.
	 */
	public static TimeoutHandler getTimeoutHandler(DeviceDnaCollector deviceDnaCollector)
	{
		return deviceDnaCollector.timeoutHandler;
	}	
	public static TimeoutHandler setTimeoutHandler(DeviceDnaCollector deviceDnaCollector, TimeoutHandler timeoutHandler)
	{
		deviceDnaCollector.timeoutHandler=timeoutHandler;
		return timeoutHandler;
	}
	
	public static Context getContext(DeviceDnaCollector deviceDnaCollector){
		return deviceDnaCollector.context;
	}

	public static GpsLocationListener getLocationListener(DeviceDnaCollector deviceDnaCollector)
	{
		return deviceDnaCollector.locationListener;
	}
	public static JSONObject getDeviceDna(DeviceDnaCollector deviceDnaCollector)
	{
		return deviceDnaCollector.deviceDna;
	}
	
	
	/**
	 * Collects the device DNA and delivers it through the given callback.
	 */
	@Override
	public void setCallback(RiskCallback callback) {
		// Each call starts a new document and resets locationUnavailable. locationDisabled is not
		// reset, so a location exclusion set through setOptionalAttributes stays in force for
		// later calls.
		deviceDna= new JSONObject();
		locationUnavailable=false;
		try{
			
			// Starts as the shared null marker and becomes the wifi IP address when wifi state may
			// be read. It is then handed to telephony collection and decides the final ipAddress.
			Object nullValueObject=RiskMinderConstants.DeviceKeys.nullValue;
			cameraDetails= new RMCameraDetails();
			
			JSONObject deviceSignaturePlaceHolder = new JSONObject();
			
			deviceDna.put("deviceSignature", deviceSignaturePlaceHolder);
			
			deviceDna.getJSONObject("deviceSignature").put("collector", "Android");
			// collectorVersion is the fixed string returned by getDeviceFingerprint.
			deviceDna.getJSONObject("deviceSignature").put("collectorVersion",getDeviceFingerprint());
			
			RMDeviceDetails deviceDetails= new RMDeviceDetails();
			JSONObject systemObject =deviceDetails.collectDeviceDetails(context);
			
			deviceDna.getJSONObject("deviceSignature").put("system", systemObject);
			JSONObject screenObject=new ScreenDetails().getScreenDetails(context);			
			deviceDna.getJSONObject("deviceSignature").put("screen", screenObject);
			
			
			
			JSONObject browserObject =new JSONObject();			
			// The user agent has backslashes removed and slashes turned into spaces, so
			// "Dalvik/2.1.0 (Linux)" becomes "Dalvik 2.1.0 (Linux)"; a null or empty value is
			// stored as is.
			String userAgent=System.getProperty("http.agent");
			if(userAgent != null && !userAgent.equalsIgnoreCase("")){
				userAgent=userAgent.replace("\\", "").replace("/", " ");
			}
			browserObject.put("userAgent", userAgent);			
			deviceDna.getJSONObject("deviceSignature").put("browser", browserObject);			
			
			// When a permission is missing, its section is still written under the same key, built
			// with JSON null values, so the document keeps its shape. For wifi, userEnabled
			// records which branch was taken.
			if(context.getPackageManager().checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName())==PackageManager.PERMISSION_GRANTED)
			{
				RMWifiDetails wifi= new RMWifiDetails();
				JSONObject wifiObject=wifi.getWifiDetails(context);
				
				wifiObject.put("userEnabled", true);
				deviceDna.getJSONObject("deviceSignature").put("wifi", wifiObject);
				nullValueObject=RMWifiDetails.ipAddress;
			}
			else
			{
				JSONObject wifiObject=RMWifiDetails.buildWithValue(JSONObject.NULL);		
				wifiObject.put("userEnabled", false);
				deviceDna.getJSONObject("deviceSignature").put("wifi", wifiObject);
				Logger.logDebug("Mandatory Permission READ_WIFI_STATE is not given which returns wifi attributes as empty ");

			}
			
			
			RMTelephonyDetails telephony= new RMTelephonyDetails();
			
			// Telephony collection receives the wifi IP or the null marker, and exposes its own IP
			// address afterwards.
			JSONObject telephonyObject=telephony.getTelephonyDetails(context,nullValueObject);
			
			deviceDna.getJSONObject("deviceSignature").put("telephony", telephonyObject);
			Object telephonyIpAddress=telephony.ipAddress;
			
			if(context.getPackageManager().checkPermission(Manifest.permission.CAMERA, context.getPackageName())== PackageManager.PERMISSION_GRANTED)
			{
				deviceDna.getJSONObject("deviceSignature").put("camera", cameraDetails.getCameraDetails(context));
			}
			else
			{
				deviceDna.getJSONObject("deviceSignature").put("camera", RMCameraDetails.fillAllAttributes(JSONObject.NULL));
				
			}
			
			if(context.getPackageManager().checkPermission(Manifest.permission.BLUETOOTH, context.getPackageName())== PackageManager.PERMISSION_GRANTED)
			{
				RMBluetoothDetails bluetoothDetails=new RMBluetoothDetails();
				JSONObject bluetoothDetailsObject=bluetoothDetails.getBluetoothDetails(context);
			
				deviceDna.getJSONObject("deviceSignature").put("bluetooth", bluetoothDetailsObject);
			}
			else
			{
				deviceDna.getJSONObject("deviceSignature").put("bluetooth", RMBluetoothDetails.fillAllAttributes(JSONObject.NULL));
				
			}
			
			RMExtraDetails extraDetails=new RMExtraDetails();
			JSONObject extraDetailsObject=extraDetails.collectExtraDetails(context);
			deviceDna.getJSONObject("deviceSignature").put("extra", extraDetailsObject);
			
			// Prefer the wifi IP address, fall back to the telephony one
			if(nullValueObject.toString().equalsIgnoreCase("null"))
			{
				// When the wifi value's text equals "null" (case-insensitive), the telephony
				// address is used; otherwise the wifi address wins.
				ipAddress=telephonyIpAddress;
			}
			else
			{
				
				ipAddress=nullValueObject;
			}
			
		
			
			// ipAddress sits at the top level of the document beside deviceSignature, and
			// getInventoryId also returns it.
			deviceDna.put("ipAddress", ipAddress);
			
			
			JSONObject locationObjectts =new JSONObject();		
			
			
			int permission=context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());
			
			// There are three location cases. If location was excluded through
			// setOptionalAttributes, marker strings are written and the document is delivered at
			// once. If fine-location permission is granted, null coordinates are written and the
			// listener is started, which delivers later. If permission is missing, null
			// coordinates are written and the document is delivered at once.
			if(locationDisabled)
			{
			
				locationObjectts.put("latitude","__SDK_DISABLED__");
				locationObjectts.put("longitude","__SDK_DISABLED__");
				locationUnavailable=true;
			}
			else
			{
				
				if(permission==PackageManager.PERMISSION_GRANTED)
				{
					locationObjectts.put("latitude",JSONObject.NULL);
					locationObjectts.put("longitude",JSONObject.NULL);					
					// The listener writes into the location object stored at the end of this
					// block, so that put has to happen before any listener callback runs.
					locationListener=new GpsLocationListener(context, callback);
				}
				else
				{
					locationObjectts.put("latitude", JSONObject.NULL);
					locationObjectts.put("longitude",JSONObject.NULL);
					locationUnavailable=true;
				}
			}
			deviceDna.getJSONObject("deviceSignature").put("location", locationObjectts);
		
			
			// Only the two cases without a listener deliver here; with a listener, this method
			// returns without calling the callback.
			if(locationUnavailable)
			{
				callback.onFailure(deviceDna.toString(), null);
			}
			
			
			
		}
		catch (JSONException ex)
		{
			// Failures are reported with the partial document. JSON errors and other exceptions
			// become RMError 1007, and an RMError thrown by a collector such as ScreenDetails is
			// passed on unchanged.
			Logger.logDebugThrowable("1007Exception while preparing String Object which binds all the device DNA details.", ex);
			callback.onFailure(deviceDna.toString(), new RMError(ex, 1007, "Exception while preparing String Object which binds all the device DNA details."));
		} 
		catch (RMError error)
		{
			callback.onFailure(deviceDna.toString(), error);
		}		
		catch(Exception ex)
		{	
			ex.printStackTrace();
			callback.onFailure(deviceDna.toString(), new RMError(ex, 1007, "Exception while preparing String Object which binds all the device DNA details."));
		}
	}


	@Override
	public void setOptionalAttributes(List<RMOptionalAttributes.optionalAttributes> list)
	{
		try
		{
			// Each entry switches off one attribute in its category's Attributes enum, and that
			// enabled flag is shared by every later collection. The location category sets
			// locationDisabled instead, and unknown categories are ignored.
			if(list.size()!=0)
			{
				for (RMOptionalAttributes.optionalAttributes attrs : list)
				{					
					String category=attrs.category;
					String attributeName=attrs.name();
					
					Logger.logDebug("Name "+attributeName);
					
					switch(category)
					{
						case "system":
							
							// valueOf throws for a name not in the enum; the outer catch then
							// logs, and the remaining entries are not applied.
							RMDeviceDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
							
						case "telephony":
							
							RMTelephonyDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
						
						case "camera":
							
							RMCameraDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
						
						case "wifi":
							
							RMWifiDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
							
						case "bluetooth":
							
							RMBluetoothDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
						
						case "extra":
							
							RMExtraDetails.Attributes.valueOf(attributeName).enabled = false;
						break;
							
						case "location":
							
							locationDisabled=true;
						break;
						
					}
				}
			}
		}
		catch(Exception ex)
		{
			Logger.logDebug("Something Rong!!");
		}
		
	}
	

	@Override
	public String getInventoryId() {
		// Returns the text of ipAddress, which is the null marker until setCallback has run.
		return ipAddress.toString();
	}

	@Override
	public String getDeviceFingerprint() {
		return "8.1.0";
	}


	@Override
	public String getDeviceModel() {
		return null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Switches logging through the static Logger, which the collector classes here all call.
		Logger.setEnabled(enabled);
		
	}


	@Override
	public void setServerUrl(String url) {
		// The URL is only stored, in sessionId.
		sessionId=url;
		
	}
}
