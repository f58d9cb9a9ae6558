/*
 * Sends OTP generate and verify requests to an authentication service through Retrofit and turns
 * their asynchronous callbacks into blocking calls through the use-case executor. attach must run
 * before resendOtp or verifyOtp2, because both use the executor and request context it stores.
 * Each callback reports its outcome to the executor under generateKey or verifyKey, and the
 * waiting caller picks it up under the same key. verifyOtp2 maps HTTP status codes to OTP-specific
 * exceptions and rethrows them from the executor's ExecutionException. During each call,
 * requestContext is removed from progressTracker, and a finally block adds it back.
 */
package com.bridenix.ucimpl.otp;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.ItemAdapter;
import app.util2.ServiceSession;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.bridenix.uc.OTPStateFailure;
import com.morkim.tectonic.usecase.UndoException;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AuthenticatorException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FabOtpAuthenticator implements BeneficiaryOtpUseCase.OtpGateway<StatusCode> {
    /**
     * Null until attach sets it; both request callbacks report their results through it.
     */
    public com.morkim.tectonic.usecase.UseCaseContext executor;

    /**
     * The two keys come from distinct indices under this class, so a reply to a generate request
     * is never taken as a reply to a verify request.
     */
    public static final UUID verifyKey = UuidStore.getOrCreateUuid(2, FabOtpAuthenticator.class);
    public static final UUID generateKey = UuidStore.getOrCreateUuid(3, FabOtpAuthenticator.class);

    /**
     * Retrofit proxy for AuthAPIs, created once in the constructor.
     */
    public AuthAPIs authApi;
    public ItemAdapter<StatusCode> progressTracker;
    /**
     * Item removed from and re-added to progressTracker around each request; it is set by attach.
     */
    public StatusCode requestContext;

    public FabOtpAuthenticator(Retrofit retrofit, ItemAdapter<StatusCode> progressTracker) {
        authApi = retrofit.create(AuthAPIs.class);

        this.progressTracker = progressTracker;
    }

    /**
     * Runs inside executor.runAndWait from resendOtp. It sends the service name as a header, the
     * current ISAM state id as a query parameter and "generate" as the form operation. A 2xx
     * response gives an empty reply, a non-2xx response gives an AuthenticatorException with the
     * HTTP message, and a transport failure passes the raw throwable.
     */
    private void requestOtp() {
        authApi.generateOtp(ServiceSession.getInstance().getServiceName(), IsamInterceptor.stateId, "generate")
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            executor.replyEmpty(generateKey);
                            // The executor is reset only on a successful generate, after the reply
                            // has been posted.
                            executor.reset();
                        } else {
                            executor.replyTo(generateKey, new AuthenticatorException(response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        executor.replyTo(generateKey, t);
                    }
                });
    }

    @Override
    public void attach(StatusCode requestContext, com.morkim.tectonic.usecase.UseCaseContext executor) {
        this.requestContext = requestContext;
        this.executor = executor;
    }

    @Override
    public void onStart(StatusCode callParams) {

    }

    @Override
    public void onConfigChanged(Step step, boolean inConfigChange) {

    }

    @Override
    public void onStop(StatusCode callParams) {

    }

    public static UUID getVerifyKey() {
        return verifyKey;
    }

    public static UUID getGenerateKey() {
        return generateKey;
    }

    @Override
    public void resendOtp() throws InterruptedException, AuthenticatorException, UndoException {
        // Taken out of the tracker before the request, and the finally block restores it even when
        // the request fails or the thread is interrupted.
        progressTracker.removeItem(requestContext);
        try {
            // Blocks until requestOtp's callback replies under generateKey.
            executor.runAndWait(this, generateKey, this::requestOtp);
        } catch (ExecutionException e) {
            // Any failure posted by the callback comes back as the ExecutionException cause and is
            // rewrapped as an AuthenticatorException.
            throw new AuthenticatorException(e.getCause());
        } finally {
            progressTracker.addItem(requestContext);
        }
    }

    /**
     * Enqueues the verify request and then blocks on verifyKey until the callback answers. For
     * example, a 481 response posts ExpiredOtp, waitForReply throws an ExecutionException with
     * that cause, and the catch block rethrows it as ExpiredOtp.
     */
    @Override
    public void verifyOtp2(String code) throws InterruptedException, AuthenticatorException, InvalidOtp, ExpiredOtp, MaxTrialOtp, UndoException, IncorrectOtpAttemptException {
        progressTracker.removeItem(requestContext);

        // The state id and hint are read from IsamInterceptor's static fields when the call is
        // built.
        Call<Void> call = authApi.verifyOtp(IsamInterceptor.stateId, code, IsamInterceptor.hint, "verify");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    executor.replyEmpty(verifyKey);
                } else if (response.code() == 490) { // 490 Invalid OTP
                    executor.replyTo(verifyKey, new InvalidOtp());
                } else if (response.code() == 481) { // 481 Otp Expired
                    executor.replyTo(verifyKey, new ExpiredOtp());
                } else if (response.code() == 484) { // 484 Invalid OTP
                    executor.replyTo(verifyKey, new InvalidOtp());
                } else if (response.code() == 482) { // 482 Otp Trials Exceeded
                    executor.replyTo(verifyKey, new MaxTrialOtp());
                } else if (response.code() == 485) { // 485 Incorrect Otp Attempt
                    executor.replyTo(verifyKey, new IncorrectOtpAttemptException());
                }else if (response.code() == 486) { // 486 OTP State Failure
                    executor.replyTo(verifyKey, new OTPStateFailure());
                } else {
                    // Any other non-2xx status is reported as a generic AuthenticatorException
                    // carrying the HTTP message.
                    executor.replyTo(verifyKey, new AuthenticatorException(response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                // Network or parsing failures are wrapped so the waiting side sees an
                // AuthenticatorException.
                executor.replyTo(verifyKey, new AuthenticatorException(throwable));
            }
        });

        try {
            executor.waitForReply(this, verifyKey);
        } catch (ExecutionException e) {
            // Each recognised cause is rethrown with its own type so callers can tell the OTP
            // outcomes apart.
            if (e.getCause() instanceof InvalidOtp)
                throw (InvalidOtp) e.getCause();
            else if (e.getCause() instanceof ExpiredOtp)
                throw (ExpiredOtp) e.getCause();
            else if (e.getCause() instanceof MaxTrialOtp)
                throw (MaxTrialOtp) e.getCause();
            else if(e.getCause() instanceof IncorrectOtpAttemptException)
                throw (IncorrectOtpAttemptException) e.getCause();
            else if (e.getCause() instanceof AuthenticatorException)
                throw (AuthenticatorException) e.getCause();
        } finally {
            progressTracker.addItem(requestContext);
        }
    }

    /**
     * Both operations post form-encoded data to the same relative path, and only the "operation"
     * field and the other fields tell generate and verify apart.
     */
    public interface AuthAPIs {
        @FormUrlEncoded
        @POST("../../../../../../../../mga/sps/authsvc")
        Call<Void> generateOtp(@Header("x-otp-msg-for") String otpMessage,
                               @Query("StateId") String stateId,
                               @Field("operation") String generatedOperation);

        @FormUrlEncoded
        @POST("../../../../../../../../mga/sps/authsvc")
        Call<Void> verifyOtp(@Query("StateId") String stateId,
                             @Field("otp.user.otp") String otp,
                             @Field("otp.user.otp-hint") String otpHint,
                             @Field("operation") String verifyOperation);
    }
}
