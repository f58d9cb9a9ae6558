/*
 * Runs a string request and reports either a string result or an exception to the given consumers.
 */
package com.bridenix.ui;

import com.bridenix.mfp.ResultConsumer;

public interface RequestExecutor {
    void execute(String request, ResultConsumer<String> success, ResultConsumer<Exception> error);
}
