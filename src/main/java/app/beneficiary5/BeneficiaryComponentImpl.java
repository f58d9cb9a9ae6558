/*
 * Builds the beneficiary object graph and fills each PayBeneficiary use case passed to onEvent
 * with its collaborators. The Builder requires an ActivityComponent and supplies a default module.
 * initialize then chains the providers: activity holder to navigator, navigator to presenter,
 * presenter to the view and recorder bindings, and context to the payment processor. Every
 * module-backed provider is wrapped in DoubleCheck, so one component instance creates each of
 * these objects once. The view and the recorder both come from the single cached presenter, so
 * they are the same object.
 */
package app.beneficiary5;

import android.content.Context;

import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.component.ClassNameBuilder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class BeneficiaryComponentImpl implements BeneficiaryComponent {
    public Provider<Navigator> navigatorProvider;

    public Provider<BeneficiaryPresenter> presenterProvider;

    public Provider<PayBeneficiary.PaymentView> stepProvider;

    public Provider<PayBeneficiary.PaymentProcessor> stepHandler;

    public Provider<PayBeneficiary.PaymentRecorder> holderProvider;

    public ActivityComponent appComponent;

    public NavigatorProvider navigatorHolder;

    public ContextProvider updaterHolder;

    public BeneficiaryComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(PayBeneficiary payBeneficiary) {
        // Each event is injected in place; two PayBeneficiary instances handled by one component
        // receive the same cached view, recorder and processor.
        injectPresenter(payBeneficiary);
    }

    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponentHolder;
        // navigatorHolder is not cached and asks the ActivityComponent for the activity holder on
        // each get(); the DoubleCheck around the navigator means that request happens once.
        this.navigatorHolder = new NavigatorProvider(appComponent);
        this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.moduleInstance, navigatorHolder));
        // Each create call receives a provider assigned on an earlier line, so moving these
        // assignments around would pass a null provider into a factory and fail only when get() is
        // first called.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.moduleInstance, navigatorProvider));
        this.stepProvider = DoubleCheck.provider(StepBindingFactory.create(builder.moduleInstance, presenterProvider));
        this.holderProvider = DoubleCheck.provider(StepHolderFactory.create(builder.moduleInstance, presenterProvider));
        // Like navigatorHolder, this reads the Context on each get(); the processor built from it
        // is cached, so the context is captured once.
        this.updaterHolder = new ContextProvider(appComponent);
        this.stepHandler = DoubleCheck.provider(UpdateStepFactory.create(builder.moduleInstance, updaterHolder));
    }

    @CanIgnoreReturnValue
    public final PayBeneficiary injectPresenter(PayBeneficiary instance) {
        // component and exceptionHandler are fetched from the ActivityComponent again on every
        // injection rather than cached; a null from either call throws NullPointerException with
        // this message.
        instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // view and recorder resolve to the same presenter, because both bindings in
        // BeneficiaryModule return the presenter they are given.
        instance.view = stepProvider.get();
        instance.recorder = holderProvider.get();
        instance.processor = stepHandler.get();
        return instance;
    }

    public static final class Builder {
        public ActivityComponent appComponentHolder;

        public BeneficiaryModule moduleInstance;

        private Builder() {
        }

        /**
         * The module may be left unset and defaults to a new BeneficiaryModule, but a missing
         * ActivityComponent makes build throw IllegalStateException.
         */
        public BeneficiaryComponent build() {
            if (moduleInstance == null) {
                moduleInstance = new BeneficiaryModule();
            }
            if (appComponentHolder == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class,
                        new StringBuilder(), " must be set"));
            }
            return new BeneficiaryComponentImpl(this);
        }

        public Builder appComponent(ActivityComponent appComponent) {
            // A null argument is rejected here when the setter is called, not later in build.
            appComponentHolder = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder moduleInstance(BeneficiaryModule moduleInstance) {
            this.moduleInstance = Preconditions.checkNotNull(moduleInstance);
            return this;
        }
    }

    /**
     * Adapts ActivityComponent.getContext() to a Provider<Context> and feeds the processor
     * binding; a null context throws NullPointerException.
     */
    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent appComponent;

        public ContextProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ActivityHolder<BaseActivity> from the ActivityComponent, which NavigatorFactory
     * turns into the Navigator; a null holder throws NullPointerException.
     */
    public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public NavigatorProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
