package com.bridenix.ucimpl.baseonetimebillpayment;

import billing.BillPayment;
import billing.Payment;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.model.TextField;
import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.ResultHandler;
import com.morkim.tectonic.usecase.StepHandle;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseRunner;

import events.Event;
import events.UuidKeys;

import fields.InputField;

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

import screens.AmountEntry;
import screens.BillSelection;
import screens.PaymentResult;

import sorting.CategoryOrder;

import domain.ChargeType;
import transaction.Receipt;
import transaction.Settings;

import ui.Screen;
import ui.ScreenFactory;

import usecase.BasePaymentUseCase;

import views.StatefulView;

/**
 * One-time bill payment flow. The category, biller, service and input steps wait on billHandle,
 * and the account, amount, remarks and result steps wait on handle.
 */
public abstract class BaseOneTimeBillPaymentUseCase<BL extends Bill, B extends Beneficiary, DV extends BillSelection.ServiceView>
        extends BasePaymentUseCase<B, PaymentContract.AmountView<B>, PaymentResult.View>
        implements BillPayment.Selection<Event>, BillPayment.Validation<Event>, Payment<Event> {
    public static final UUID CATEGORY_STEP = UuidKeys.of(1, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID BILLER_STEP = UuidKeys.of(2, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID SERVICE_STEP = UuidKeys.of(3, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID EXTRA_STEP = UuidKeys.of(4, BaseOneTimeBillPaymentUseCase.class);
    public static final UUID INPUT_STEP = UuidKeys.of(5, BaseOneTimeBillPaymentUseCase.class);
    public BillSelection.StartView startView;
    public BillSelection.CategoryView categoryView;
    public BillSelection.BillerView billerView;
    public DV serviceView;
    public Bill.Category category;
    public Bill.Service service;
    public Screen inputScreen;
    public BL bill;
    public Bill.Biller biller;
    public StepHandle billHandle;
    public final Settings settings;
    public UseCaseRunner<Event> useCaseRunner;

    public BaseOneTimeBillPaymentUseCase(ScreenFactory screenFactory, Settings settings, UseCaseRunner<Event> useCaseRunner) {
        super(screenFactory);
        this.settings = settings;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public Bill.Category selectCategory(List<Bill.Category> categories) throws UndoException, InterruptedException {
        // A chosen category is cached, so passes after a reset return it without showing the view
        // again. Categories are sorted by ascending rank.
        if (category == null) {
            Collections.sort(categories,
                    (first, second) -> CategoryOrder.rank(first.getCode()) - CategoryOrder.rank(second.getCode()));
            if (categoryView == null) {
                categoryView = (BillSelection.CategoryView) screenFactory.create(BillSelection.CategoryView.class);
            }
            categoryView.setCategories(categories);
            // A biller picked on the category view goes through onBillerSelected and answers
            // BILLER_STEP.
            categoryView.setOnCategorySelected(selected -> billHandle.replyWith(CATEGORY_STEP, selected))
                    .setOnBillerSelected(this::onBillerSelected)
                    .setOnBack(() -> billHandle.interrupt());
            category = (Bill.Category) billHandle.waitFor(this, categoryView, CATEGORY_STEP);
        }
        return category;
    }

    @Override
    public void onStart(Event event, StepHandle handle) {
        this.event = event;
        this.handle = handle;
        // Only the first handle is kept for the selection steps; later starts replace handle but
        // not billHandle.
        if (billHandle == null) {
            billHandle = handle;
        }
        startView = (BillSelection.StartView) screenFactory.create(BillSelection.StartView.class);
    }

    @Override
    public Bill.Biller selectBiller(List<Bill.Biller> billers) throws UndoException, InterruptedException {
        if (biller == null) {
            // For "ALL", billers are picked on the category view itself, so no biller view is
            // created.
            if ("ALL".equals(category.getCode())) {
                categoryView.showAllBillers();
                biller = (Bill.Biller) billHandle.waitFor(this, categoryView, BILLER_STEP);
            } else {
                if (billerView == null) {
                    billerView = (BillSelection.BillerView) screenFactory.create(BillSelection.BillerView.class);
                }
                billerView.setOnBillerSelected(this::onBillerSelected).setOnBack(() -> billHandle.interrupt());
                billerView.setBillers(category, billers);
                biller = (Bill.Biller) billHandle.waitFor(this, billerView, BILLER_STEP);
            }
        }
        return biller;
    }

    @Override
    public void showReceipt(Receipt receipt) throws InterruptedException, UndoException {
        if (resultView == null) {
            resultView = (PaymentContract.ResultView) screenFactory.create(PaymentResult.View.class);
        }
        ((PaymentResult.View) resultView).setOnFollowUp(() -> useCaseRunner.execute(Event.of(33), new ResultHandler() {
            @Override
            public void onResult(Object result, Object extra) {
                BaseOneTimeBillPaymentUseCase.this.handle.replyWith(BasePaymentUseCase.RESULT_STEP, Boolean.FALSE);
            }

            @Override
            public void onCancel(Object result) {}
        })).setOnDone(() -> handle.replyDone(BasePaymentUseCase.RESULT_STEP));
        ((PaymentResult.View) resultView).setReceipt(receipt);
        handle.waitFor(this, resultView, BasePaymentUseCase.RESULT_STEP);
    }

    @Override
    public Bill.Service selectService(Bill.Biller selectedBiller) throws UndoException, InterruptedException {
        if (serviceView == null) {
            serviceView = (DV) screenFactory.create(BillSelection.ServiceView.class);
            // A biller flagged "Y", in any case, is picked at once. This creates the bill before
            // setBill and the service callback use it.
            if (selectedBiller != null && selectedBiller.getPreselectFlag().equalsIgnoreCase("Y")) {
                onBillerSelected(selectedBiller);
            }
            serviceView.setOnServiceSelected(selected -> {
                this.service = selected;
                bill.setService(selected);
                // Once inputs are shown, the handle waits on INPUT_STEP, so a new service
                // interrupts that wait instead of answering SERVICE_STEP.
                if (inputScreen != null) {
                    billHandle.interrupt();
                } else {
                    billHandle.replyWith(SERVICE_STEP, selected);
                }
            }).setOnBack(() -> billHandle.undoTo(serviceView));
            serviceView.setBill(bill);
        }
        // Once a service is chosen, later passes re-show it with waitAgain instead of waiting for
        // a fresh pick.
        Bill.Service current = this.service;
        if (current == null) {
            return (Bill.Service) billHandle.waitFor(this, serviceView, SERVICE_STEP);
        }
        return billHandle.waitAgain(this, serviceView, SERVICE_STEP, current);
    }

    @Override
    public String getRemarks() throws UndoException, InterruptedException {
        return (String) handle.waitFor(this, amountView, BasePaymentUseCase.REMARKS_STEP);
    }

    @Override
    public void onError(Exception e) {
        // The error shows on the deepest open selection view. Clearing biller or category makes
        // the matching select method prompt again after the reset, and nothing is cleared when the
        // service view is open.
        if (e instanceof NoPayingAccounts) {
            StatefulView serviceView = this.serviceView;
            if (serviceView != null) {
                serviceView.showError(e);
            } else {
                StatefulView billerView = this.billerView;
                if (billerView != null) {
                    biller = null;
                    billerView.showError(e);
                } else {
                    category = null;
                    this.categoryView.showError(e);
                }
            }
            billHandle.reset();
        } else if (e instanceof ValidationException) {
            // The mask is decoded per field only while no amount view exists, so field errors show
            // on the service view during bill selection. A mask with no bits for this service's
            // fields falls through to the base handler.
            int mask = ((ValidationException) e).getErrorMask();
            boolean handled = false;
            if (amountView == null) {
                // Relies on service having been set by the service or input callbacks.
                for (InputField field : service.getFields().values()) {
                    int invalidBit = (1 << invalidValueBit(field.getIndex())) & mask;
                    int missingBit = (1 << missingValueBit(field.getIndex())) & mask;
                    if (missingBit != 0) {
                        this.serviceView.showFieldError(missingBit);
                    }
                    if (invalidBit != 0) {
                        this.serviceView.showFieldError(invalidBit);
                    }
                    if ((missingBit | invalidBit) != 0) {
                        handled = true;
                    }
                }
            }
            if (!handled) {
                super.onError(e);
            } else {
                billHandle.reset();
            }
        } else if (e instanceof BillManagerException) {
            StatefulView categoryView = this.categoryView;
            if (categoryView != null) {
                categoryView.showError(e);
            } else {
                startView.showError(e);
            }
            billHandle.reset();
        } else if (e instanceof BillInputFieldException) {
            this.serviceView.showError(e);
            billHandle.reset();
        } else {
            super.onError(e);
        }
    }

    @Override
    public void onPause(Event event) {
        super.onPause(event);
        // Only the deepest open view is paused, checked in the order service, biller, category,
        // start. Resume uses the same order.
        StatefulView serviceView = this.serviceView;
        if (serviceView != null) {
            serviceView.pause();
        } else {
            StatefulView billerView = this.billerView;
            if (billerView != null) {
                billerView.pause();
            } else {
                StatefulView categoryView = this.categoryView;
                if (categoryView != null) {
                    categoryView.pause();
                } else {
                    StatefulView startView = this.startView;
                    if (startView != null) {
                        startView.pause();
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        Screen categoryView = this.categoryView;
        if (categoryView != null) {
            categoryView.close();
        }
        Screen billerView = this.billerView;
        if (billerView != null) {
            billerView.close();
        }
        Screen serviceView = this.serviceView;
        if (serviceView != null) {
            serviceView.close();
        }
        // Nulling the views makes the next select call build fresh ones.
        this.categoryView = null;
        this.billerView = null;
        this.serviceView = null;
        super.clear();
    }

    public void onBillerSelected(Bill.Biller selected) {
        (bill = createBill(selected)).applySettings(settings);
        bill.setBiller(selected);
        bill.setBillerCode(selected.getCode());
        billHandle.replyWith(BILLER_STEP, selected);
    }

    /**
     * Builds the mask that validate throws. State 1 sets the field's missing bit, state 2 sets its
     * invalid bit, and any other state adds nothing. For example, index 0 missing and index 2
     * invalid give 1 + 32 = 33. The += acts as a bitwise OR as long as no two fields share an
     * index.
     */
    public final int computeErrorMask(Bill.Service service) {
        int mask = 0;
        for (InputField field : service.getFields().values()) {
            int state = field.getValidationState();
            int bit;
            if (state == 1) {
                bit = missingValueBit(field.getIndex());
            } else {
                if (state != 2) {
                    continue;
                }
                bit = invalidValueBit(field.getIndex());
            }
            mask += 1 << bit;
        }
        return mask;
    }

    @Override
    public void onUndo(Screen screen, boolean inclusive) {
        // An inclusive undo also drops the choice made on the screen before it: undoing the biller
        // view clears the category, and undoing the service view clears the biller, service and
        // input marker. The input marker is only closed. Non-inclusive undos do nothing here.
        if (inclusive) {
            if (screen == categoryView) {
                categoryView = null;
            } else if (screen == billerView) {
                category = null;
                billerView = null;
            } else if (screen == serviceView) {
                biller = null;
                serviceView = null;
                inputScreen = null;
                service = null;
            } else if (screen != inputScreen) {
                super.onUndo(screen, true);
            }
            screen.close();
        }
    }

    @Override
    public void onComplete(Event event) {
        // Screens are kept when a category is still chosen.
        if (category == null) {
            clear();
        }
    }

    @Override
    public void onAbort(Event event) {
        clear();
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        return (Double) handle.waitFor(this, amountView, BasePaymentUseCase.AMOUNT_STEP);
    }

    @Override
    public ChargeType selectChargeType(List<ChargeType> chargeTypes) {
        // The offered charge types are ignored.
        return ChargeType.DEFAULT;
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        // The view is created once and preselects the first account, so accounts must not be
        // empty.
        if (amountView == null) {
            (amountView = (PaymentContract.AmountView) screenFactory.create(AmountEntry.View.class))
                    .setup(bill, accounts, accounts.get(0));
        }
        // One pay action answers the account, amount and remarks steps together. getAmount and
        // getRemarks wait on the same view for those steps.
        amountView.setOnPay((account, amount, purpose, chargeType, remarks) -> handle.replyAll(
                new AbstractMap.SimpleEntry<>(BasePaymentUseCase.ACCOUNT_STEP, account),
                new AbstractMap.SimpleEntry<>(BasePaymentUseCase.AMOUNT_STEP, amount),
                new AbstractMap.SimpleEntry<>(BasePaymentUseCase.REMARKS_STEP, remarks)))
                .setOnBack(() -> handle.interrupt());
        return (BankAccount) handle.waitFor(this, amountView, BasePaymentUseCase.ACCOUNT_STEP);
    }

    @Override
    public void collectInputs(Bill.Service service) throws UndoException, InterruptedException {
        // The input fields live on the service view; this empty screen only marks the waiting step.
        if (inputScreen == null) {
            inputScreen = () -> {};
        }
        for (InputField field : service.getFields().values()) {
            field.prepare();
        }
        serviceView.showInputs(service);
        serviceView.setOnInputsSubmitted(submitted -> {
            this.service = submitted;
            bill.setFields(submitted.getFields());
            // New input must pass validation again before it counts as validated.
            bill.setFieldsValidated(false);
            // Works on a sorted copy, so the bill reference comes from the lowest-index text field
            // and the service's own field map keeps its order.
            List<InputField> fields = new ArrayList<>(submitted.getFields().values());
            Collections.sort(fields, (first, second) -> first.getIndex() - second.getIndex());
            for (InputField field : fields) {
                if (field instanceof TextField) {
                    bill.setReference(((TextField) field).getValue());
                    break;
                }
            }
            billHandle.replyDone(INPUT_STEP);
        });
        billHandle.waitFor(this, inputScreen, INPUT_STEP);
    }

    @Override
    public void onResume(Event event) {
        super.onResume(event);
        StatefulView serviceView = this.serviceView;
        if (serviceView != null) {
            serviceView.resume();
        } else {
            StatefulView billerView = this.billerView;
            if (billerView != null) {
                billerView.resume();
            } else {
                StatefulView categoryView = this.categoryView;
                if (categoryView != null) {
                    categoryView.resume();
                } else {
                    StatefulView startView = this.startView;
                    if (startView != null) {
                        startView.resume();
                    }
                }
            }
        }
    }

    @Override
    public void validate(Bill.Service service) throws ValidationException {
        int mask = computeErrorMask(service);
        if (mask != 0) {
            throw new ValidationException(mask);
        }
    }

    @Override
    public void onReceiptStatus(Receipt.Status status) {}

    public abstract BL createBill(Bill.Biller biller);

    // Each field owns two adjacent bits in the error mask.
    public final int missingValueBit(int index) {
        return index * 2;
    }

    /**
     * Each field index owns bits 2i and 2i+1. For example, index 3 gives missing bit 6 (64) and
     * invalid bit 7 (128), so a mask of 192 flags both for that field. Only indexes 0 to 15 get
     * distinct bits in an int, because Java uses only the low five bits of a shift distance.
     */
    public final int invalidValueBit(int index) {
        return index * 2 + 1;
    }

    @Override
    public void onReceiptDetails(Receipt.Details details) {}

    @Override
    public void onProgress(Event event, int progress) {}
}
