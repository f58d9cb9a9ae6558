/*
 * Links each flow step code to three things: the dependency component built when the step is
 * entered, the slot it is cleared from when the step exits, and the use case launched for it.
 * enterState, exitState and launch each switch on status.getCode() and pass any code they don't
 * list to the FlowController version, so a code added to one switch usually needs matching cases
 * in the other two. Components are stored in static slots on AppState, ComponentHolder and
 * CallbackRegistry; some slots are single fields, others are keyed by the flow path.
 * onUseCaseComplete chains one flow straight into another.
 */
package app.navigation;

import app.banking.FlowController;
import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.core.AppState;
import app.zalsavio.DaggerLettersComponent;
import app.zalsavio.LettersModule;
import app.inject.CallbackRegistry;
import app.mvp.PayBillUseCase;
import app.mvp.ProductPhoneUseCase;
import app.usecase2.ComplaintUseCase;
import app.usecase2.ZalsaVioUseCase;
import app.usecase2.RefundUseCase;
import app.data.FlagState;
import com.morkim.tectonic.usecase.ResultActor;
import app.account.dropdown.CmsModule;
import app.account.dropdown.DaggerAppComponent;
import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.CreatePaymentPlan;
import lib.ibm.uc.PayBeneficiary;
import paymentplan.DaggerPaymentPlanComponent;
import app.di2.PaymentPlanModule;
import app.refund.di.RefundComponentImpl;
import app.refund.di.RefundModule;
import step1004.DaggerStep1004Component;
import step1004.Step1004Module;
import step1005.DaggerStep1005Component;
import step1005.Step1005Module;
import step1006.DaggerStep1006Component;
import step1006.Step1006Module;
import step1007.DaggerStep1007Component;
import step1007.Step1007Module;
import step120.DaggerStep120Component;
import step120.Step120Module;
import step16.DaggerStep16Component;
import step16.Step16Module;
import step17.DaggerStep17Component;
import step17.Step17Module;
import step2.DaggerStep2Component;
import step2.Step2Module;
import step3.DaggerStep3Component;
import step3.Step3Module;
import step31.DaggerStep31Component;
import step31.Step31Module;
import step32.DaggerStep32Component;
import step32.Step32Module;
import step41.DaggerStep41Component;
import step41.Step41Module;
import step52.DaggerStep52Component;
import step52.Step52Module;
import step53.DaggerStep53Component;
import step53.Step53Module;
import step63.DaggerStep63Component;
import step63.Step63Module;

import java.util.Objects;

/**
 * Builds the dependency component of a step when the step is entered, releases it when
 * the step exits, and maps steps to the use cases that run them.
 */
public class CommandDispatcher extends FlowController {

    /**
     * The flag state is only handed to FlowController; this class keeps no fields of its own.
     */
    public CommandDispatcher(FlagState flagState) {
        super(flagState);
    }

    @Override
    public void onUseCaseComplete(StatusCode status) {
        // Codes 11 and 65 are consumed here, so FlowController's own completion handling never
        // runs for them; every other code goes to it.
        switch (status.getCode()) {
            // Completion of code 11 (register by card) ends silently: nothing further is started
            // from this class.
            case 11:
                break;
            case 65:
                // Finishing code 65 immediately starts code 59, whose cases below build
                // RefundComponentImpl into ComponentHolder.ui and run RefundUseCase.
                launch(StatusCode.of(59));
                break;
            default:
                super.onUseCaseComplete(status);
        }
    }

    @Override
    public void enterState(StatusCode status,
                           String path,
                           StatusCode event) {
        // Most branches wrap their parent component in Objects.requireNonNull, so entering a step
        // before its parent is set throws NullPointerException here rather than later inside the
        // step; codes 26, 27 and 80 to 83 call AppState.newActivityComponent() without that check.
        switch (status.getCode()) {
            case 8: {
                // LogoutUseCase (user logout): di5, in the logout (message listener) slot.
                CallbackRegistry.setMessageListener(di5.DaggerAppComponent.builder()
                        .appDependency(Objects.requireNonNull(AppState.getComponent()))
                        .networkDependency(Objects.requireNonNull(AppState.getAppComponent())).build());
                break;
            }
            // Codes 41, 52, 53, 26, 27 and 80 to 83 all write through
            // CallbackRegistry.setOptionListener, and exitState has no case for any of them, so
            // their clean-up is left to FlowController.exitState.
            case 41: {
                DaggerStep41Component.Builder builder = DaggerStep41Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step41Module();
                CallbackRegistry.setOptionListener(builder.build());
                break;
            }
            case 59: {
                RefundComponentImpl.Builder builder = RefundComponentImpl.builder();
                // The parent here is ComponentHolder.component, not AppState's app component, so
                // that holder must already be set when code 59 is entered; exitState for 59 sets
                // ComponentHolder.ui back to null.
                builder.appComponent = Objects.requireNonNull(ComponentHolder.component);
                builder.module = new RefundModule();
                ComponentHolder.ui = builder.build();
                break;
            }
            case 77: {
                // RegisterCredentials, reset password by current account: app/di15.
                CallbackRegistry.setTokenListener(app.di15.AppComponentImpl.newBuilder()
                        .setCoreDependency(Objects.requireNonNull(AppState.getComponent()))
                        .setSessionDependency(Objects.requireNonNull(AppState.getAppComponent())).build());
                break;
            }
            case 120: {
                DaggerStep120Component.Builder builder = DaggerStep120Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step120Module();
                // No use case reads it: OffersUseCase has nothing to inject.
                builder.build();
                break;
            }
            case 16: {
                // Codes 16 and 17 need the session component as well as the app component, and
                // both assign AppState.listComponent, so entering either replaces whatever the
                // other stored there.
                DaggerStep16Component.Builder builder = DaggerStep16Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.sessionComponent = Objects.requireNonNull(AppState.session);
                builder.module = new Step16Module();
                AppState.listComponent = builder.build();
                break;
            }
            case 17: {
                DaggerStep17Component.Builder builder = DaggerStep17Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.sessionComponent = Objects.requireNonNull(AppState.session);
                builder.module = new Step17Module();
                AppState.listComponent = builder.build();
                break;
            }
            case 26: {
                // Card top-up from the cards tab (prepaid card): di.
                CallbackRegistry.setOptionListener(di.DaggerTopUpComponent.builder()
                        .appComponent(AppState.newActivityComponent()).topUpModule(new di.TopUpModule()).build());
                break;
            }
            case 27: {
                // Prepaid card top-up from an account: app.topup.di.
                CallbackRegistry.setOptionListener(app.topup.di.DaggerTopUpComponent.builder()
                        .setAppComponent(AppState.newActivityComponent()).setModule(new app.topup.di.TopUpModule()).build());
                break;
            }
            case 31: {
                // Codes 31, 32 and 1014 all write through setResultListener; exitState has cases
                // only for 1014, which passes null to that same setter.
                DaggerStep31Component.Builder builder = DaggerStep31Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step31Module();
                CallbackRegistry.setResultListener(builder.build());
                break;
            }
            case 32: {
                DaggerStep32Component.Builder builder = DaggerStep32Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step32Module();
                CallbackRegistry.setResultListener(builder.build());
                break;
            }
            case 52: {
                DaggerStep52Component.Builder builder = DaggerStep52Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step52Module();
                CallbackRegistry.setOptionListener(builder.build());
                break;
            }
            case 53: {
                DaggerStep53Component.Builder builder = DaggerStep53Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step53Module();
                CallbackRegistry.setOptionListener(builder.build());
                break;
            }
            case 1:
            case 66: {
                // BiometricUseCase (enable fingerprint): di17 SessionComponent, read through the
                // signal listener slot; the fingerprint screen takes its DeviceCallback from it.
                AppState.setProfileComponent(app.di17.SessionComponent.builder()
                        .taskModule(new app.di17.AppModule(status))
                        .appComponent(Objects.requireNonNull(AppState.getComponent()))
                        .build());
                break;
            }
            case 2:
            case 5: {
                DaggerStep2Component.Builder builder = DaggerStep2Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step2Module();
                // Codes 2, 5, 3, 6 and 63 store their component under the flow path rather than in
                // a single slot, and exitState has no case for them.
                CallbackRegistry.putDataListener(path, builder.build());
                break;
            }
            case 3:
            case 6: {
                DaggerStep3Component.Builder builder = DaggerStep3Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step3Module();
                CallbackRegistry.putDataListener(path, builder.build());
                break;
            }
            case 4: {
                // BeneficiaryOtpUseCase (one-time code step): app/di20.
                AppState.step4Component = app.di20.ComponentImpl.builder()
                        .appComponent(Objects.requireNonNull(AppState.getComponent()))
                        .otpDependency(Objects.requireNonNull(AppState.getAppComponent())).build();
                break;
            }
            case 11: {
                // RegisterCredentials, register by card: app/register/di.
                CallbackRegistry.setTokenListener(app.register.di.DaggerRegisterComponent.builder()
                        .setAppComponent(Objects.requireNonNull(AppState.getComponent())).build());
                break;
            }
            case 12: {
                // BeneficiarySaveUseCase (beneficiary list -> details with history): app/beneficiary8.
                AppState.setBeneficiaryComponent(app.beneficiary8.DaggerAppComponent.builder()
                        .setDependencies(Objects.requireNonNull(AppState.getComponent())).build());
                break;
            }
            case 13: {
                // RegisterCredentials, reset password by card: app/di7.
                CallbackRegistry.setTokenListener(app.di7.AppComponentImpl.newBuilder()
                        .setAppComponent(Objects.requireNonNull(AppState.getComponent())).build());
                break;
            }
            case 63: {
                DaggerStep63Component.Builder builder = DaggerStep63Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step63Module();
                CallbackRegistry.putDataListener(path, builder.build());
                break;
            }
            case 64: {
                // RegisterCredentials, register by current account: app/component2.
                CallbackRegistry.setTokenListener(app.component2.ComponentImpl.builder()
                        .appComponent(Objects.requireNonNull(AppState.getComponent()))
                        .dependency(Objects.requireNonNull(AppState.getAppComponent())).build());
                break;
            }
            case 65: {
                // The MOI refund request (app.di.refund: MoiRefundUseCase, MoiRefundManager).
                app.di.refund.RefundComponentImpl.Builder builder = app.di.refund.RefundComponentImpl.builder();
                // Like code 59, this step's parent is ComponentHolder.component rather than
                // AppState's app component.
                builder.appComponent = Objects.requireNonNull(ComponentHolder.component);
                builder.component = new app.di.refund.RefundModule();
                // Cached under the flow path; launch gives the same path to runNamedUseCase, and
                // exitState puts null under it, so the three calls must see the same path string.
                AppState.putCachedEntry(path, builder.build());
                break;
            }
            case 80: {
                // Credit card payment from the cards tab: app.topup.di2.
                CallbackRegistry.setOptionListener(app.topup.di2.DaggerTopUpComponent.builder()
                        .setDependencies(AppState.newActivityComponent()).setModule(new app.topup.di2.TopUpModule()).build());
                break;
            }
            case 81: {
                // Credit card minimum payment from the cards tab: app.injection.
                CallbackRegistry.setOptionListener(app.injection.AppComponentImpl.builder()
                        .setDependencies(AppState.newActivityComponent()).setAppModule(new app.injection.AppModule()).build());
                break;
            }
            case 82: {
                // Credit card payment from an account: app.topup4.
                CallbackRegistry.setOptionListener(app.topup4.TopUpComponentImpl.builder()
                        .setDependencies(AppState.newActivityComponent()).setModule(new app.topup4.TopUpModule()).build());
                break;
            }
            case 83: {
                // Credit card minimum payment from an account: app.payment.di.
                CallbackRegistry.setOptionListener(app.payment.di.TopUpComponentImpl.builder()
                        .setDependencies(AppState.newActivityComponent()).setModule(new app.payment.di.TopUpModule()).build());
                break;
            }
            case ActionCodes.ACTION_1001:
            case ActionCodes.ACTION_1002: {
                DaggerPaymentPlanComponent.Builder builder = DaggerPaymentPlanComponent.builder();
                // Codes 1001 and 1002 share one payment plan component and both run
                // CreatePaymentPlan.
                builder.appComponent = Objects.requireNonNull(AppState.newActivityComponent());
                builder.module = new PaymentPlanModule();
                ComponentHolder.setDevice(builder.build());
                // The subcomponent is read back through ComponentHolder.device rather than from
                // the local build result, so this line relies on setDevice on the line before
                // having stored the new component.
                ComponentHolder.setNetwork(ComponentHolder.device.activitySubcomponent());
                break;
            }
            case ActionCodes.ACTION_1003: {
                // Paying an MOI fee (app.di.factory: OneTimeBillPayment<Moi>, MoiBillPaymentUseCase).
                app.di.factory.DaggerBillComponent.Builder builder = app.di.factory.DaggerBillComponent.builder()
                        .dependencies(Objects.requireNonNull(ComponentHolder.component));
                builder.module(new app.di.factory.BillModule());
                // Follows the same path-keyed pattern as code 65, and it is cleared by the same
                // exitState case.
                AppState.putCachedEntry(path, builder.build());
                break;
            }
            case ActionCodes.ACTION_1004: {
                // Codes 1004 to 1007 each build a different component but all assign
                // AppState.step1004Component, so entering one replaces the component of the
                // previous one; all four run ProductPhoneUseCase.
                DaggerStep1004Component.Builder builder = DaggerStep1004Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step1004Module();
                AppState.step1004Component = builder.build();
                break;
            }
            case ActionCodes.ACTION_1005: {
                DaggerStep1005Component.Builder builder = DaggerStep1005Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step1005Module();
                AppState.step1004Component = builder.build();
                break;
            }
            case ActionCodes.ACTION_1006: {
                DaggerStep1006Component.Builder builder = DaggerStep1006Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step1006Module();
                AppState.step1004Component = builder.build();
                break;
            }
            case ActionCodes.ACTION_1007: {
                DaggerStep1007Component.Builder builder = DaggerStep1007Component.builder();
                builder.appComponent = Objects.requireNonNull(AppState.getAppComponent());
                builder.module = new Step1007Module();
                AppState.step1004Component = builder.build();
                break;
            }
            case ActionCodes.ACTION_1008:
            case ActionCodes.ACTION_1009: {
                // Codes 1008 and 1009 share ComponentHolder.crash and ZalsaVioUseCase; exiting
                // either sets the field back to null.
                DaggerLettersComponent.Builder builder = DaggerLettersComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppState.newActivityComponent());
                builder.module = new LettersModule();
                ComponentHolder.crash = builder.build();
                break;
            }
            // Code 1010 builds nothing here and runs nothing in launch, which just returns the
            // status; exitState has no case for it, so its exit goes to FlowController.
            case ActionCodes.ACTION_1010:
                break;
            case ActionCodes.ACTION_1011:
            case ActionCodes.ACTION_1012:
            case ActionCodes.ACTION_1016:
            case ActionCodes.ACTION_1017: {
                // Codes 1011, 1012, 1016 and 1017 share ComponentHolder.analytics and
                // ComplaintUseCase; exiting any of the four nulls that field.
                DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
                builder.component = Objects.requireNonNull(AppState.newActivityComponent());
                builder.module = new CmsModule();
                ComponentHolder.analytics = builder.build();
                break;
            }
            case ActionCodes.ACTION_1013: {
                // The SADAD aggregator payment (app.billpayment: BillUseCase, PaymentModule).
                app.billpayment.BillPaymentComponentImpl.Builder builder = app.billpayment.BillPaymentComponentImpl.builder();
                builder.module = Objects.requireNonNull(ComponentHolder.component);
                builder.component = new app.billpayment.PaymentModule();
                AppState.putCachedEntry(path, builder.build());
            }
            // falls through
            case ActionCodes.ACTION_1014: {
                // Saving the bill just paid (app.billpayment2: AddBillManager, BeneficiaryPresenter).
                app.billpayment2.DaggerBillPaymentComponent.Builder builder = app.billpayment2.DaggerBillPaymentComponent.builder();
                builder.setAppComponent(Objects.requireNonNull(ComponentHolder.component));
                builder.setBillPaymentModule(new app.billpayment2.BillPaymentModule());
                CallbackRegistry.setResultListener(builder.build());
            }
            // falls through
            case ActionCodes.ACTION_1015: {
                // 1015's parent is AppState's app component, while 1013 and 1014 use
                // ComponentHolder.component. Entering 1013 or 1014 therefore needs both set.
                // The saved bill's display label, from the success screen (app.billing.di).
                app.billing.di.BillComponentImpl.Builder builder = app.billing.di.BillComponentImpl.builder();
                builder.setDependencies(Objects.requireNonNull(AppState.newActivityComponent()));
                builder.module(new app.billing.di.BillModule());
                // Keyed by the flow path, and exitState for 1015 puts null under the same path.
                CallbackRegistry.putPayloadListener(path, builder.build());
                break;
            }
            default:
                // Codes not listed, 8 among them, are built by FlowController instead.
                super.enterState(status, path, event);
        }
    }

    @Override
    public void exitState(StatusCode status, String path) {
        // Only codes whose slot this class clears are listed; the rest, such as 16, 41, 63 or
        // 1010, go to FlowController.exitState.
        switch (status.getCode()) {
            case 11:
            case 13:
            case 64:
            case 77:
                CallbackRegistry.setTokenListener(null);
                break;
            case 59:
                ComponentHolder.ui = null;
                break;
            case 65:
            case ActionCodes.ACTION_1003:
                // The path must match the one used on entry; a different path leaves the cached
                // component in place.
                AppState.putCachedEntry(path, null);
                break;
            case ActionCodes.ACTION_1001:
            case ActionCodes.ACTION_1002:
                ComponentHolder.setDevice(null);
                break;
            case ActionCodes.ACTION_1004:
            case ActionCodes.ACTION_1005:
            case ActionCodes.ACTION_1006:
            case ActionCodes.ACTION_1007:
                // Clears through the setter, while enterState assigns AppState.step1004Component
                // directly.
                AppState.setStep1004Component(null);
                break;
            case ActionCodes.ACTION_1008:
            case ActionCodes.ACTION_1009:
                ComponentHolder.crash = null;
                break;
            case ActionCodes.ACTION_1011:
            case ActionCodes.ACTION_1012:
            case ActionCodes.ACTION_1016:
            case ActionCodes.ACTION_1017:
                ComponentHolder.analytics = null;
                break;
            case ActionCodes.ACTION_1013:
                // Clears only 1013's cached entry; the listeners that entering 1013 also built are
                // not touched by this case.
                AppState.putCachedEntry(path, null);
                break;
            case ActionCodes.ACTION_1014:
                // The result listener slot is also written by codes 31 and 32, so this null
                // applies to whatever is stored there when 1014 exits.
                CallbackRegistry.setResultListener(null);
                break;
            case ActionCodes.ACTION_1015:
                // Removes only the payload listener stored under this path.
                CallbackRegistry.putPayloadListener(path, null);
                break;
            default:
                super.exitState(status, path);
        }
    }

    @Override
    public StatusCode launch(StatusCode status, String path, ResultActor useCase, StatusCode event) {
        // Every listed code returns the status it was given; only unlisted codes return whatever
        // FlowController.launch returns.
        switch (status.getCode()) {
            case 59:
                runUseCase(RefundUseCase.class, status, useCase, event);
                break;
            case 65:
            case ActionCodes.ACTION_1003:
                // Codes 65 and 1003 pass the flow path so the use case is named after the same
                // path their component was cached under in enterState.
                runNamedUseCase(PayBillUseCase.class, path, status, useCase, event);
                break;
            case ActionCodes.ACTION_1001:
            case ActionCodes.ACTION_1002:
                // A use case class may serve several codes; the status and event passed along are
                // how it learns which one started it.
                runUseCase(CreatePaymentPlan.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1004:
            case ActionCodes.ACTION_1005:
            case ActionCodes.ACTION_1006:
            case ActionCodes.ACTION_1007:
                runUseCase(ProductPhoneUseCase.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1008:
            case ActionCodes.ACTION_1009:
                runUseCase(ZalsaVioUseCase.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1010:
                // Nothing is launched for 1010, yet the status is still returned as handled.
                break;
            case ActionCodes.ACTION_1011:
            case ActionCodes.ACTION_1012:
            case ActionCodes.ACTION_1016:
            case ActionCodes.ACTION_1017:
                runUseCase(ComplaintUseCase.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1013:
                // Codes 1013, 1014 and 1015 each start a single use case, even though entering
                // 1013 built the components for all three.
                runUseCase(PayBillUseCase.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1014:
                runUseCase(AddBeneficiary.class, status, useCase, event);
                break;
            case ActionCodes.ACTION_1015:
                runUseCase(PayBeneficiary.class, status, useCase, event);
                break;
            default:
                return super.launch(status, path, useCase, event);
        }
        // Returning the input status marks the code as handled here; FlowController's launch is
        // never consulted for it.
        return status;
    }
}
