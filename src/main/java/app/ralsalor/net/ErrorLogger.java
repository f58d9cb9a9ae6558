/*
 * Logs an error message tagged with the simple name of the request's runtime class.
 */
package app.ralsalor.net;

import com.ralsalor.common.Logger;

public final class ErrorLogger {
    public static void logError(ApiRequest apiRequest, String errorMessage) {
        Logger.E(apiRequest.getClass().getSimpleName(), errorMessage);
    }
}
