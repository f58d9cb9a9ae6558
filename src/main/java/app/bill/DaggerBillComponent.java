/*
 * Wires the bill feature's object graph and injects it into a PayBeneficiary. The builder requires
 * an ActivityComponent and defaults the module. initialize chains providers in dependency order:
 * activity holder to navigator, navigator to confirm presenter, and presenter to view, recorder
 * and list view. The list view then feeds the payment processor. Each module-backed provider is
 * wrapped in DoubleCheck, so each such binding is built at most once per component and shared.
 * onEvent fills the target's fields from the app component and these providers.
 */
package app.bill;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class DaggerBillComponent implements BillComponent {
    private ActivityComponent appComponent;

    private BillNavigatorProvider navigatorProvider;

    private Provider<Navigator> stepNavigatorProvider;

    private Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider;

    private Provider<PayBeneficiary.PaymentView> beneficiaryViewProvider;

    private Provider<PayBeneficiary.PaymentRecorder> billPresenterProvider;

    private Provider<ItemAdapter<StatusCode>> listViewProvider;

    private Provider<PayBeneficiary.PaymentProcessor> adapterProvider;

    private DaggerBillComponent(
            BillComponentBuilder builder) {
        initialize(builder);
    }

    public static BillComponentBuilder builder() {
        return new BillComponentBuilder();
    }

    private void initialize(final BillComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        // Not scoped, so each get() calls getActivityHolder() again; the scoped navigator above
        // asks only once.
        this.navigatorProvider = new BillNavigatorProvider(builder.appComponent);
        // Order matters because each create call captures the field set on the line before it.
        // Reordering would pass a null provider that then fails at get().
        this.stepNavigatorProvider =
                DoubleCheck.provider(
                        BillNavigatorFactory.create(builder.module, navigatorProvider));
        this.beneficiaryPresenterProvider =
                DoubleCheck.provider(
                        BillBeneficiaryPresenterFactory.create(builder.module, stepNavigatorProvider));

        // View, recorder and list view all read the one scoped presenter provider, so they resolve
        // to the same object.
        this.beneficiaryViewProvider =
                DoubleCheck.provider(
                        BillCallbackFactory.create(builder.module, beneficiaryPresenterProvider));
        this.billPresenterProvider =
                DoubleCheck.provider(
                        BillPresenterFactory.create(builder.module, beneficiaryPresenterProvider));
        this.listViewProvider =
                DoubleCheck.provider(
                        BillListViewFactory.create(builder.module, beneficiaryPresenterProvider));
        // The processor depends only on the list view; no account registry takes part in this
        // graph.
        this.adapterProvider =
                DoubleCheck.provider(
                        BillAdapterFactory.create(builder.module, listViewProvider));
    }

    @Override
    public void onEvent(PayBeneficiary p) {
        injectActivity(p);
    }

    @CanIgnoreReturnValue
    private PayBeneficiary injectActivity(PayBeneficiary p) {
        // If system() or getUncaughtExceptionHandler() returns null, a NullPointerException stops
        // injection and leaves view, recorder and processor unset.
        p.component = Preconditions.checkNotNull(
                appComponent.system(), "Cannot return null from a non-@Nullable component method");
        p.exceptionHandler = Preconditions.checkNotNull(
                appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");

        // Because the providers are scoped, every PayBeneficiary injected by this component gets
        // the same view, recorder and processor.
        p.view = beneficiaryViewProvider.get();
        p.recorder = billPresenterProvider.get();
        p.processor = adapterProvider.get();
        return p;
    }

    /**
     * Adapts getActivityHolder() to a Provider for the navigator factory; a null holder raises a
     * NullPointerException on get().
     */
    private static class BillNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
        private final ActivityComponent appComponent;

        BillNavigatorProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(
                    appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class BillComponentBuilder {
        private BillModule module;

        private ActivityComponent appComponent;

        private BillComponentBuilder() {
        }

        public BillComponentBuilder setModule(BillModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public BillComponentBuilder setAppComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public BillComponent build() {
            // If no module was set, a default BillModule is used; it has no fields to configure.
            if (module == null) {
                this.module = new BillModule();
            }
            // The app component has no default; building without it throws IllegalStateException,
            // and the setters already reject null.
            if (appComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerBillComponent(this);
        }
    }
}
