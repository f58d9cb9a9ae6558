/*
 * Starts and chains use cases keyed by integer status codes. A launch call picks the use case
 * class for a code and hands it to runUseCase or runNamedUseCase. These call enterState to build
 * the DI components that class reads when UseCase.isAlive is false, then start the run with this
 * controller as result actor and trigger. onUseCaseStart records each run in pendingUseCases and
 * sets the active flag of the shared FlagState, and the cancel and complete callbacks read the
 * authenticated, active and enabled flags to pick what runs next. The StateMachine callbacks find
 * runs through findUseCase and abort them, reply to them or wait on them under the shared flowId.
 */
package app.banking;

import android.annotation.SuppressLint;

import app.core.AppState;
import app.di.AccountStatementComponent;
import app.di.AccountStatementModule;
import app.di.AddCardComponent;
import app.di.AddCardModule;
import app.di.AuthenticateLoginComponent;
import app.di.AuthenticateLoginModule;
import app.di.BeneficiarySummaryComponent;
import app.di.BeneficiarySummaryModule;
import app.di.CardComponent;
import app.di.CardModule;
import app.di.IntroComponent;
import app.di.IntroModule;
import app.di.LanguageComponent;
import app.di.LanguageModule;
import app.di.LoadAccountsComponent;
import app.di.LoadAccountsModule;
import app.di.ManageCardsComponent;
import app.di.ManageCardsModule;
import app.di.RegisterCredentialsComponent;
import app.di.RegisterCredentialsModule;
import app.di.TransactionHistoryComponent;
import app.di.TransactionHistoryModule;
import app.di.WelcomeUserComponent;
import app.di.WelcomeUserModule;
import app.inject.CallbackRegistry;
import app.mvp.AccountStatementUseCase;
import app.mvp.BeneficiaryOtpUseCase;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.BeneficiarySummaryUseCase;
import app.mvp.PayBillUseCase;
import app.mvp.RedeemRewardsUseCase;
import app.mvp.TransactionHistoryUseCase;
import app.screens.AddCardScreenComponent;
import app.screens.AddCardScreenModule;
import app.screens.LanguageScreenComponent;
import app.screens.LanguageScreenModule;
import app.screens.LoadAccountsScreenComponent;
import app.screens.LoadAccountsScreenModule;
import app.screens.ManageCardsScreenComponent;
import app.screens.ManageCardsScreenModule;
import app.update.DaggerUpdateComponent;
import app.update.UpdateModule;
import billpayment.di.BillPaymentModule;
import cardlink.CardLinkComponent;
import cardlink.CardLinkModule;
import app.data.FlagState;
import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseBuilder;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;
import com.morkim.tectonic.usecase.UseCase;
import com.morkim.tectonic.usecase.UseCaseContext;
import intro.IntroUseCase;
import lib.ibm.uc.AccountUseCase;
import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.ComponentUseCase;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.BiometricUseCase;
import lib.ibm.uc.LoadBeneficiaries;
import lib.ibm.uc.CardLinkUseCase;
import lib.ibm.uc.CardUseCase;
import lib.ibm.uc.DueBillUseCase;
import lib.ibm.uc.LanguageUseCase;
import lib.ibm.uc.LoadAccounts;
import lib.ibm.uc.LoadLocations;
import lib.ibm.uc.LogoutUseCase;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.OffersUseCase;
import lib.ibm.uc.PasswordUseCase;
import lib.ibm.uc.PayBeneficiary;
import lib.ibm.uc.ReceiptUseCase;
import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.UpdateApp;
import lib.ibm.uc.WelcomeUser;
import locationdetails.LocationDetailsComponent;
import locationdetails.LocationDetailsModule;
import locationmap.LocationMapComponent;
import locationmap.LocationMapModule;
import locations.LocationsComponent;
import locations.LocationsModule;
import offers.OffersComponent;
import offers.OffersModule;
import paybeneficiary.PayBeneficiaryComponent;
import paybeneficiary.PayBeneficiaryModule;
import rewards.RewardsComponent;
import rewards.RewardsModule;
import navigation.Step;
import transferlimits.TransferLimitsComponent;
import transferlimits.TransferLimitsModule;
import transferotp.TransferOtpComponent;
import transferotp.TransferOtpModule;
import transferresult.TransferResultComponent;
import transferresult.TransferResultModule;
import transferreview.TransferReviewComponent;
import transferreview.TransferReviewModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Routes numeric status codes to use case classes. enterState builds the DI components a code
 * needs before its use case starts, exitState clears them when it ends, and onUseCaseCancel and onUseCaseComplete pick the next
 * code to run. A code with no case in a switch is ignored there. The same code groups appear in
 * launch, enterState and exitState, so a new code needs matching cases in all three.
 */
public abstract class FlowController implements UseCaseRunner<StatusCode>, ResultActor<StatusCode, Object>,
        ComponentUseCase.UseCaseComponent<StatusCode>, StateTransitions.StateMachine {

    /**
     * Keyed by StatusCode.computeHash(). onUseCaseStart adds entries, and onUseCaseCancel and onUseCaseComplete remove them. A second start
     * under the same hash replaces the first entry. The lint suppression covers using a HashMap
     * with Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, UseCaseContext> pendingUseCases = new HashMap<>();
    /**
     * These fields are public and not final, so they can be replaced after construction. The
     * getters below return whichever object the field holds at the time of the call.
     */
    public StateTransitions.State errorState;
    public StateTransitions.State loginState;
    public StateTransitions.State nextState;
    /**
     * Shared flag store. onUseCaseStart writes the active flag, onUseCaseCancel reads
     * authenticated and active, and onUseCaseComplete clears authenticated (case 7) and reads
     * enabled (cases 16 and 17). volatile only makes a newly stored reference visible to other
     * threads; the flag calls themselves are not synchronized by this class.
     */
    public volatile FlagState preferences;
    public StateTransitions.State retryState;
    public StateTransitions.State startState;
    /**
     * Fallback result of findUseCase, so retryMachine, notifyStopped, resetMachine and the code 9
     * branch call abort, replyEmpty or waitForReply on the result without a null check. It is
     * static, so every controller shares it.
     */
    public static final UseCaseContext NO_OP = new NoOpUseCaseContext();
    /**
     * Static, so every controller uses the same id. notifyStopped passes it to replyEmpty and
     * resetMachine passes it to waitForReply, so both calls name the same id.
     */
    public static final UUID flowId = UuidStore.getOrCreateUuid(1, FlowController.class);

    /**
     * Each State is built with this controller as its machine, and its class differs from its
     * field name: startState is a ClosedState, loginState an ActiveState, nextState an ErrorState,
     * retryState an IdleState and errorState a PendingState. checkoutPrefs must not be null,
     * because the callbacks call its flag methods without a check.
     */
    public FlowController(FlagState checkoutPrefs) {
        startState = new StateTransitions.ClosedState(this);
        loginState = new StateTransitions.ActiveState(this);
        nextState = new StateTransitions.ErrorState(this);
        retryState = new StateTransitions.IdleState(this);
        errorState = new StateTransitions.PendingState(this);
        preferences = checkoutPrefs;
    }

    /**
     * Tries each argument as a key of pendingUseCases in the order given and returns the first
     * stored context. With no arguments, or when no key is present, it returns NO_OP. For example,
     * findUseCase(1, 66) returns the entry under 1 when both keys are present, and the entry under
     * 66 only when 1 is absent.
     */
    public UseCaseContext findUseCase(Integer... statusCodes) {
        for (Integer statusCode : statusCodes) {
            UseCaseContext val = pendingUseCases.get(statusCode);

            if (val != null) {
                return val;
            }
        }
        return NO_OP;
    }

    /**
     * Maps a use case class to the code it is reported under: TransferUseCase gives 55,
     * RegisterCredentials gives 11 and every other class gives -1. The match uses equals on Class,
     * so a subclass of either class gets -1, and the statusCode argument plays no part in the
     * result.
     */
    @Override
    public StatusCode eventFor(Class<? extends UseCase> clazz, StatusCode statusCode) {
        if (TransferUseCase.class.equals(clazz)) {
            return StatusCode.of(55);

        } else if (RegisterCredentials.class.equals(clazz)) {
            return StatusCode.of(11);
        }
        return StatusCode.of(-1);
    }

    /**
     * Each call builds the components for name through enterState with the empty tag before
     * returning this. Keyed listeners built here therefore land under "", and a component already
     * held in a single slot is replaced by a fresh build.
     */
    @Override
    public ResultActor<StatusCode, ?> resultActorFor(StatusCode progress, StatusCode name, UseCase<?> useCase) {
        enterState(name, "", progress);
        return this;
    }

    /**
     * Drops the run, clears its components and picks a follow-up. Unlike the one-argument
     * onUseCaseComplete, it calls exitState itself. Codes with no case in the switch below end the
     * chain without a further launch.
     */
    @Override
    public void onUseCaseCancel(StatusCode statusCode) {
        statusCode.toDisplayString();
        // Must use the same hash that onUseCaseStart stored under, or the entry stays in pendingUseCases.
        pendingUseCases.remove(statusCode.computeHash());
        // The tag is the code's label. For the keyed groups (28, 29, 35 to 38, 42, 43 to 51 and
        // 62), the entry removed is the one stored under that label.
        exitState(statusCode, statusCode.getLabel());

        switch (statusCode.getCode()) {
            // A welcome run cancelled while not authenticated falls back to 18. If authenticated,
            // nothing follows.
            case 76:
                if (!preferences.getAuthenticated()) {
                    launch(StatusCode.of(18));
                }
                break;
            // Cancelling 16, 17 or 100 always leads to 18, whatever the flags hold.
            case 16:
            case 17:
            case 100:
                launch(StatusCode.of(18));
                break;
            // When 7 ends unauthenticated, the active flag set in onUseCaseStart decides the follow-up. It is
            // true if 1 or 66 started after 7 or 76, which leads to the welcome (76). Otherwise 18
            // follows.
            case 7:
                if (!preferences.getAuthenticated()) {
                    if (preferences.getActive()) {
                        showWelcome();
                    } else {
                        launch(StatusCode.of(18));
                    }
                }
                break;
            // Code 68 leads to 0 both when it is cancelled and when it completes.
            case 68:
                launch(StatusCode.of(0));
                break;
        }
    }

    /**
     * Removes the run from pendingUseCases and launches the next code, but leaves exitState to the
     * two-argument overload. Trace from 100 with enabled true: 100 completes and 16 starts; 16
     * completes and 7 starts; 7 completes, authenticated is cleared and 68 starts; 68 completes
     * and 0 starts. Code 0 has no case here, so the chain stops there.
     */
    @Override
    public void onUseCaseComplete(StatusCode progress) {
        progress.toDisplayString();
        pendingUseCases.remove(progress.computeHash());
        int status = progress.getCode();

        switch (status) {
            // Both 1 and 66 lead to 17, and 17 in turn leads to 7 or 76 depending on the enabled
            // flag.
            case 1:
            case 66:
                launch(StatusCode.of(17));
                break;
            case 11:
                launch(StatusCode.of(7));
                break;
            case 14:
                launch(StatusCode.of(75));
                break;
            case 68:
                launch(StatusCode.of(0));
                break;
            case 100:
                launch(StatusCode.of(16));
                break;
            // The authenticated flag is cleared before 68 starts, so code that runs when 68 ends
            // (onUseCaseCancel case 68 onward) sees false.
            case 7:
                preferences.setAuthenticated(false);
                launch(StatusCode.of(68));
                break;
            case 8:
                launch(StatusCode.of(16));
                break;
            // Code 9 aborts the run of every code from StatusCode.getAll() that is not in the list
            // below, then launches 16. The listed codes, including 9 itself and -1, are left
            // running. A code with no pending entry gets NO_OP from findUseCase, so its abort goes
            // to NO_OP.
            case 9:
                for (StatusCode code : StatusCode.getAll()) {
                    switch (code.getCode()) {
                        case -1:
                        case 1:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                        case 13:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 40:
                        case 64:
                        case 66:
                        case 71:
                        case 72:
                        case 73:
                        case 75:
                        case 77:
                        case 101:
                            // Not aborted
                            break;
                        default:
                            UseCaseContext useCase = findUseCase(code.getCode());
                            useCase.abort();
                            break;
                    }
                }
                launch(StatusCode.of(16));
                break;
            // With enabled true, 16 and 17 go to 7; with it false, they go to 76. Since 76
            // completes into 7, both paths reach 7.
            case 16:
            case 17:
                launch(StatusCode.of(preferences.getEnabled() ? 7 : 76));
                break;
            // Code 75 loops back to 16, the same target as 8, 9 and 100.
            case 75:
                launch(StatusCode.of(16));
                break;
            case 76:
                launch(StatusCode.of(7));
                break;
        }
    }

    /**
     * Only clears the components of the finished code, using its label as tag. Removing the
     * pendingUseCases entry and launching the follow-up are done by the one-argument overload.
     */
    @Override
    public void onUseCaseComplete(StatusCode progress, Object result) {
        exitState(progress, progress.getLabel());
    }

    /**
     * Builds and stores the components a code's use case reads, calling
     * AppState.newActivityComponent() for each builder. There are two kinds of slot. Single slots
     * (AppState setters and CallbackRegistry set methods) are replaced by any new build, whichever
     * code made it. Keyed maps (the put methods with varTag) keep one entry per tag. exitState
     * must clear the same slot for the same code, and codes without a case build nothing.
     */
    public void enterState(StatusCode code, String varTag, StatusCode progressCode) {
        switch (code.getCode()) {
            case 0: {
                AccountStatementComponent.Builder builder = AccountStatementComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new AccountStatementModule();
                AppState.accountStatementComponent = builder.build();
                break;
            }

            case 7: {
                AuthenticateLoginComponent.Builder builder = AuthenticateLoginComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.appComponent = AppState.appComponent;
                builder.module = new AuthenticateLoginModule();
                CallbackRegistry.setAuthenticateLoginListener(builder.build());
                break;
            }

            // Codes 9, 10 and 75 build the same graph into the message listener slot, and
            // exitState also clears that slot for code 8.
            case 9: {
                // LogoutUseCase: di5 (remote logout through FabBaseLogoutAuthenticator).
                CallbackRegistry.setMessageListener(di5.DaggerAppComponent.builder()
                        .appDependency(AppState.newActivityComponent())
                        .networkDependency(AppState.appComponent).build());
                break;
            }

            case 10: {
                // LogoutUseCase: di5 (remote logout through FabBaseLogoutAuthenticator).
                CallbackRegistry.setMessageListener(di5.DaggerAppComponent.builder()
                        .appDependency(AppState.newActivityComponent())
                        .networkDependency(AppState.appComponent).build());
                break;
            }

            // Codes 11 and 13 share the token listener slot, so starting one while the other runs
            // replaces its component.
            case 11:
            case 13: {
                RegisterCredentialsComponent.Builder builder = RegisterCredentialsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.appComponent = AppState.appComponent;
                builder.module = new RegisterCredentialsModule();
                CallbackRegistry.setTokenListener(builder.build());
                break;
            }

            case 14: {
                // PasswordUseCase (change password): di17 DaggerAppComponent2, in the state listener slot.
                CallbackRegistry.setStateListener(app.di17.DaggerAppComponent2.builder()
                        .appComponent(AppState.newActivityComponent())
                        .retrofitComponent(AppState.appComponent).build());
                break;
            }

            case 15: {
                IntroComponent.Builder builder = IntroComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new IntroModule();
                // No use case reads it: IntroUseCase has nothing to inject.
                builder.build();
                break;
            }

            // Code 18 is the fallback target of several cancel paths and of failMachine. This
            // component is rebuilt on each of them unless a BeneficiarySummaryUseCase is alive.
            case 18: {
                BeneficiarySummaryComponent.Builder builder = BeneficiarySummaryComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.appComponent = AppState.appComponent;
                builder.module = new BeneficiarySummaryModule();
                AppState.beneficiarySummaryComponent = builder.build();
                break;
            }

            case 22:
            case 23: {
                // AddBeneficiary (country, IBAN/account, relationship, confirm): app/di18.
                CallbackRegistry.setResultListener(app.di18.AppComponentImpl.builder()
                        .setParentComponent(AppState.newActivityComponent()).build());
                break;
            }

            // Builds two components. The use case component is stored first; the screen component
            // is then built from the AppState.activityComponent field rather than from a new
            // activity component call. exitState 24 clears both.
            case 24: {
                AddCardComponent.Builder builder = AddCardComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new AddCardModule();
                AppState.setAddCardComponent(builder.build());
                AddCardScreenComponent.Builder screenBuilder = AddCardScreenComponent.builder();
                screenBuilder.activityComponent = AppState.activityComponent;
                screenBuilder.module = new AddCardScreenModule();
                AppState.addCardScreenComponent = screenBuilder.build();
                break;
            }

            case 25: {
                // ReceiptUseCase, the transfer receipt (PDF) shared from TransferSuccessActivity: app/di5.
                CallbackRegistry.setFrameListener(app.di5.ReceiptComponentImpl.builder()
                        .setAppComponent(AppState.newActivityComponent()).build());
                break;
            }

            // Keyed by varTag, so two deletions under different tags hold separate components
            // until each one's exitState clears its own tag.
            case 28: {
                // Deleting a saved bill (BillRemover): the in-tree app.inject.feature graph.
                CallbackRegistry.putItemListener(varTag, app.inject.feature.DaggerFeatureComponent.builder()
                        .setDependencies(AppState.newActivityComponent()).setModule(new app.inject.feature.FeatureModule()).build());
                break;
            }

            case 29: {
                // Deleting a beneficiary from its details (BeneficiaryDetailsActivity): app.beneficiary3.
                CallbackRegistry.putItemListener(varTag, app.beneficiary3.DaggerBeneficiaryComponent.builder()
                        .setAppComponent(AppState.newActivityComponent()).setModule(new app.beneficiary3.BeneficiaryModule()).build());
                break;
            }

            case 30: {
                // Transfer from the account shown on home: the transfer beneficiaries list (app.di.transfer),
                // whose row runs the transfer (41) from that account.
                CallbackRegistry.setRecordListener(app.di.transfer.TransferComponentImpl.builder()
                        .appComponent(AppState.newActivityComponent()).build());
                break;
            }

            case 33: {
                CardLinkComponent.Builder builder = CardLinkComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new CardLinkModule();
                CallbackRegistry.setCardLinkComponent(builder.build());
                break;
            }

            // Codes 35 to 38 all write the entry listener map under varTag, so two of these codes
            // launched with the same tag overwrite each other's entry.
            case 35: {
                // The allowed amounts of a prepaid bill (getLOV), then its payment: app.billdue.
                CallbackRegistry.putEntryListener(varTag, app.billdue.DaggerBillDueComponent.builder()
                        .setDependencies(AppState.newActivityComponent()).setModule(new app.billdue.BillDueModule()).build());
                break;
            }

            case 36: {
                // The MOI fee enquiry (feesInquiry): app.di19.
                CallbackRegistry.putEntryListener(varTag, app.di19.DaggerBillComponent.builder()
                        .setDependency(AppState.newActivityComponent()).setModule(new app.di19.BillModule()).build());
                break;
            }

            case 37: {
                // The due amount of a bill of the list (BillsActivity): app.billdue.di2.
                CallbackRegistry.putEntryListener(varTag, app.billdue.di2.BillDueComponentImpl.builder()
                        .setAppComponent(AppState.newActivityComponent()).setModule(new app.billdue.di2.BillDueModule()).build());
                break;
            }

            case 38: {
                // The enquiry of the bill on its details screen (BillDetailsActivity): app.billdue.di.
                CallbackRegistry.putEntryListener(varTag, app.billdue.di.DaggerBillDueComponent.newBuilder()
                        .setAppComponent(AppState.newActivityComponent()).setBillDueModule(new app.billdue.di.BillDueModule()).build());
                break;
            }

            // Stored in the AppState cache rather than the CallbackRegistry, under varTag.
            // exitState 42 puts null under the same tag.
            case 42: {
                // PayBillUseCase reads its component by its instance name (AppState.getCachedEntry).
                AppState.putCachedEntry(varTag, billpayment.di.BillPaymentComponentImpl.builder()
                        .setAppComponent(AppState.newActivityComponent()).setModule(new BillPaymentModule()).build());
                break;
            }

            // Codes 43 to 51 and 62 share one payload map keyed by varTag, so two of these codes
            // launched with the same tag replace each other's component.
            case 43: {
                PayBeneficiaryComponent.Builder builder = PayBeneficiaryComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new PayBeneficiaryModule();
                CallbackRegistry.putPayloadListener(varTag, builder.build());
                break;
            }

            case 44: {
                // A bill's display label, from the bills list: app.bill.di.
                CallbackRegistry.putPayloadListener(varTag, app.bill.di.BillComponentImpl.builder()
                        .setParentComponent(AppState.newActivityComponent()).setModule(new app.bill.di.BillModule()).build());
                break;
            }

            case 45: {
                TransferReviewComponent.Builder builder = TransferReviewComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new TransferReviewModule();
                CallbackRegistry.putPayloadListener(varTag, builder.build());
                break;
            }

            case 46: {
                // A bill's favourite flag, from the bill's details: app.bill.
                CallbackRegistry.putPayloadListener(varTag, app.bill.DaggerBillComponent.builder()
                        .setAppComponent(AppState.newActivityComponent()).setModule(new app.bill.BillModule()).build());
                break;
            }

            case 47: {
                TransferOtpComponent.Builder builder = TransferOtpComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new TransferOtpModule();
                CallbackRegistry.putPayloadListener(varTag, builder.build());
                break;
            }

            case 48: {
                TransferResultComponent.Builder builder = TransferResultComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new TransferResultModule();
                CallbackRegistry.putPayloadListener(varTag, builder.build());
                break;
            }

            case 49: {
                // A bill's favourite flag, from the bills list: app.bills.di.
                CallbackRegistry.putPayloadListener(varTag, app.bills.di.BillsComponentImpl.builder()
                        .appComponent(AppState.newActivityComponent()).billsModule(new app.bills.di.BillsModule()).build());
                break;
            }

            case 50: {
                // A bill's display label, from the bill's details: app.di.bill.
                CallbackRegistry.putPayloadListener(varTag, app.di.bill.DaggerBillComponent.builder()
                        .setAppComponent(AppState.newActivityComponent()).setBillModule(new app.di.bill.BillModule()).build());
                break;
            }

            case 51: {
                // Beneficiary photo set or removed from its details: app/beneficiary5.
                CallbackRegistry.putPayloadListener(varTag, app.beneficiary5.BeneficiaryComponentImpl.builder()
                        .appComponent(AppState.newActivityComponent()).build());
                break;
            }

            case 54: {
                RewardsComponent.Builder builder = RewardsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new RewardsModule();
                AppState.setSettingsComponent(builder.build());
                break;
            }

            // Codes 41, 52, 53, 56 and 57 all write the single option listener slot, so only the
            // last one started keeps its component. exitState for any of them, or for 26, 27 or 80
            // to 83, empties the slot.
            case 41: {
                // Transfer to the beneficiary or own account picked in TransferBeneficiariesActivity: app/transfer/di3.
                CallbackRegistry.setOptionListener(app.transfer.di3.TransferComponentImpl.builder()
                        .setAppComponent(AppState.newActivityComponent()).build());
                break;
            }

            case 52: {
                // Transfer to the beneficiary focused in the beneficiaries list (BeneficiariesActivity): app/transfer/di2.
                CallbackRegistry.setOptionListener(app.transfer.di2.DaggerTransferComponent.builder()
                        .appComponent(AppState.newActivityComponent()).build());
                break;
            }

            case 53: {
                // Transfer from the beneficiary's details (BeneficiaryDetailsActivity): app/transfer/di.
                CallbackRegistry.setOptionListener(app.transfer.di.DaggerTransferComponent.builder()
                        .setComponent(AppState.newActivityComponent()).build());
                break;
            }

            case 56: {
                // Paying a saved bill from the bills list (BillsActivity first): app.di.
                app.di.DaggerAppComponent.Builder builder = app.di.DaggerAppComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.serviceModule = new app.di.ServiceModule();
                CallbackRegistry.setOptionListener(builder.build());
                break;
            }

            case 57: {
                // Paying a saved bill from its details (BillDetailsActivity first): app.billing.
                CallbackRegistry.setOptionListener(app.billing.BillComponentImpl.builder()
                        .dependencies(AppState.newActivityComponent()).billModule(new app.billing.BillModule()).build());
                break;
            }

            // Codes 58, 60 and 61 share the screen component slot with 71 to 73, so starting any
            // of them replaces the others' component.
            case 58: {
                LocationsComponent.Builder builder = LocationsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new LocationsModule();
                AppState.setScreenComponent(builder.build());
                break;
            }

            case 60: {
                LocationMapComponent.Builder builder = LocationMapComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new LocationMapModule();
                AppState.setScreenComponent(builder.build());
                break;
            }

            case 61: {
                LocationDetailsComponent.Builder builder = LocationDetailsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new LocationDetailsModule();
                AppState.setScreenComponent(builder.build());
                break;
            }

            case 62: {
                TransferLimitsComponent.Builder builder = TransferLimitsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new TransferLimitsModule();
                CallbackRegistry.putPayloadListener(varTag, builder.build());
                break;
            }

            // The module receives the code itself, unlike the other modules here, so one component
            // class is built for all three codes. The screen component again reads the
            // AppState.activityComponent field.
            case 68:
            case 69:
            case 90: {
                LoadAccountsComponent.Builder builder = LoadAccountsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new LoadAccountsModule(code);
                AppState.setLoadAccountsComponent(builder.build());
                LoadAccountsScreenComponent.Builder screenBuilder = LoadAccountsScreenComponent.builder();
                screenBuilder.activityComponent = AppState.activityComponent;
                screenBuilder.module = new LoadAccountsScreenModule();
                AppState.loadAccountsScreenComponent = screenBuilder.build();
                break;
            }

            case 70: {
                CardComponent.Builder builder = CardComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new CardModule();
                AppState.setCardComponent(builder.build());
                break;
            }

            // The locations screen's codes (73 on opening, 71 branches, 72 ATMs): the LoadLocations
            // flow (app.di17 graph) as the request listener, and the screen's own component.
            case 71:
            case 72:
            case 73: {
                // The bridge is stored both as the screen component and, through its view method,
                // as the error action holder, so both refer to the same instance. exitState for 71
                // to 73 clears both, while exitState for 58, 60 or 61 clears only the screen slot.
                app.di17.ScreenComponent2 bridge = app.di17.DaggerBridgeComponent.builder()
                        .appComponent(AppState.newActivityComponent()).build();
                AppState.setScreenComponent(bridge);
                AppState.setErrorActionHolder(bridge::view);
                AppState.setLocationsComponent(app.component3.LocationsComponentImpl.builder()
                        .appComponent(AppState.newActivityComponent()).build());
                break;
            }

            // Like code 24, this builds a use case component and a screen component. exitState 101
            // clears both.
            case 101: {
                LanguageComponent.Builder builder = LanguageComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new LanguageModule();
                AppState.setLanguageComponent(builder.build());
                LanguageScreenComponent.Builder screenBuilder = LanguageScreenComponent.builder();
                screenBuilder.activityComponent = AppState.activityComponent;
                screenBuilder.module = new LanguageScreenModule();
                AppState.languageScreenComponent = screenBuilder.build();
                break;
            }

            case 75: {
                // LogoutUseCase: di5 (remote logout through FabBaseLogoutAuthenticator).
                CallbackRegistry.setMessageListener(di5.DaggerAppComponent.builder()
                        .appDependency(AppState.newActivityComponent())
                        .networkDependency(AppState.appComponent).build());
                break;
            }

            // exitState has no case for 76, so this listener stays in place until exitState 68
            // clears it. That is where 76's chain reaches, since 76 completes into 7 and 7 into
            // 68.
            case 76: {
                WelcomeUserComponent.Builder builder = WelcomeUserComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new WelcomeUserModule();
                CallbackRegistry.setWelcomeUserListener(builder.build());
                break;
            }

            case 78:
            case 79: {
                ManageCardsComponent.Builder builder = ManageCardsComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new ManageCardsModule();
                AppState.setManageCardsComponent(builder.build());
                ManageCardsScreenComponent.Builder screenBuilder = ManageCardsScreenComponent.builder();
                screenBuilder.activityComponent = AppState.activityComponent;
                screenBuilder.module = new ManageCardsScreenModule();
                AppState.manageCardsScreenComponent = screenBuilder.build();
                break;
            }

            case 91: {
                TransactionHistoryComponent.Builder builder = TransactionHistoryComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new TransactionHistoryModule();
                AppState.transactionHistoryComponent = builder.build();
                break;
            }

            case 100: {
                DaggerUpdateComponent.Builder builder = DaggerUpdateComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.updateModule = new UpdateModule();
                CallbackRegistry.setUpdateListener(builder.build());
                break;
            }

            case 121: {
                OffersComponent.Builder builder = OffersComponent.builder();
                builder.activityComponent = AppState.newActivityComponent();
                builder.module = new OffersModule();
                // No use case reads it: OffersUseCase has nothing to inject.
                builder.build();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Clears, by code, the slots that enterState fills, using varTag only for the keyed maps (2,
     * 3, 5, 6, 63; 28, 29; 35 to 38; 42; 43 to 51 and 62). Clearing a single slot removes whatever
     * it holds, even if a different code of the same group stored it later. Codes without a case
     * clear nothing.
     */
    public void exitState(StatusCode statusCode, String varTag) {
        switch (statusCode.getCode()) {
            case 0:
                AppState.setAccountStatementComponent(null);
                break;

            case 1:
            case 66:
                AppState.setProfileComponent(null);
                break;

            case 2:
            case 3:
            case 5:
            case 6:
            case 63:
                CallbackRegistry.putDataListener(varTag, null);
                break;

            case 4:
                AppState.setBeneficiaryOtpComponent(null);
                break;

            case 7:
                CallbackRegistry.setAuthenticateLoginListener(null);
                break;

            case 8:
            case 9:
            case 10:
            case 75:
                CallbackRegistry.setMessageListener(null);
                break;

            case 11:
            case 13:
                CallbackRegistry.setTokenListener(null);
                break;

            case 12:
                AppState.setBeneficiaryComponent(null);
                break;

            case 14:
                CallbackRegistry.setStateListener(null);
                break;

            case 15:
                break;

            case 16:
            case 17:
                AppState.setListComponent(null);
                break;

            case 18:
                AppState.setBeneficiarySummaryComponent(null);
                break;

            case 22:
            case 23:
                CallbackRegistry.setResultListener(null);
                break;

            case 24:
                AppState.setAddCardComponent(null);
                AppState.addCardScreenComponent = null;
                break;

            case 25:
                CallbackRegistry.setFrameListener(null);
                break;

            case 30:
                CallbackRegistry.setRecordListener(null);
                break;

            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 56:
            case 57:
            case 80:
            case 81:
            case 82:
            case 83:
                CallbackRegistry.setOptionListener(null);
                break;

            case 28:
            case 29:
                CallbackRegistry.putItemListener(varTag, null);
                break;

            case 31:
            case 32:
            case 33:
                CallbackRegistry.setCardLinkComponent(null);
                break;

            case 35:
            case 36:
            case 37:
            case 38:
                CallbackRegistry.putEntryListener(varTag, null);
                break;

            case 42:
                AppState.putCachedEntry(varTag, null);
                break;

            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 62:
                CallbackRegistry.putPayloadListener(varTag, null);
                break;

            case 54:
                AppState.setSettingsComponent(null);
                break;

            case 58:
            case 60:
            case 61:
                AppState.setScreenComponent(null);
                break;

            // Code 68 first clears the welcome listener built for 76, then falls through to the
            // load accounts clearing it shares with 69 and 90. A case placed between 68 and 69
            // would cut that fall-through.
            case 68:
                CallbackRegistry.setWelcomeUserListener(null);
                // fallthrough
            case 69:
            case 90:
                AppState.setLoadAccountsComponent(null);
                AppState.loadAccountsScreenComponent = null;
                break;

            // Clearing the error action holder together with the screen slot drops the
            // bridge::view reference that enterState set.
            case 71:
            case 72:
            case 73:
                AppState.setScreenComponent(null);
                AppState.setErrorActionHolder(null);
                break;

            case 101:
                AppState.setLanguageComponent(null);
                AppState.languageScreenComponent = null;
                break;

            case 78:
            case 79:
                AppState.setManageCardsComponent(null);
                AppState.manageCardsScreenComponent = null;
                break;

            case 91:
                AppState.setTransactionHistoryComponent(null);
                break;

            case 100:
                CallbackRegistry.setUpdateListener(null);
                break;

            // Codes 120 and 121 leave nothing to clear, because enterState builds 121's offers
            // component without storing it and builds nothing for 120.
            case 120:
            case 121:
                break;

            default:
                break;
        }
    }

    /**
     * Delegates with final code -1, and the next overload then supplies the empty tag.
     */
    @Override
    public StatusCode launch(StatusCode statusCode, ResultActor listener) {
        return launch(statusCode, listener, StatusCode.of(-1));
    }

    /**
     * Keyed launch with no listener. varTag passes unchanged to runNamedUseCase for keyed codes
     * and is ignored for the others.
     */
    @Override
    public StatusCode launch(StatusCode statusCode, String varTag) {
        return launch(statusCode, varTag, null, StatusCode.of(-1));
    }

    /**
     * Used for every follow-up launch in the callbacks: no listener, empty tag and final code -1.
     */
    @Override
    public StatusCode launch(StatusCode statusCode) {
        return launch(statusCode, null, StatusCode.of(-1));
    }

    /**
     * Forwards the empty tag and -1 as final code, whatever finalCode holds. Only the
     * five-argument overload carries a caller's own tag.
     */
    @Override
    public StatusCode launch(StatusCode progressCode, ResultActor listener, StatusCode finalCode) {
        return launch(progressCode, "", listener, StatusCode.of(-1));
    }

    /**
     * Keyed codes run through runNamedUseCase with varTag, the rest through runUseCase, and
     * unknown codes start nothing. It returns progressCode in every case, so the result does not
     * show whether a run started. A class can sit in both paths: LoadAccounts runs keyed for 2, 3,
     * 5, 6 and 63 and unkeyed for 68, 69 and 90; LoadLocations runs keyed for 58, 60 and 61 and
     * unkeyed for 71 to 73.
     */
    @Override
    public StatusCode launch(StatusCode progressCode, String varTag, ResultActor listener, StatusCode finalCode) {
        switch (progressCode.getCode()) {
            case 0:
                runUseCase(AccountStatementUseCase.class, progressCode, listener, finalCode);
                break;

            case 1:
            case 66:
                runUseCase(BiometricUseCase.class, progressCode, listener, finalCode);
                break;

            case 2:
            case 3:
            case 5:
            case 6:
            case 63:
                runNamedUseCase(LoadAccounts.class, varTag, progressCode, listener, finalCode);
                break;

            case 4:
                runUseCase(BeneficiaryOtpUseCase.class, progressCode, listener, finalCode);
                break;

            case 7:
                runUseCase(AuthenticateLogin.class, progressCode, listener, finalCode);
                break;

            case 8:
            case 9:
            case 10:
            case 75:
                runUseCase(LogoutUseCase.class, progressCode, listener, finalCode);
                break;

            case 11:
            case 13:
            case 64:
            case 77:
                runUseCase(RegisterCredentials.class, progressCode, listener, finalCode);
                break;

            case 12:
                runUseCase(BeneficiarySaveUseCase.class, progressCode, listener, finalCode);
                break;

            case 14:
                runUseCase(PasswordUseCase.class, progressCode, listener, finalCode);
                break;

            case 15:
                runUseCase(IntroUseCase.class, progressCode, listener, finalCode);
                break;

            case 16:
            case 17:
                runUseCase(Init.class, progressCode, listener, finalCode);
                break;

            case 18:
                runUseCase(BeneficiarySummaryUseCase.class, progressCode, listener, finalCode);
                break;

            case 22:
            case 23:
                runUseCase(AddBeneficiary.class, progressCode, listener, finalCode);
                break;

            case 24:
                runUseCase(AddCard.class, progressCode, listener, finalCode);
                break;

            case 25:
                runUseCase(ReceiptUseCase.class, progressCode, listener, finalCode);
                break;

            // Eleven codes share TransferUseCase, and eventFor reports this class as code 55
            // whichever of them started it.
            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 56:
            case 57:
            case 80:
            case 81:
            case 82:
            case 83:
                runUseCase(TransferUseCase.class, progressCode, listener, finalCode);
                break;

            case 28:
            case 29:
                runUseCase(BeneficiaryUseCase.class, progressCode, listener, finalCode);
                break;

            // 31 and 32 are sent by the list loaders (BeneficiaryListViewModel,
            // TransferBeneficiariesViewModel) and the transfer menu, 30 by the current account's
            // transfer action: they run the list use case. 33 links a card.
            case 30:
            case 31:
            case 32:
                runUseCase(LoadBeneficiaries.class, progressCode, listener, finalCode);
                break;
            case 33:
                runUseCase(CardLinkUseCase.class, progressCode, listener, finalCode);
                break;

            case 35:
            case 36:
            case 37:
            case 38:
                runNamedUseCase(DueBillUseCase.class, varTag, progressCode, listener, finalCode);
                break;

            case 42:
                runNamedUseCase(PayBillUseCase.class, varTag, progressCode, listener, finalCode);
                break;

            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 62:
                runNamedUseCase(PayBeneficiary.class, varTag, progressCode, listener, finalCode);
                break;

            case 54:
                runUseCase(RedeemRewardsUseCase.class, progressCode, listener, finalCode);
                break;

            case 58:
            case 60:
            case 61:
                runNamedUseCase(LoadLocations.class, varTag, progressCode, listener, finalCode);
                break;

            case 68:
            case 69:
            case 90:
                runUseCase(LoadAccounts.class, progressCode, listener, finalCode);
                break;

            case 70:
                runUseCase(CardUseCase.class, progressCode, listener, finalCode);
                break;

            case 71:
            case 72:
            case 73:
                runUseCase(LoadLocations.class, progressCode, listener, finalCode);
                break;

            case 101:
                runUseCase(LanguageUseCase.class, progressCode, listener, finalCode);
                break;

            case 76:
                runUseCase(WelcomeUser.class, progressCode, listener, finalCode);
                break;

            case 78:
            case 79:
                runUseCase(AddCardUseCase.class, progressCode, listener, finalCode);
                break;

            case 91:
                runUseCase(TransactionHistoryUseCase.class, progressCode, listener, finalCode);
                break;

            case 100:
                runUseCase(UpdateApp.class, progressCode, listener, finalCode);
                break;

            case 120:
            case 121:
                runUseCase(OffersUseCase.class, progressCode, listener, finalCode);
                break;

            default:
                break;
        }
        return progressCode;
    }

    /**
     * Returns nextState, which holds the ErrorState built in the constructor.
     */
    @Override
    public StateTransitions.State getNextState() {
        return nextState;
    }

    /**
     * Runs the welcome use case (76). onUseCaseCancel calls it when 7 ends unauthenticated while active.
     */
    public void showWelcome() {
        launch(StatusCode.of(76));
    }

    @Override
    public void setState(StateTransitions.State nexState) {
        Objects.toString(nexState);
    }

    /**
     * Returns startState, the ClosedState, rather than the errorState field.
     */
    @Override
    public StateTransitions.State getErrorState() {
        return startState;
    }

    @Override
    public StateTransitions.State getRetryState() {
        return retryState;
    }

    /**
     * Aborts the run found under key 7, or calls abort on NO_OP if there is none.
     */
    @Override
    public void retryMachine() {
        findUseCase(7).abort();
    }

    /**
     * Same target as the cancel paths of 16, 17, 76 and 100.
     */
    @Override
    public void failMachine() {
        launch(StatusCode.of(18));
    }

    @Override
    public void stopMachine() {
    }

    /**
     * errorState holds the PendingState, and getActiveStateHolder returns the same object.
     */
    @Override
    public StateTransitions.State getActiveState() {
        return errorState;
    }

    /**
     * loginState holds the ActiveState built in the constructor.
     */
    @Override
    public StateTransitions.State getPendingState() {
        return loginState;
    }

    /**
     * Looks up 1 before 66 and replies with no value under flowId, the same id that resetMachine
     * waits on.
     */
    @Override
    public void notifyStopped() {
        findUseCase(1, 66).replyEmpty(flowId);
    }

    /**
     * Runs on the calling thread and calls waitForReply on the run under 1 or 66, passing this and
     * flowId. If neither is pending, the call goes to NO_OP.
     */
    @Override
    public void resetMachine() {
        UseCaseContext useCaseExecutor = findUseCase(1, 66);

        try {
            useCaseExecutor.waitForReply(this, flowId);
        } catch (ExecutionException | UndoException | InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again here for callers further up to see. All three exceptions end the method
            // normally.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.getMessage();
        }
    }

    @Override
    public void onUseCaseStart(StatusCode progress, UseCaseContext useCase) {
        progress.toDisplayString();
        useCase.getInstanceId();
        pendingUseCases.put(progress.computeHash(), useCase);

        switch (progress.getCode()) {
            // Starting 1 marks the flow active and aborts any pending 7. Starting 66 does the same
            // for 76. onUseCaseCancel case 7 reads this flag.
            case 1:
                preferences.setActive(true);
                findUseCase(7).abort();
                break;

            // Starting 7 or 76 clears the active flag. A 7 cancelled while unauthenticated before
            // any 1 or 66 has started therefore leads to 18 rather than to the welcome.
            case 7:
            case 76:
                preferences.setActive(false);
                break;

            case 66:
                preferences.setActive(true);
                findUseCase(76).abort();
                break;
        }
    }

    /**
     * Components are built only when UseCase.isAlive returns false for the class name, so repeated starts
     * of a class may skip enterState. listener may be null (launch passes null); this controller is
     * always the second listener.
     */
    public void runUseCase(Class<? extends UseCase> useCase,
                           StatusCode progressCode, ResultActor listener, final StatusCode finalCode) {
        // The check uses the class name only, so codes sharing a class share one liveness check.
        // For example, 8, 9, 10 and 75 all run LogoutUseCase: a second one started while the first
        // is alive keeps the first code's components.
        if (!UseCase.isAlive(useCase.getName())) {
            enterState(progressCode, "", finalCode);
        }

        UseCaseBuilder request = new UseCaseBuilder();
        request.useCaseClass = useCase;
        request.resultActors = new ResultActor[]{listener, this};
        request.triggers = this;
        // startRun receives progressCode, while finalCode goes only to the enterState call above.
        request.build().startRun(progressCode);
    }

    /**
     * Like runUseCase, but liveness is checked on the class name plus varTag, and the tag becomes
     * the instance id, so a new tag passes the check and enterState runs again for it. With varTag
     * "" the check is on the bare class name, as in runUseCase. A null varTag is concatenated as
     * the text "null".
     */
    public void runNamedUseCase(Class<? extends UseCase> useCase, String varTag,
                                StatusCode progressCode, ResultActor listener, final StatusCode finalCode) {
        if (!UseCase.isAlive(useCase.getName()
                + varTag)) {
            enterState(progressCode, varTag, finalCode);
        }

        UseCaseBuilder request = new UseCaseBuilder();
        request.useCaseClass = useCase;
        request.instanceId = varTag;
        request.resultActors = new ResultActor[]{listener, this};
        request.triggers = this;
        request.build().startRun(progressCode);
    }

    /**
     * Returns the keySet of the HashMap, a live view that changes as runs start and end. Removing
     * a key from it also removes the run from pendingUseCases.
     */
    public Set<Integer> getPendingIds() {
        return pendingUseCases.keySet();
    }

    /**
     * Same object as getActiveState returns.
     */
    public StateTransitions.State getActiveStateHolder() {
        return errorState;
    }

    @Override
    public void onUndone(Step step, boolean resultUndo) {
    }

    /**
     * Calls UseCase.abortAll() first, then builds components for each code in list order with the empty tag.
     * Keyed codes therefore land under "". An empty list runs only abortAll.
     */
    public void enterStates(ArrayList<Integer> statusCodes) {
        UseCase.abortAll();
        for (Integer statusCode : statusCodes) {
            // A code listed twice is built twice. For single slots, the second build replaces the
            // first.
            enterState(StatusCode.of(statusCode), "", StatusCode.of(-1));
        }
    }
}
