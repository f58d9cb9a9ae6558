package com.bridenix.isam;

import annotations.l0_2;

import android.content.Context;

import com.bridenix.mfp.StringTransform;
import com.morkim.tectonic.usecase.g_2;
import com.morkim.tectonic.usecase.n_2;

import app.banking.StatusCode;

import lib.ibm.model.Country;

import ni.e0_2;
import ni.g0_2;
import ni.h0_2;
import ni.w_2;
import ni.z_2;

import okhttp3.Protocol;

/**
 * Never sends requests. After a 500 ms delay it answers with status 200 and the text responder
 * builds for the request. startSession, reissueCard and ResetPWD first wait for sessionService,
 * and a failure there returns that status instead.
 */
public class MockIsamInterceptor extends IsamInterceptor {

    public n_2<StatusCode> sessionService;
    public StringTransform responder;

    public MockIsamInterceptor(Context context, n_2<StatusCode> sessionService, StringTransform responder, LanguageProvider languageProvider, Country country){
           // No device provider is passed, so addDeviceId cannot run. This class overrides c and
           // never calls it.
           super(context, languageProvider, country, null);
           this.sessionService = sessionService;
           this.responder = responder;
    }

    @Override
    public g0_2 c(@l0_2 w_2.a_2 chain) {
        e0_2 request = chain.request();
        g0_2 ret;
        // One-slot status holder and monitor, local to this call. The callbacks write 200 or 492
        // and notify.
        final int[] statusCode = new int[1];
        try {
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            ex.getMessage();
        }
        // Status 7 is passed here and 12 below. A non-200 result returns that status with an empty
        // JSON object body.
        if(request.a.i.contains("startSession")) {
            sessionService.Q1(StatusCode.of(7), new g_2(){
                @Override
                public void B1(Object data, Object optional) {
                    synchronized(statusCode) {
                            statusCode[0] = 200;
                        statusCode.notify();
                    }

                }
                @Override
                public void M(Object errorCallback) {
                    synchronized(statusCode) {
                        statusCode[0] = 492;
                        statusCode.notify();
                    }

                }
            });
            synchronized(statusCode) {
                try {
                    // An interrupt falls through to the normal 200 response.
                    statusCode.wait();
                    if (statusCode[0] != 200) {
                        g0_2.a_2 errorBuilder = new g0_2.a_2();
                        errorBuilder.a = request;
                        errorBuilder.b = Protocol.HTTP_1_1;
                        errorBuilder.c = statusCode[0];
                        errorBuilder.g = h0_2.create(z_2.c("application/json"), "{}");
                        errorBuilder.d = "";
                        ret = errorBuilder.c();
                        return ret;
                    }
                } catch (InterruptedException ex) {
                }
            }

        }
        else if(request.a.i.contains("reissueCard") || request.a.i.contains("ResetPWD")) {
            sessionService.Q1(StatusCode.of(12), new g_2(){
                @Override
                public void B1(Object data, Object optional) {
                    synchronized(statusCode) {
                        statusCode[0] = 200;
                        statusCode.notify();
                    }

                }
                @Override
                public void M(Object errorCallback) {
                    synchronized(statusCode) {
                        statusCode[0] = 492;
                        statusCode.notify();
                    }

                }
            });
            synchronized(statusCode) {
                try {
                    statusCode.wait();
                    if (statusCode[0] != 200) {
                        g0_2.a_2 errorBuilder = new g0_2.a_2();
                        errorBuilder.a = request;
                        errorBuilder.b = Protocol.HTTP_1_1;
                        errorBuilder.c = statusCode[0];
                        errorBuilder.g = h0_2.create(z_2.c("application/json"), "{}");
                        errorBuilder.d = "";
                        ret = errorBuilder.c();
                        return ret;
                    }
                } catch (InterruptedException ex) {
                }
            }

        }
        g0_2.a_2 mockBuilder = new g0_2.a_2();
        mockBuilder.a = request;
        mockBuilder.b = Protocol.HTTP_1_1;
        mockBuilder.g = h0_2.create(z_2.c("application/json"), responder.transform(request.a.h()));
        mockBuilder.d = "";
        mockBuilder.c = 200;
        ret = mockBuilder.c();
        return ret;
    }

}
