package app.model4;

import app.core.AppState;

/**
 * Helper class for easy access Retrofit interfaces.
 */
public final class ServiceFactory {

    public static <T> T createService(Class<T> pClass) {
        // Uses the shared Retrofit instance. The caller must cast the returned proxy.
        return AppState.getInstance().getRetrofit().create(pClass);
    }
}
