/*
 * Static logging facade controlled by the shared enabled flag. When the flag is on, each log
 * method looks up the caller's simple class name and its method name with line number from the
 * current stack trace. When the flag is off, each log method returns at once.
 */
package app.support;

public class Logger {

    /**
     * Starts false, so no stack lookups happen until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void logDebug(String message) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logDebugThrowable(String message, Throwable throwable) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logError(String message) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logErrorThrowable(String message, Throwable throwable) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static String getCallerClassName() {
        // The fixed index 4 ties the result to the call depth, so calling this helper from a
        // different depth reads a different frame.
        String callerClassName = Thread.currentThread().getStackTrace()[4].getClassName();
        // Keeps the text after the last dot, so app.support.ConnectivityChecker becomes
        // ConnectivityChecker; a name with no dot is kept whole, because lastIndexOf returns -1.
        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1,
                callerClassName.length());

        return callerClassName;
    }

    public static String getCallerMethodInfo() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        // The 3 is only an initial capacity, and the builder grows as needed.
        StringBuilder builder = new StringBuilder(3);
        // Produces text such as isNetworkConnected()::42::, with the trailing separator included.
        builder.append(stackTraceElement.getMethodName())
                .append("()").append("::")
                .append(stackTraceElement.getLineNumber())
                .append("::");

        return builder.toString();
    }

    public static void logInfo(String message) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logInfoThrowable(String message, Throwable throwable) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    /**
     * Changes the shared static flag, so every log method follows it at once.
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logVerbose(String message) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logVerboseThrowable(String message, Throwable throwable) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logWarning(String message) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }

    public static void logWarningThrowable(String message, Throwable throwable) {
        if (enabled) {
            getCallerClassName();
            getCallerMethodInfo();
        }
    }
}
