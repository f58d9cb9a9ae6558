/*
 * Replaces the network with canned answers: every request sleeps 500 ms, then startSession URLs
 * run sessionService with StatusCode.of(7) and reissueCard or ResetPWD URLs with
 * StatusCode.of(12), blocking until the use case completes or cancels. A cancel gives a 492 with
 * body {}; otherwise the body is responder.transform of the encoded path with code 200.
 * chain.proceed is never called, and none of the parent's headers, cookies or error mapping apply.
 */
package com.bridenix.isam;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bridenix.mfp.StringTransform;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;

import lib.ibm.model.Country;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okhttp3.Protocol;

public class MockIsamInterceptor extends IsamInterceptor {

    public UseCaseRunner<StatusCode> sessionService;
    public StringTransform responder;

    public MockIsamInterceptor(Context context, UseCaseRunner<StatusCode> sessionService, StringTransform responder, LanguageProvider languageProvider, Country country){
           // Passes null as the device source; this class's intercept never adds headers, so the
           // parent's deviceID lookup is not reached.
           super(context, languageProvider, country, null);
           this.sessionService = sessionService;
           this.responder = responder;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) {
        Request request = chain.request();
        Response ret;
        // One-slot result shared with the callbacks and used as the monitor: 0 while waiting, 200
        // on complete, 492 on cancel.
        final int[] statusCode = new int[1];
        try {
            // An interrupt during the delay is swallowed and the request goes on.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            ex.getMessage();
        }
        if(request.url().toString().contains("startSession")) {
            sessionService.launch(StatusCode.of(7), new ResultActor(){
                @Override
                public void onUseCaseComplete(Object data, Object optional) {
                    synchronized(statusCode) {
                            statusCode[0] = 200;
                        statusCode.notify();
                    }

                }
                @Override
                public void onUseCaseCancel(Object errorCallback) {
                    synchronized(statusCode) {
                        statusCode[0] = 492;
                        statusCode.notify();
                    }

                }
            });
            synchronized(statusCode) {
                try {
                    // The value is tested before waiting, so a use case that finishes inside
                    // launch is not waited on forever.
                    while (statusCode[0] == 0) {
                        statusCode.wait();
                    }
                    // A cancel returns at once; on success, or when the wait is interrupted,
                    // control falls through to the canned 200 answer.
                    if (statusCode[0] != 200) {
                        Response.Builder errorBuilder = new Response.Builder();
                        errorBuilder.request(request);
                        errorBuilder.protocol(Protocol.HTTP_1_1);
                        errorBuilder.code(statusCode[0]);
                        errorBuilder.body(ResponseBody.create(MediaType.parse("application/json"), "{}"));
                        errorBuilder.message("");
                        ret = errorBuilder.build();
                        return ret;
                    }
                } catch (InterruptedException ex) {
                }
            }

        }
        else if(request.url().toString().contains("reissueCard") || request.url().toString().contains("ResetPWD")) {
            // Same protocol as the startSession branch, with StatusCode.of(12).
            sessionService.launch(StatusCode.of(12), new ResultActor(){
                @Override
                public void onUseCaseComplete(Object data, Object optional) {
                    synchronized(statusCode) {
                        statusCode[0] = 200;
                        statusCode.notify();
                    }

                }
                @Override
                public void onUseCaseCancel(Object errorCallback) {
                    synchronized(statusCode) {
                        statusCode[0] = 492;
                        statusCode.notify();
                    }

                }
            });
            synchronized(statusCode) {
                try {
                    while (statusCode[0] == 0) {
                        statusCode.wait();
                    }
                    if (statusCode[0] != 200) {
                        Response.Builder errorBuilder = new Response.Builder();
                        errorBuilder.request(request);
                        errorBuilder.protocol(Protocol.HTTP_1_1);
                        errorBuilder.code(statusCode[0]);
                        errorBuilder.body(ResponseBody.create(MediaType.parse("application/json"), "{}"));
                        errorBuilder.message("");
                        ret = errorBuilder.build();
                        return ret;
                    }
                } catch (InterruptedException ex) {
                }
            }

        }
        Response.Builder mockBuilder = new Response.Builder();
        mockBuilder.request(request);
        mockBuilder.protocol(Protocol.HTTP_1_1);
        // The body text comes from responder, keyed by the request's encoded path.
        mockBuilder.body(ResponseBody.create(MediaType.parse("application/json"), responder.transform(request.url().encodedPath())));
        mockBuilder.message("");
        mockBuilder.code(200);
        ret = mockBuilder.build();
        return ret;
    }

}
