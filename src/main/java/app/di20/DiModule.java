/*
 * Declares how the OTP feature's objects are built. It provides a navigator over the current
 * activity holder, one OtpPresenter that serves as both the OTP view and the status-code adapter,
 * the ISAM interceptor exposed as the OTP provider, and an authenticator that works over Retrofit.
 * Every method is feature-scoped, and ComponentImpl reaches them through the matching factories.
 */
package app.di20;

import android.content.Intent;

import app.banking.StatusCode;
import app.core.FeatureScope;
import app.data.LoadingView;
import navigation.Navigator;
import navigation.Step;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.ItemAdapter;
import app.nav.ConfirmationContracts;
import otp.OtpPresenter;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.ucimpl.otp.FabOtpAuthenticator;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.otp.OtpActivity;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class DiModule
{
    @Provides
    @FeatureScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> holder)
    {
        return new BaseRouter<BaseActivity>(holder)
        {
            @Override
            public <D extends ScreenNavigator> D resolve(Class<? extends Step> key, String tag) throws InterruptedException
            {
                // The confirmation step is served by the OTP screen
                if (key == ConfirmationContracts.ConfirmationView.class)
                {
                    // FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an OtpActivity already at the
                    // top of the task instead of stacking a second one.
                    return getForResult(OtpActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }

                // Every other step key and tag is resolved by the activity holder itself.
                return holder.lookup(key, tag);
            }
        };
    }

    @Provides
    @FeatureScope
    public OtpPresenter provideRepository(
            Navigator navigator,
            LoadingView loadingView)
    {
        return new OtpPresenter(navigator, loadingView);
    }

    @Provides
    @FeatureScope
    public BeneficiaryOtpUseCase.OtpProvider provideIsamAuth(
            IsamInterceptor isamAuth)
    {
        return isamAuth;
    }

    @Provides
    @FeatureScope
    public ItemAdapter<StatusCode> provideRegistrar(
            OtpPresenter repository)
    {
        // Returns the presenter itself, so adapter callbacks and OTP view calls land on the same
        // object.
        return repository;
    }

    @Provides
    @FeatureScope
    public BeneficiaryOtpUseCase.OtpView provideOtpCallback(
            OtpPresenter repository)
    {
        return repository;
    }

    @Provides
    @FeatureScope
    public BeneficiaryOtpUseCase.OtpGateway provideOtpAuthenticator(
            Retrofit otpService,
            ItemAdapter<StatusCode> callback)
    {
        // The callback passed in is the presenter-backed adapter from provideRegistrar.
        return new FabOtpAuthenticator(otpService, callback);
    }
}
