/*
 * Holds an immutable snapshot of session, device, app and page details. copyWith derives a new
 * snapshot that differs only in page URL, title and attributes. A static helper reads a named
 * field from an Android View by reflection, falls back to the View's listener-info holder, and
 * rethrows any reflection failure unchecked.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

import session.SessionSettings;

public final class ViewState {

  public ViewState(String sessionId,
                   int versionCode,
                   String appKey,
                   String deviceId,
                   String deviceModel,
                   String osVersion,
                   String carrierName,
                   Long timestamp,
                   String networkType,
                   String sdkVersion,
                   Integer batteryLevel,
                   String screenName,
                   String pageUrl,
                   String pageTitle,
                   Map<Class, Map<String, Object>> attributes,
                   String userId,
                   String appVersion,
                   SessionSettings settings) {
    this.sessionId = sessionId;
    this.versionCode = versionCode;
    this.appKey = appKey;
    this.deviceId = deviceId;
    this.deviceModel = deviceModel;
    this.osVersion = osVersion;
    this.carrierName = carrierName;
    this.timestamp = timestamp;
    this.networkType = networkType;
    this.sdkVersion = sdkVersion;
    this.batteryLevel = batteryLevel;
    this.screenName = screenName;
    this.pageUrl = pageUrl;
    this.pageTitle = pageTitle;
    this.attributes = attributes;
    this.userId = userId;
    this.appVersion = appVersion;
    this.settings = settings;
  }

  /**
   * Despite its name, listener is treated as a View: fieldName is looked up on View first, and
   * otherwise on the object held in View's mListenerInfo field. Returns null for a null argument
   * or when that holder is null.
   */
  public static Object getListenerField(Object listener, String fieldName) {
    try {
      if (null == listener) {
        return null;
      }

      Field field = null;
      try {
        // getDeclaredField only sees fields declared on View itself, not inherited ones; a miss
        // leaves field null and selects the fallback below.
        field = View.class.getDeclaredField(fieldName);
      } catch (NoSuchFieldException ignore) {
      }

      if (null == field) {
        // Unlike the first lookup, failures here are not caught here and reach the outer catch: no
        // mListenerInfo field, no ListenerInfo class, or no such field on it.
        Field listenerInfo = View.class.getDeclaredField("mListenerInfo");
        listenerInfo.setAccessible(true);
        // From here on listener refers to the ListenerInfo instance, so the final read targets it
        // rather than the View.
        listener = listenerInfo.get(listener);
        if (null != listener) {
          Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
          field = listenerInfoClass.getDeclaredField(fieldName);
        }
      }

      Object ret = null;

      if (null != listener && null != field) {
        field.setAccessible(true);
        ret = field.get(listener);
      }

      return ret;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword only tells the compiler that this path ends.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The new instance keeps every other field, and the given attributes map is stored by reference,
   * not copied.
   */
  public final ViewState copyWith(String pageUrl,
                                  String pageTitle,
                                  Map<Class, Map<String, Object>> attributes) {
    return new ViewState(sessionId,
            versionCode,
            appKey,
            deviceId,
            deviceModel,
            osVersion,
            carrierName,
            timestamp,
            networkType,
            sdkVersion,
            batteryLevel,
            screenName,
            pageUrl,
            pageTitle,
            attributes,
            userId,
            appVersion,
            settings);
  }

  // Rethrows checked reflection exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original Throwable propagates unchanged even if it is a checked
    // exception.
    throw (T) thrown;
  }

  public final String sessionId;
  public final int versionCode;
  public final String appKey;
  public final String deviceId;
  public final String deviceModel;
  public final String osVersion;
  public final String carrierName;
  public final Long timestamp;
  public final String networkType;
  public final String sdkVersion;
  public final Integer batteryLevel;
  public final String screenName;
  public final String pageUrl;
  public final String pageTitle;
  public final Map<Class, Map<String, Object>> attributes;
  public final String userId;
  public final String appVersion;
  public final SessionSettings settings;

}
