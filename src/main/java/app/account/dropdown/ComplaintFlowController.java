/*
 * Drives a five-screen complaint flow (request list, category form, topic submit, complaint
 * details, success) as blocking calls run by a UseCaseContext. Each step method creates its screen
 * through the navigator if absent, wires the screen's listener to a private handler, and waits in
 * waitForStepOutcome until that handler answers with replyTo or replyEmpty under the matching
 * UUID. attach must run first because it stores the executor. Screens live in five fields that
 * attach, onStepDestroyed and clear keep in sync. Validation packs per-field errors into a bit
 * mask that saveRecord throws and onError maps back onto the complaint screen.
 */
package app.account.dropdown;

import app.callbacks.ComplaintContracts;
import app.usecase2.ComplaintUseCase;

public class ComplaintFlowController implements ComplaintUseCase.ComplaintCallback, ComplaintContracts.ComplaintPresenter, ComplaintUseCase.ComplaintSaver, app.mvp.ItemAdapter<app.banking.StatusCode> {

    /**
     * Reply keys shared by the step methods and their handlers: each waitForStepOutcome waits on
     * one of these, and the matching handler replies with the same id. Each id comes from a
     * distinct index, 1 to 6, paired with this class.
     */
    public static final java.util.UUID listResultId = app.banking.UuidStore.getOrCreateUuid(1, app.account.dropdown.ComplaintFlowController.class);
    public static final java.util.UUID selectionId = app.banking.UuidStore.getOrCreateUuid(2, app.account.dropdown.ComplaintFlowController.class);
    public static final java.util.UUID navigateBackId = app.banking.UuidStore.getOrCreateUuid(3, app.account.dropdown.ComplaintFlowController.class);
    public static final java.util.UUID cmsResultId = app.banking.UuidStore.getOrCreateUuid(4, app.account.dropdown.ComplaintFlowController.class);
    public static final java.util.UUID complaintId = app.banking.UuidStore.getOrCreateUuid(5, app.account.dropdown.ComplaintFlowController.class);
    public static final java.util.UUID successId = app.banking.UuidStore.getOrCreateUuid(6, app.account.dropdown.ComplaintFlowController.class);

    /**
     * Set only by attach; no method here checks it for null, so all of them assume attach has run.
     */
    public com.morkim.tectonic.usecase.UseCaseContext useCaseExecutor;
    public final navigation.Navigator stepFactory;
    public app.callbacks.ComplaintContracts.ComplaintListPresenter listStep;
    public app.callbacks.ComplaintContracts.ComplaintFormView selectStep;
    public app.callbacks.ComplaintContracts.ComplaintSubmitView topicsStep;
    public app.callbacks.ComplaintContracts.ComplaintErrorView complaintStep;
    public app.callbacks.ComplaintContracts.ComplaintListView successStep;
    public app.callbacks.ComplaintContracts.ComplaintStepView stepView;
    /**
     * The topic last passed to bindRecord. onError and the amount checks in validateField read its
     * fields and bounds, so those paths expect bindRecord to have run.
     */
    public ae.selmelor.digitalksa.model.cms.CmsTopic cmsCategory;
    public app.banking.StatusCode flowState;

    @javax.inject.Inject
    public ComplaintFlowController(navigation.Navigator stepFactory) {
        this.stepFactory = stepFactory;
    }

    /**
     * Disposes every open screen before dropping the references, so the next flow starts with
     * empty fields and the step methods recreate screens through the navigator.
     */
    public final void clear() {
        if (listStep != null) {
            listStep.dispose();
        }
        if (selectStep != null) {
            selectStep.dispose();
        }
        if (topicsStep != null) {
            topicsStep.dispose();
        }
        if (complaintStep != null) {
            complaintStep.dispose();
        }
        if (successStep != null) {
            successStep.dispose();
        }
        listStep = null;
        selectStep = null;
        topicsStep = null;
        complaintStep = null;
        successStep = null;
    }

    /**
     * Back callbacks for the later screens rewind the use case to their own screen with
     * undoBackTo. The list screen's callback instead aborts the whole flow through abortFlow.
     */
    private void closeComplaintStep() {
        useCaseExecutor.undoBackTo(complaintStep);
    }

    private void onCmsSelected(ae.selmelor.digitalksa.model.cms.CmsTopic topic) {
        useCaseExecutor.replyTo(cmsResultId, topic);

    }

    private void onListResult(app.model5.CmsRequestType requestType) {
        useCaseExecutor.replyTo(listResultId, requestType);
    }

    private void onSelectResult(app.model5.CmsCategory category) {
        useCaseExecutor.replyTo(selectionId, category);
    }

    private void closeTopicsStep() {
        useCaseExecutor.undoBackTo(topicsStep);
    }

    private void closeSelectStep() {
        useCaseExecutor.undoBackTo(selectStep);
    }

    @Override
    public void abort() {
        useCaseExecutor.abort();
    }

    @Override
    public void onStepDestroyed(navigation.Step step, boolean removing) {
        // Only removals change state. The matching field is nulled so the next step call creates a
        // fresh screen, and the step is disposed even if it matches none of the fields.
        if (removing) {
            if (step == successStep) {
                successStep = null;
            } else if (step == complaintStep) {
                complaintStep = null;
            } else if (step == topicsStep) {
                topicsStep = null;
            } else if (step == selectStep) {
                selectStep = null;
            } else if (step == listStep) {
                listStep = null;
            }
            step.dispose();
        }
    }

    @Override
    public void attach(Object _state, com.morkim.tectonic.usecase.UseCaseContext _useCaseExecutor) {
        // The untyped state is cast, so a state of another type throws ClassCastException here.
        this.flowState = (app.banking.StatusCode) _state;
        this.useCaseExecutor = _useCaseExecutor;
        listStep = stepFactory.create(ComplaintContracts.ComplaintListPresenter.class);
    }

    @Override
    public void attachView(navigation.Step step) {
        // Returning to the list screen ends the whole use case; any other screen is rewound to
        // with undoBackTo.
        if (step == listStep) {
            useCaseExecutor.abort();
        } else {
            useCaseExecutor.undoBackTo(step);
        }
    }

    @Override
    public void onReset(Object state) {
        clear();
    }

    @Override
    public void onStart() {
        useCaseExecutor.replyEmpty(navigateBackId);
    }

    @Override
    public void removeItem(app.banking.StatusCode state) {
        // Success goes only to the most advanced open screen, checked from success back to list,
        // and earlier screens are not told. addItem uses the same order with onCancel.
        if (successStep != null) {
            successStep.onSuccess();
        } else if (complaintStep != null) {
            complaintStep.onSuccess();
        } else if (topicsStep != null) {
            topicsStep.onSuccess();
        } else if (selectStep != null) {
            selectStep.onSuccess();
        } else if (listStep != null) {
            listStep.onSuccess();
        }
    }

    @Override
    public void addItem(app.banking.StatusCode state) {
        if (successStep != null) {
            successStep.onCancel();
        } else if (complaintStep != null) {
            complaintStep.onCancel();
        } else if (topicsStep != null) {
            topicsStep.onCancel();
        } else if (selectStep != null) {
            selectStep.onCancel();
        } else if (listStep != null) {
            listStep.onCancel();
        }
    }

    @Override
    public void insertItem(app.banking.StatusCode state, int progress) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTerminate(Object state) {
        clear();
    }

    @Override
    public app.model5.CmsRequestType selectTicket(java.util.ArrayList list, boolean cartaBased) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        // The list screen is rebuilt only after it was destroyed or cleared. Its contents and
        // listeners are set on every call, so a reused screen shows the new list.
        if (listStep == null) {
            listStep = stepFactory.create(ComplaintContracts.ComplaintListPresenter.class);
        }
        listStep.showComplaints(list, cartaBased);
        listStep.withComplaintListener(this::onListResult);
        listStep.setCallback(this::abortFlow);
        // Blocks until onListResult replies under listResultId, or until the thread is interrupted
        // or the executor throws UndoException. The reply is cast, so it must be a CmsRequestType.
        return (app.model5.CmsRequestType)
                useCaseExecutor.waitForStepOutcome(this, listStep, listResultId);
    }

    private void abortFlow() {
        useCaseExecutor.abort();
    }

    @Override
    public app.model5.CmsCategory resolveComplaint(app.model5.CmsRequestType requestType) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        if (selectStep == null) {
            selectStep = stepFactory.create(ComplaintContracts.ComplaintFormView.class);
        }
        selectStep.showFormData(requestType);
        selectStep.withFormListener(this::onSelectResult);
        selectStep.setCallback(this::closeSelectStep);
        return (app.model5.CmsCategory)
                useCaseExecutor.waitForStepOutcome(this, selectStep, selectionId);
    }

    @Override
    public ae.selmelor.digitalksa.model.cms.CmsTopic toRecord(app.model5.CmsCategory category) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        // Unlike the list and form screens, the submit screen gets its category only when first
        // created, so a reused screen keeps the category from its earlier call.
        if (topicsStep == null) {
            topicsStep = stepFactory.create(ComplaintContracts.ComplaintSubmitView.class);
            topicsStep.showSubmitResult(category);
        }
        topicsStep.withSubmitListener(this::onCmsSelected);
        topicsStep.setCallback(this::closeTopicsStep);
        return (ae.selmelor.digitalksa.model.cms.CmsTopic)
                useCaseExecutor.waitForStepOutcome(this, topicsStep, cmsResultId);
    }

    @Override
    public void bindRecord(ae.selmelor.digitalksa.model.cms.CmsTopic topic) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        if (complaintStep == null) {
            complaintStep = stepFactory.create(ComplaintContracts.ComplaintErrorView.class);
            complaintStep.showComplaintDetails(topic);
        }
        // cmsCategory is updated on every call, even when a reused complaint screen still shows
        // the first topic's details.
        cmsCategory = topic;
        complaintStep.withErrorListener(this::finishConfirmStep);
        complaintStep.setCallback(this::closeComplaintStep);
        // The outcome is only a signal: finishConfirmStep replies empty under complaintId, and the
        // result is discarded.
        useCaseExecutor.waitForStepOutcome(this, complaintStep, complaintId);
    }

    private void finishConfirmStep() {
        useCaseExecutor.replyEmpty(complaintId);
    }


    @Override
    public void showMessage(String message) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        // The message goes to the submit screen if it is open, else to the form screen. The
        // executor is then reset, and the method waits again under the same id so the screen can
        // send a fresh answer. With neither screen open, nothing is shown and no wait occurs.
        if (topicsStep != null) {
            topicsStep.showMessage(message);
            useCaseExecutor.reset();
            useCaseExecutor.waitForStepOutcome(this, topicsStep, cmsResultId);
        } else if (selectStep != null) {
            selectStep.showFormMessage(message);
            useCaseExecutor.reset();
            useCaseExecutor.waitForStepOutcome(this, selectStep, selectionId);
        }
    }

    @Override
    public void showResult(app.model5.LocalizedItem result) throws InterruptedException, com.morkim.tectonic.usecase.UndoException {
        if (successStep == null) {
            successStep = stepFactory.create(ComplaintContracts.ComplaintListView.class);
        }
        successStep.showComplaint(result);
        successStep.withListener(this::dismissTopStep);
        useCaseExecutor.waitForStepOutcome(this, successStep, successId);
    }

    private void dismissTopStep() {
        // Picks the screen to return to through attachView. That is the form screen if open, else
        // the complaint screen when the submit screen is gone, else the list screen, which
        // attachView turns into an abort.
        if (selectStep != null) {
            attachView(selectStep);
        } else if (topicsStep == null) {
            attachView(complaintStep);
        } else {
            attachView(listStep);
        }
    }

    @Override
    public void onError(Exception e) {
        // Validation errors carry the mask built by validationMask, and each field of cmsCategory
        // is tested against its two bits. With mask 18, a field of order 2 has left mask 16 set
        // and gets onResultCode(16). A field of order 0 has right mask 2 set and gets
        // onResultCode(2).
        if (e instanceof lib.ibm.uc.ValidationException) {
            int errorCode = ((lib.ibm.uc.ValidationException) e).getErrorCode();
            boolean state = false;
            //process errorCode and delegate fields error UI to the populated step
            for (app.model5.FormField<String> field : cmsCategory.getFields()) {
                int leftBitMask = 1 << leftBit(field.getOrder());
                int rightBitMask = 1 << rightBit(field.getOrder());
                boolean leftState = ((leftBitMask & errorCode) != 0);
                boolean rightState = ((rightBitMask & errorCode) != 0);
                if (leftState && complaintStep != null) {
                    complaintStep.onResultCode(leftBitMask);
                }
                if (rightState && complaintStep != null) {
                    complaintStep.onResultCode(rightBitMask);
                }
                boolean thirdState = ((leftBitMask & errorCode) != 0);
                if (thirdState && complaintStep != null) {
                    complaintStep.onResultCode(leftBitMask);
                }
                if (leftState | rightState | thirdState) {
                    state = true;
                }
            }
            // If no field bit matched, the whole exception goes to the complaint screen. If any
            // matched, the per-field marks stand and the executor is reset.
            if (!state) {
                if (complaintStep != null) {
                    complaintStep.onError(e);
                }
            } else {
                useCaseExecutor.reset();
            }
        } else if (e instanceof ae.selmelor.digitalksa.uc.ComplaintManagementException) {
            if (complaintStep != null) {
                complaintStep.showError((ae.selmelor.digitalksa.uc.ComplaintManagementException) e);
                useCaseExecutor.reset();
            }
        } else {
            // Other errors go to the complaint screen if open, and also to the most advanced open
            // screen among submit, form and list, with a reset after each delivery.
            if (complaintStep != null) {
                complaintStep.onError(e);
                useCaseExecutor.reset();
            }
            if (topicsStep != null) {
                topicsStep.onError(e);
                useCaseExecutor.reset();
            } else if (selectStep != null) {
                selectStep.onError(e);
                useCaseExecutor.reset();
            } else if (listStep != null) {
                listStep.onError(e);
                useCaseExecutor.reset();
            }
        }
    }

    public int validateField(app.model5.FormField<String> field, String transCode) {
        // Returns a single code, 0 for none. Branches are tried in order and the first that holds
        // decides. A required empty phone field, for example, returns 1 from the emptiness check
        // and never reaches the phone rules.
        int error = 0;

        // A dropdown with a value fails with 1 when any option lacks a value code, whether or not
        // the field is optional. A dropdown with a null value falls through to the later branches.
        if (field.getValue() != null && field.getFieldType().equalsIgnoreCase("dropdown")) {
            for (app.model5.ValueItem selectionField : field.getOptions()) {
                if (org.apache.commons.lang3.StringUtils.isEmpty(selectionField.getValueCode())) {
                    error = 1;
                    break;
                }
            }
        } else if (!field.getOptional() && org.apache.commons.lang3.StringUtils.isEmpty(field.getValue())) {
            error = 1;
        } else if (!field.getOptional() && field.getFieldType().equalsIgnoreCase("phonenumber")) {
            // Values shorter than 4 characters give 1. Otherwise, fewer than 12 characters or a
            // character other than '5' at index 3 gives 2, so "1234" returns 2.
            if (org.apache.commons.lang3.StringUtils.defaultString(field.getValue()).length() < 4) {
                error = 1;
            } else if ((field.getValue() == null ? "" : field.getValue()).length() < 12 || field.getValue().charAt(3) != '5') {
                error = 2;
            }
        } else if (!field.getOptional() && field.getFieldType().equalsIgnoreCase("email")) {
            // Required empty values were caught above, so this only runs the Android EMAIL_ADDRESS
            // pattern on non-empty text and returns 3 on a mismatch.
            if (!org.apache.commons.lang3.StringUtils.isEmpty(field.getValue())) {
                String email = field.getValue();
                java.util.regex.Pattern PATTERN = android.util.Patterns.EMAIL_ADDRESS;
                if (!PATTERN.matcher(email).matches()) {
                    error = 3;
                }
            }
        } else if (!field.getOptional() && field.getApiKey().equalsIgnoreCase("last4Digits")) {
            if (org.apache.commons.lang3.StringUtils.defaultString(field.getValue()).length() < 4) {
                error = 4;
            }
        } else if (field.getFieldType().equalsIgnoreCase("number") && field.getMinLength().intValue() > 0) {
            if (field.getValue() != null && field.getMinLength().intValue() > field.getValue().length()) {
                error = 6;
            }
        } else if (!field.getOptional() && transCode.equals("56") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")) {
            float amount;
            String amntStr = field.getValue();
            // The " SAR" suffix is cut only when at least one character comes before it. Text that
            // still is not a plain number makes parseFloat throw NumberFormatException, which is
            // not caught here.
            if (amntStr.indexOf(" SAR") > 0) {
                //1000 SAR
                amount = Float.parseFloat(amntStr.substring(0, amntStr.indexOf(" SAR")));
            } else {
                //100
                amount = Float.parseFloat(amntStr);
            }
            // Amounts from 3000 to 200000 inclusive pass, so "2999 SAR" gives 5 and "3000" gives
            // 0.
            if (amount < 3000) {
                error = 5;
            } else if (amount > 200000) {
                error = 5;
            }
        } else if (!field.getOptional() && transCode.equals("54") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")) {
            //validate amount
            float amount;
            String amntStr = field.getValue();
            if (amntStr.indexOf(" SAR") > 0) {
                //1000 SAR
                amount = Float.parseFloat(amntStr.substring(0, amntStr.indexOf(" SAR")));
            } else {
                //100
                amount = Float.parseFloat(amntStr);
            }
            // Passes only from 100 up to cmsCategory.getMinimumAmount() in steps of 50. With that
            // bound at least 250, an amount of 250 gives 0, while 275 leaves remainder 25 and
            // gives 8.
            if (amount < 100) {
                error = 8;
            } else if (amount > cmsCategory.getMinimumAmount()) {
                error = 8;
            } else if (amount % 50 != 0) {
                error = 8;
            }
        } else if (!field.getOptional() && transCode.equals("57") && field.getFieldType().equalsIgnoreCase("currency") && field.getApiKey().equalsIgnoreCase("transactionAmount")) {
            //validate amount
            float amount;
            String amntStr = field.getValue();
            if (amntStr.indexOf(" SAR") > 0) {
                //1000 SAR
                amount = Float.parseFloat(amntStr.substring(0, amntStr.indexOf(" SAR")));
            } else {
                //100
                amount = Float.parseFloat(amntStr);
            }
            // Fails with 9 only above cmsCategory.getMaximumAmount(); this branch has no lower
            // bound.
            if (amount > cmsCategory.getMaximumAmount()) {
                error = 9;
            }
        } else if (!field.getOptional() && field.getFieldType().equalsIgnoreCase("limit_currency")) {
            double amount;
            String amntStr = field.getValue();
            if (amntStr.indexOf(" SAR") > 0) {
                //1000 SAR
                amount = Double.parseDouble(amntStr.substring(0, amntStr.indexOf(" SAR")));
            } else {
                //100
                amount = Double.parseDouble(amntStr);
            }
            if (amount < cmsCategory.getDailyLimit().getLimitMin()) {
                error = 7;
            } else if (amount > cmsCategory.getDailyLimit().getLimitMax()) {
                error = 7;
            }
        }
        return error;
    }

    @Override
    public void saveRecord(ae.selmelor.digitalksa.model.cms.CmsTopic topic) throws lib.ibm.uc.ValidationException {
        int errorFlag = 0;
        // A nonzero mask is thrown whole, so the caller gets every failing field at once, not only
        // the first.
        errorFlag += validationMask(topic);

        if (errorFlag != 0) {
            throw new lib.ibm.uc.ValidationException(errorFlag);
        }
    }

    // Each field owns two bits of the error mask: the even one for a missing value, the odd one for an invalid value.
    public final int rightBit(int bitOrder) {
        // Field order 3 owns bits 6 and 7, masks 64 and 128. Bits fit an int only for orders 0 to
        // 15, and order 15's right bit 31 gives a negative mask.
        return 2 * bitOrder + 1;
    }

    public final int leftBit(int bitOrder) {
        return 2 * bitOrder;
    }

    public int validationMask(ae.selmelor.digitalksa.model.cms.CmsTopic topic) {
        int validationMask = 0;
        for (app.model5.FormField<String> field : topic.getFields()) {
            int errorFlag = validateField(field, topic.getTopicId());
            // Code 1 sets the field's even bit, and codes 2 to 9 all set its odd bit, so the mask
            // tells missing from invalid but not which rule failed. For example, an empty field of
            // order 2 adds 1<<4 = 16 and a bad email at order 0 adds 1<<1 = 2, for a total of 18.
            // Bits are summed, which equals a bitwise OR only while field orders are distinct.
            switch (errorFlag) {
                case 0: {
                    //no error
                } break;
                case 1: {
                    //required field error
                    validationMask += 1 << leftBit(field.getOrder());
                } break;
                case 2: {
                    //2 = phone invalid error
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 3: {
                    //3 = email invalid error
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 4: {
                    //4 = reference number invalid
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 5: {
                    //5 = amount invalid error
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 6: {
                    //6 = minimum size of the text is greater than that of the length of the input
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 7: {
                    //7 = amount outside the allowed limits
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 8: {
                    //8 = amount below 100, above the maximum or not a multiple of 50
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
                case 9: {
                    //9 = amount above the maximum
                    validationMask += 1 << rightBit(field.getOrder());
                } break;
            }
        }
        return  validationMask;
    }
}
