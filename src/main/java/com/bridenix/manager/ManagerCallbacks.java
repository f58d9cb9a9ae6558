package com.bridenix.manager;

/**
 * Contains callback interfaces used by managers.
 *
 * <ul>
 *     <li>StatusCallback: status codes and status callbacks</li>
 *     <li>ErrorCallback: error dialog actions</li>
 *     <li>DismissCallback: dismiss events</li>
 * </ul>
 *
 */
public interface ManagerCallbacks {

    /**
     * Callback interface for handling operation status.
     *
     */
    interface StatusCallback {

        /**
         * Apart from 200, the codes sit in two bands, 480–486 and 490–493; keep new codes distinct
         * from all of them.
         */
        int SUCCESS_CODE = 200;

        int CODE_SESSION_EXPIRED = 490;

        int CODE_ACCOUNT_LOCKED = 491;

        int CODE_TIMEOUT = 492;

        int CODE_INVALID_INPUT = 493;

        int CODE_SERVER_ERROR  = 480;

        int CODE_NOT_FOUND     = 481;

        int CODE_CONFLICT      = 482;

        int CODE_FORBIDDEN      = 483;

        int CODE_UNAUTHORIZED  = 484;

        int CODE_RATE_LIMITED  = 485;

        int CODE_GATEWAY_ERROR = 486;


        void onLoginSucceeded();

        void onLoginFailed();

        void setErrorCallback(ErrorCallback ec);

        void onOtpSucceeded();

        void onOtpFailed();

        void onLoginAborted();

        void clearSession();

        void setDismissCallback(DismissCallback dc);
    }

    /**
     * Callback for handling error dialog actions.
     *
     */
    interface ErrorCallback {

        void onErrorDismissed();

        void onErrorRetried();
    }

    /**
     * Callback for handling dismissal.
     *
     */
    interface DismissCallback {

        void onDismissed();
    }
}
