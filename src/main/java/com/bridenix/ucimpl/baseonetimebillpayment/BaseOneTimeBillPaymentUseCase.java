/*
 * Runs a one-time bill payment as a chain of blocking steps: category, biller, service, input
 * fields, then the account, amount, reference and confirmation steps shared with PaymentFlow. Each
 * step method creates its view once through the navigator, wires view callbacks that reply to that
 * step's UUID, and blocks in waitForStepOutcome until a reply or an undo arrives. Answers are
 * cached in fields, so when the flow runs again after an undo or an error, a filled field is
 * returned without waiting. onUndo and onError null the fields of the steps that must be asked
 * again. onAttach must run first, because every step uses the flowHandler it stores.
 */
package com.bridenix.ucimpl.baseonetimebillpayment;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.billing.flow.BillAliasContract;
import app.billing.flow.BillScreenContract;
import app.billing.flow.FlowTypes;
import app.model2.Slot;
import app.mvp.PayBillUseCase;
import app.payment.usecase.PaymentFlow;
import app.util2.BillUtils;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.model.TextField;
import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;
import com.morkim.tectonic.usecase.UseCaseContext;

import config.AppConfig;

import domain.AccountSelection;
import domain.ChargeType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.ValidationException;

import navigation.Navigator;
import navigation.Step;

public abstract class BaseOneTimeBillPaymentUseCase<BL extends Bill, B extends Beneficiary, DV extends BillScreenContract.BillEditor>
        extends PaymentFlow<B, PaymentContract.PaymentRecipientView<B>, PaymentContract.PaymentEntryView>
        implements PayBillUseCase.BillPaymentView<StatusCode>, PayBillUseCase.BillServiceValidator<StatusCode> {
    /**
     * Step keys come from UuidStore using the position number and this class, and are the ids that
     * view callbacks reply to and step methods wait on.
     */
    public static final UUID CATEGORY_STEP = UuidStore.getOrCreateUuid(1, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID BILLER_STEP = UuidStore.getOrCreateUuid(2, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID SERVICE_STEP = UuidStore.getOrCreateUuid(3, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID EXTRA_STEP = UuidStore.getOrCreateUuid(4, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID INPUT_STEP = UuidStore.getOrCreateUuid(5, BaseOneTimeBillPaymentUseCase.class);
    /**
     * View fields stay null until their step first runs, and clear or onUndo set them back to null
     * so the next pass builds a fresh view.
     */
    public BillScreenContract.BillFlowMarker startView;
    public BillScreenContract.BillResultNavigator categoryView;
    public BillScreenContract.BillNavigator billerView;
    public DV serviceView;
    public Step multipleBillsView;
    /**
     * The cached answers selectedBill, chosenBillSummary and service are null while their step
     * must still wait for the user.
     */
    public Bill.BillCategory selectedBill;
    public Bill.Service service;
    public Step inputScreen;
    public BL bill;
    public Bill.BillGroup chosenBillSummary;
    public UseCaseContext flowHandler;
    public PaymentContract.PaymentEntryView confirmationView;
    public final Navigator navigator;
    public final AppConfig settings;
    /**
     * Launches other use cases, as the confirmation listener does.
     */
    public UseCaseRunner<StatusCode> messenger;

    public BaseOneTimeBillPaymentUseCase(Navigator navigator, AppConfig settings, UseCaseRunner<StatusCode> useCaseRunner) {
        // The navigator is passed to the superclass and also kept here, because every step creates
        // its views through it.
        super(navigator);
        this.navigator = navigator;
        this.settings = settings;
        this.messenger = useCaseRunner;
    }

    @Override
    public Bill.BillCategory selectBill(List<Bill.BillCategory> categories) throws UndoException, InterruptedException {
        if (selectedBill == null) {
            // Sorts the caller's list in place by the index that BillUtils derives from each id,
            // so a category with index 1 is placed before one with index 3.
            Collections.sort(categories,
                    (first, second) -> BillUtils.billerCodeToIndex(first.getId()) - BillUtils.billerCodeToIndex(second.getId()));
            if (categoryView == null) {
                categoryView = (BillScreenContract.BillResultNavigator) navigator.create(BillScreenContract.BillResultNavigator.class);
            }
            categoryView.showResults(categories);
            // A pick replies to CATEGORY_STEP. The biller callback lets a biller chosen directly
            // on this view answer BILLER_STEP, and going back undoes the last step.
            categoryView.withListener(selected -> flowHandler.replyTo(CATEGORY_STEP, selected))
                    .withCallback(this::onBillerSelected)
                    .setCallback(() -> flowHandler.undoLastStep());
            // Blocks until the listener replies, then caches the category so later passes skip
            // this view.
            selectedBill = (Bill.BillCategory) flowHandler.waitForStepOutcome(this, categoryView, CATEGORY_STEP);
        }
        return selectedBill;
    }

    @Override
    public void onAttach(StatusCode event, UseCaseContext handle) {
        super.onAttach(event, handle);
        // Only the first handle is kept, and startView is created once, so onError has a view to
        // report on before any category view exists.
        if (flowHandler == null) {
            flowHandler = handle;
            startView = (BillScreenContract.BillFlowMarker) navigator.create(BillScreenContract.BillFlowMarker.class);
        }
    }

    @Override
    public Bill.BillGroup selectAccount2(List<Bill.BillGroup> billers) throws UndoException, InterruptedException {
        if (chosenBillSummary == null) {
            // For the "ALL" category the billers are picked on the category view itself. Its
            // results are cleared and BILLER_STEP is answered through its onBillerSelected
            // callback. selectedBill must already be set here.
            if ("ALL".equals(selectedBill.getId())) {
                categoryView.clearResults();
                chosenBillSummary = (Bill.BillGroup) flowHandler.waitForStepOutcome(this, categoryView, BILLER_STEP);
            } else {
                if (billerView == null) {
                    billerView = (BillScreenContract.BillNavigator) navigator.create(BillScreenContract.BillNavigator.class);
                }
                // A biller pick goes through onBillerSelected, which builds the bill before it
                // replies to BILLER_STEP.
                billerView.withCallback(this::onBillerSelected).setCallback(() -> flowHandler.undoLastStep());
                billerView.showBills(selectedBill, billers);
                chosenBillSummary = (Bill.BillGroup) flowHandler.waitForStepOutcome(this, billerView, BILLER_STEP);
            }
        }
        return chosenBillSummary;
    }

    @Override
    public void showConfirmation(AccountSelection<B> receipt) throws InterruptedException, UndoException {
        if (confirmationView == null) {
            confirmationView = (PaymentContract.PaymentEntryView) navigator.create(BillAliasContract.AliasNavigator.class);
        }
        // Confirming launches status 1014 as a separate use case, and only its completion answers
        // LIMIT_STEP with FALSE. A cancel leaves the step waiting.
        confirmationView.setListener(() -> messenger.launch(StatusCode.of(1014), new ResultActor() {
            @Override
            public void onUseCaseComplete(Object result, Object extra) {
                BaseOneTimeBillPaymentUseCase.this.useCaseRunner.replyTo(PaymentFlow.LIMIT_STEP, Boolean.FALSE);
            }

            @Override
            public void onUseCaseCancel(Object result) {}
        }));
        ((BillAliasContract.AliasNavigator) confirmationView).withCallback(() -> useCaseRunner.replyEmpty(PaymentFlow.LIMIT_STEP));
        confirmationView.showPaymentDetails(receipt);
        useCaseRunner.waitForStepOutcome(this, confirmationView, PaymentFlow.LIMIT_STEP);
    }

    @Override
    public Bill.Service createService(Bill.BillGroup selectedBiller) throws UndoException, InterruptedException {
        if (serviceView == null) {
            serviceView = (DV) navigator.create(BillScreenContract.BillEditor.class);
            // A biller whose subtitle is "Y" is selected at once, so the bill is built before the
            // view receives it.
            if (selectedBiller != null && selectedBiller.getSubtitle().equalsIgnoreCase("Y")) {
                onBillerSelected(selectedBiller);
            }
            // A service picked while the input screen already exists undoes the last step, so the
            // flow returns here and reads the newly cached service. The first pick answers
            // SERVICE_STEP.
            serviceView.withCallback(selected -> {
                this.service = selected;
                bill.setService(selected);
                if (inputScreen != null) {
                    flowHandler.undoLastStep();
                } else {
                    flowHandler.replyTo(SERVICE_STEP, selected);
                }
            }).setCallback(() -> flowHandler.undoBackTo(serviceView));
            // bill must already be built by onBillerSelected, because the view is handed it here.
            serviceView.onBillSelected(bill);
        }
        // Once a service is chosen, later passes re-show it instead of waiting for a fresh pick.
        Bill.Service current = this.service;
        if (current == null) {
            return (Bill.Service) flowHandler.waitForStepOutcome(this, serviceView, SERVICE_STEP);
        }
        return current;
    }

    @Override
    public String getReference() throws UndoException, InterruptedException {
        // Answered by the replyAll that selectAccount wires to the same account view.
        return (String) useCaseRunner.waitForStepOutcome(this, accountStep, REFERENCE_STEP);
    }

    @Override
    public void onError(Exception e) {
        // Shows the error on the deepest view that exists and drops the cached choices at and
        // above that level. With no view past the category, the category is asked again.
        if (e instanceof NoPayingAccounts) {
            if (serviceView != null) {
                serviceView.showError(e);
            } else if (billerView != null) {
                chosenBillSummary = null;
                billerView.showError(e);
            } else {
                chosenBillSummary = null;
                selectedBill = null;
                this.categoryView.showError(e);
            }
            flowHandler.reset();
        } else if (e instanceof ValidationException) {
            // The mask holds two bits per input field. For a field with count 2, bit 4 (16) means
            // missing and bit 5 (32) means invalid, so a mask of 48 shows both errors.
            int mask = ((ValidationException) e).getErrorCode();
            boolean handled = false;
            // Fields are checked only while the account view does not exist yet, that is, when the
            // error comes from the service inputs. service must be set.
            if (accountStep == null) {
                for (Slot field : service.getAmounts().values()) {
                    int invalidBit = (1 << invalidValueBit(field.getCount())) & mask;
                    int missingBit = (1 << missingValueBit(field.getCount())) & mask;
                    if (missingBit != 0) {
                        this.serviceView.showValidationError(missingBit);
                    }
                    if (invalidBit != 0) {
                        this.serviceView.showValidationError(invalidBit);
                    }
                    if ((missingBit | invalidBit) != 0) {
                        handled = true;
                    }
                }
            }
            // A mask that matches none of the service's fields goes to the inherited handling.
            if (!handled) {
                super.onError(e);
            } else {
                flowHandler.reset();
            }
        } else if (e instanceof BillManagerException) {
            if (categoryView != null) {
                categoryView.showError(e);
            } else {
                // startView is used when the error comes before any category view exists.
                startView.showError(e);
            }
            flowHandler.reset();
        } else if (e instanceof BillInputFieldException) {
            this.serviceView.showError(e);
            flowHandler.reset();
        } else {
            super.onError(e);
        }
    }

    @Override
    public void clear() {
        // Destroys the three selection views and nulls them before the superclass clears its own
        // state.
        if (categoryView != null) {
            categoryView.destroy();
        }
        if (billerView != null) {
            billerView.destroy();
        }
        if (serviceView != null) {
            serviceView.destroy();
        }
        this.categoryView = null;
        this.billerView = null;
        this.serviceView = null;
        super.clear();
    }

    /**
     * Builds a new bill through the subclass on every biller pick, so an earlier bill is replaced.
     * It is called from the category view, the biller view and createService.
     */
    public void onBillerSelected(Bill.BillGroup selected) {
        bill = createBill(selected);
        bill.setGroup(selected);
        bill.setCategory(selected.getCategory());
        flowHandler.replyTo(BILLER_STEP, selected);
    }

    public final int computeErrorMask(Bill.Service service) {
        int mask = 0;
        for (Slot field : service.getAmounts().values()) {
            // computeSize gives 1 for a missing value and 2 for an invalid one, and any other
            // state adds nothing. Example: count 0 missing sets bit 0 and count 1 invalid sets bit
            // 3, which gives a mask of 9.
            int state = field.computeSize();
            int bit;
            if (state == 1) {
                bit = missingValueBit(field.getCount());
            } else {
                if (state != 2) {
                    continue;
                }
                bit = invalidValueBit(field.getCount());
            }
            mask += 1 << bit;
        }
        return mask;
    }

    @Override
    public void onUndo(Step screen, boolean inclusive) {
        // Only inclusive undos act. Dropping a view also clears the answer that led to it, so the
        // earlier step waits again. Undoing the biller view, for example, clears selectedBill, and
        // selectBill shows the categories again.
        if (inclusive) {
            if (screen == categoryView) {
                categoryView = null;
            } else if (screen == billerView) {
                selectedBill = null;
                billerView = null;
            } else if (screen == serviceView) {
                chosenBillSummary = null;
                serviceView = null;
                inputScreen = null;
                service = null;
            } else if (screen != inputScreen) {
                release(screen, true);
                return;
            }
            screen.destroy();
        }
    }

    @Override
    public void onComplete(StatusCode event) {
        // The views are kept while a category is still cached.
        if (selectedBill == null) {
            clear();
        }
    }

    @Override
    public void onAbort(StatusCode event) {
        clear();
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        // Answered together with the account by the replyAll in selectAccount.
        return (Double) useCaseRunner.waitForStepOutcome(this, accountStep, AMOUNT_STEP);
    }

    @Override
    public ChargeType selectChargeType(List<ChargeType> chargeTypes) {
        // The offered list is ignored.
        return ChargeType.DEFAULT;
    }

    @Override
    public void showRate(AccountSelection.ExchangeRate rate) {
    }

    @Override
    public B getBeneficiary() {
        // The bill itself serves as the payment beneficiary.
        beneficiary = (B) getBill();
        return beneficiary;
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        if (accountStep == null) {
            (accountStep = (PaymentContract.PaymentRecipientView<B>) navigator.create(FlowTypes.BillStepCallback.class))
                    .showTransferOptions(getBeneficiary(), accounts, accounts.get(0));
        }
        // One pay action answers the account, amount and remarks steps together. getAmount and
        // getReference wait on the same view for those steps.
        accountStep.setListener((account, amount, chargeType, purpose, remarks) -> useCaseRunner.replyAll(
                new AbstractMap.SimpleEntry<UUID, Object>(ACCOUNT_STEP, account),
                new AbstractMap.SimpleEntry<UUID, Object>(AMOUNT_STEP, amount),
                new AbstractMap.SimpleEntry<UUID, Object>(SPLIT_STEP, purpose),
                new AbstractMap.SimpleEntry<UUID, Object>(REFERENCE_STEP, remarks)))
                .setCallback(() -> useCaseRunner.undoLastStep());
        // Blocks until the pay action replies, and keeps the chosen account.
        selectedAccount = (OwnAccount) useCaseRunner.waitForStepOutcome(this, accountStep, ACCOUNT_STEP);
        return selectedAccount;
    }

    @Override
    public void showConfirmation(Bill.Service service) throws UndoException, InterruptedException {
        // The input fields live on the service view; this empty screen only marks the waiting step.
        if (inputScreen == null) {
            inputScreen = serviceView;
        }
        // Each field is refreshed before the inputs are shown again.
        for (Slot field : service.getAmounts().values()) {
            field.refresh();
        }
        // The allowed values loaded for the service's drop-downs are shown with its inputs.
        serviceView.onBillError(service);
        // On submit the service and its amounts are stored, and the value of the TextField with
        // the lowest count becomes the billing account. Then INPUT_STEP is answered.
        serviceView.withAccount(submitted -> {
            this.service = submitted;
            bill.setAmountsByIndex(submitted.getAmounts());
            List<Slot> fields = new ArrayList<>(submitted.getAmounts().values());
            Collections.sort(fields, (first, second) -> first.getCount() - second.getCount());
            for (Slot field : fields) {
                if (field instanceof TextField) {
                    bill.setBillingAccount(((TextField) field).getValue());
                    break;
                }
            }
            flowHandler.replyEmpty(INPUT_STEP);
        });
        // Waits on the service view, which inputScreen points to.
        flowHandler.waitForStepOutcome(this, inputScreen, INPUT_STEP);
    }

    @Override
    public void validateService(Bill.Service service) throws ValidationException {
        // A nonzero mask is thrown so that onError can mark the failing fields.
        int mask = computeErrorMask(service);
        if (mask != 0) {
            throw new ValidationException(mask);
        }
    }

    /**
     * Called on every biller selection to build the concrete bill for that biller.
     */
    public abstract BL createBill(Bill.BillGroup biller);

    public BL getBill() {
        return bill;
    }

    // Each field owns two adjacent bits in the error mask.
    public final int missingValueBit(int index) {
        // Index 3 maps to bit 6 for a missing value.
        return index * 2;
    }

    public final int invalidValueBit(int index) {
        // Index 3 maps to bit 7 for an invalid value.
        return index * 2 + 1;
    }
}
