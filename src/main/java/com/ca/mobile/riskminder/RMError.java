package com.ca.mobile.riskminder;

/**
 * RiskMinderError deals with error code and corresponding error messages.
 */
public class RMError extends Exception 
    {
        /**
         * errorCode and errorMessage are separate from the Throwable message. With the (cause,
         * ...) constructor, getMessage() is built from the cause, while errorMessage keeps the
         * caller's text, such as code 1007 from device collection.
         */
        public int errorCode;
        public String errorMessage;

        public RMError(String message, int errorCode, String errorMessage) {
            super(message);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }


        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * The setters let a handler rewrite the code and message after construction, for example
         * before rethrowing.
         */
        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         *
         * @param message
         * @param cause
         * @param errorCode
         * @param errorMessage
         */
        public RMError(String message, Throwable cause, int errorCode, String errorMessage) {
            super(message, cause);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        /**
         * Constructor to initialize derived exceptions with cause, error code and error message.
         * @param cause
         * @param errorCode
         * @param errorMessage
         */
        public RMError(Throwable cause, int errorCode, String errorMessage) {
            super(cause);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }
