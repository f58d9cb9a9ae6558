/*
 * Contracts for showing errors. An action toggles the error's visibility and handles retry and
 * dismiss. A view shows error items, location details and outcomes, including a
 * ResolvableApiException from Google Play services that carries a resolution the user can act on.
 */
package app.nav;

import com.google.android.gms.common.api.ResolvableApiException;
import models.ErrorItem;
import navigation.Step;
import java.util.List;
import app.model2.GeoLocation;

public interface ResolvableErrorContracts {
    interface ErrorAction {
        void setErrorVisible(boolean visible);
        void onErrorRetry();
        void dismissError();
    }

    interface ErrorView extends Step {
        void showErrorItems(List<ErrorItem> errorItems);
        void showRetry();
        void showErrorDismiss();
        void showErrorDetails(GeoLocation geoLocation);
        /**
         * Ends the flow the same way as the outcome callbacks: onError, onSuccess and onCancel.
         */
        void onError(Exception error);
        void onSuccess();
        void onCancel();
        void showResolvableError(ResolvableApiException error);
    }

    /**
     * Adds nothing to ErrorView.
     */
    interface ResolvableErrorView extends ErrorView {
    }
}
