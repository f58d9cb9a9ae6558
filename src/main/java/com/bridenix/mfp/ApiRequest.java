/*
 * Base for one asynchronous HTTP call whose outcome always goes to a ResponseListener. A subclass
 * sends its Retrofit call in execute and routes transport failures to handleFailure and received
 * responses to handleResponse. Errors without a fixed type are built from errorType by reflection,
 * so that class needs a constructor taking a Throwable and one taking a String.
 */
package com.bridenix.mfp;

import com.bridenix.isam.RequestDiscarded;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.uc.SyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.morkim.tectonic.usecase.UndoException;

import java.lang.reflect.InvocationTargetException;
import java.net.SocketTimeoutException;
import java.util.List;

import lib.ibm.uc.LoadDataException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public abstract class ApiRequest<T> {
    public final String className = ApiRequest.class.getName();
    public ResponseListener listener;
    public Class<? extends Exception> errorType;

    public ApiRequest(ResponseListener listener) {
        this.listener = listener;
    }

    public ApiRequest(ResponseListener listener, Class<? extends Exception> errorType) {
        this(listener);
        this.errorType = errorType;
    }

    public abstract void execute();

    public void handleFailure(Throwable t) {
        if (t instanceof NoConnectivity) {
            listener.onError((NoConnectivity) t);
        } else if (t instanceof SocketTimeoutException) {
            // A timeout is reported the same way as having no connection.
            listener.onError(new NoConnectivity());
        } else if (t instanceof JsonSyntaxException ||
                t instanceof MalformedJsonException) {
            listener.onError(new SyntaxException());
        } else {
            if (errorType != null) {
                try {
                    // If errorType has no usable Throwable constructor, a plain Exception wraps t
                    // instead.
                    listener.onError(errorType.getDeclaredConstructor(Throwable.class).newInstance(t));
                } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    listener.onError(new Exception(t));
                }
            } else {
                listener.onError(new Exception(t));
            }
        }
    }

    public void handleResponse(Response<T> response) {
        try {
            // Starts empty, so a null or Void body still gives onSuccess a non-null object.
            JSONObject object = new JSONObject();
            if (response.body() instanceof JSONObject) {
                object = (JSONObject) response.body();
            } else if (response.body() instanceof List) {
                // Lists and Gson arrays are placed under the key data.
                object.put("data", response.body());
            } else if (response.body() instanceof JsonArray) {
                object.put("data", response.body());
            } else if (response.body() instanceof JsonObject) {
                JsonObject jsonElement = ((JsonObject) response.body()).getAsJsonObject();
                // Malformed text ends in the JSONException handler below.
                object = new JSONObject(jsonElement.toString());
            }

            if (response.isSuccessful()) {
                listener.onSuccess(response.code(), object);
            } else {
                String message = response.message();
                // Codes 492 and 493 are checked before errorType, so they map to these exceptions
                // whatever errorType is.
                if (response.code() == 492) {
                    listener.onError(new UndoException());
                } else if (response.code() == 493) {
                    listener.onError(new RequestDiscarded());
                }else if (errorType != null) {
                    if (org.apache.commons.lang3.StringUtils.isEmpty(response.message())) {
                        // For example, code 500 with an empty message gives 500 Unknown error.
                        message =  response.code() + " Unknown error";
                    }

                    listener.onError(errorType.getDeclaredConstructor(String.class).newInstance(message));
                } else {

                    // Here the raw status message is passed on even when it is empty.
                    listener.onError(new LoadDataException(response.message()));
                }
            }
        } catch (JSONException e) {
            String stack = e.getMessage();
            handleFailure(e);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            String stack = e.getMessage();
            // Reached when errorType can't be built from a String, and the code and message are
            // then reported together.
            listener.onError(new LoadDataException(response.code() + " " + response.message()));
        }
    }

}
