/*
 * Runs the add-beneficiary flow as a series of blocking steps. createBeneficiary shows a country
 * and currency form and waits on addStepId until the form's submit callback builds a Beneficiary
 * and replies with it. checkDuplicates turns the checks into error bits, and saveBeneficiary hands
 * the result to submitStep and then waits on confirmStepId for the confirmation screen. onAttach
 * must run first because it sets useCaseExecutor and submitStep, which the later calls use. The
 * two screens are created on demand, reused, and set back to null by clear and release.
 */
package app.beneficiary.add;

import app.banking.StatusCode;
import app.banking.UuidStore;
import config.AppConfig;
import app.config.OtherBankDetails;
import app.common.Ledger;
import app.model.BaseCustomer;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment.contract.BeneficiaryContract.BeneficiaryConsumer;
import app.payment.contract.BeneficiaryContract.BeneficiaryDetailView;
import app.payment.contract.BeneficiaryContract.CountryPickerView;

import com.bridenix.model.IntraBeneficiary;
import com.bridenix.model.OtherBeneficiary;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.Currency;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.uc.AddBeneficiary.BeneficiaryPresenter;
import lib.ibm.uc.AddBeneficiary.BeneficiaryValidator;
import lib.ibm.uc.LoadCountriesException;
import lib.ibm.uc.LoadRelationshipsException;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.ValidationException;

import org.apache.commons.lang3.StringUtils;

public class AddBeneficiaryUseCase
        implements BeneficiaryPresenter<StatusCode>,
                   BeneficiaryValidator<StatusCode>,
                   ItemAdapter<StatusCode> {

    /**
     * Each id is used both by the call that waits for a step and by the callback that replies for
     * that step.
     */
    public static final UUID addStepId = UuidStore.getOrCreateUuid(1, AddBeneficiaryUseCase.class);
    public static final UUID confirmStepId = UuidStore.getOrCreateUuid(2, AddBeneficiaryUseCase.class);

    public final Navigator stepFactory;
    /**
     * Set only by onAttach and null until then.
     */
    public UseCaseContext useCaseExecutor;

    public CountryPickerView detailsStep;
    public BeneficiaryDetailView confirmStep;
    /**
     * Created in onAttach and never cleared by clear or release, so onPause and onResume call it
     * without a null check.
     */
    public BeneficiaryConsumer<Beneficiary> submitStep;

    /**
     * Supplies the customer's own country to checkDuplicates and the intra-bank number test to
     * newBeneficiary.
     */
    public AppConfig customer;

    @Inject
    public AddBeneficiaryUseCase(Navigator stepFactory, AppConfig customer) {
        this.stepFactory = stepFactory;
        this.customer = customer;
    }

    /**
     * Submit callback of the details screen; it ends the wait in createBeneficiary by replying on
     * addStepId, and ibanNumber must not be null because isEmpty is called on it.
     */
    private void onDetailsSubmitted(Country country, boolean intra, String nickname, String number, String aliasNumber, String ibanNumber, String bicNumber, Currency currency, Ledger ledger, String accountName, String iban) {
        Beneficiary beneficiary = newBeneficiary(intra, number);

        beneficiary.setCountry(country);
        beneficiary.setCurrency(currency);
        beneficiary.setNickname(nickname);
        // Routing takes ibanNumber for intra entries and number otherwise, while the sort code
        // prefers ibanNumber whenever it is non-empty; with intra false, number "123" and
        // ibanNumber "456", routing is "123" and the sort code is "456".
        beneficiary.setRouting(intra ? ibanNumber : number);
        beneficiary.setSortCode(!ibanNumber.isEmpty()? ibanNumber : number );

        BaseCustomer bank = new OtherBankDetails();

        Address addr = new Address();
        addr.addressLine = bicNumber;

        bank.taxNumber = aliasNumber;
        bank.mAddress = addr;

        beneficiary.setBank(bank);
        // Pending follows the intra flag alone, so an entry that newBeneficiary made intra-bank
        // because of its number is still pending when intra is false.
        if(intra == false ) beneficiary.setPending(true);
        // A missing ledger is replaced by a new one, so the holder is never null.
        beneficiary.setHolder(ledger == null ? new Ledger() : ledger);
        beneficiary.setAccountName(accountName);
        beneficiary.setIban(iban);

        useCaseExecutor.replyTo(addStepId, beneficiary);
    }

    private void cancelConfirmation() {
        // Replies with no value on confirmStepId, the id saveBeneficiary waits on.
        useCaseExecutor.replyEmpty(confirmStepId);
    }

    private void cancelDetails() {
        // Cancelling the details screen undoes the last step instead of replying on addStepId.
        useCaseExecutor.undoLastStep();
    }

    @Override
    public Beneficiary createBeneficiary(List<Country> countries, List<Ledger> ledgers) throws UndoException, InterruptedException {
        // The screen is built and filled only on the first call; later calls reuse it, so new
        // countries or ledgers are not shown until clear or release sets the field to null.
        if (detailsStep == null) {
            detailsStep = stepFactory.create(CountryPickerView.class);
            detailsStep.showCountries(countries);
            detailsStep.showCurrencies(ledgers);
            detailsStep
                    .withSubmitCallback(this::onDetailsSubmitted)
                    .setCallback(this::cancelDetails);
        }
        // Blocks until a reply arrives on addStepId; the cast expects the Beneficiary that
        // onDetailsSubmitted sends.
        Object o = useCaseExecutor.waitForStepOutcome(this, detailsStep, addStepId);
        return (Beneficiary) o;
    }

    @Override
    public void checkDuplicates(Beneficiary beneficiary, List<Beneficiary> existingBeneficiaries) throws ValidationException {
        boolean euMember = beneficiary.getCountry().isEuMember();
        // Error bits of the failed checks; zero means the beneficiary is valid
        int flags = 64;
        // The start value 64 is the bit showError reports as phoneError, and only the branches
        // below remove it. An EU member that is not preferred is checked on reference length
        // against getAgeRange().second and fails with bit 8 instead. Any other entry passes when
        // its number reaches getPhoneRange().first and it is either not preferred or at least 16
        // characters long. defaultString makes null strings count as length zero.
        if (euMember &&
                !beneficiary.isPreferred())
        {
            if (StringUtils.defaultString(beneficiary.getReference()).length() < beneficiary.getCountry().getAgeRange().second)
                flags = 8;
            else
                flags = 0;
        }
        else if ((!beneficiary.isPreferred() || StringUtils.defaultString(beneficiary.getNumber()).length() >= 16)
                && StringUtils.defaultString(beneficiary.getNumber()).length() >= beneficiary.getCountry().getPhoneRange().first)
                flags = 0;

        // A beneficiary in a country other than the customer's gets bit 128 when its tax number is
        // shorter than getPostalRange().first; flags is 64, 8 or 0 at this point, so adding 128
        // just sets that bit.
        if(!beneficiary.getCountry().equals(customer.getCountry())
                && StringUtils.defaultString(beneficiary.getOverdraft().getTaxNumber()).length() < beneficiary.getCountry().getPostalRange().first) {
            flags += 128;
        }
                // Sets bit 32 when this beneficiary duplicates any existing entry.
                for (Beneficiary b : existingBeneficiaries) {
                    if (beneficiary.isDuplicateOf(b)) {
                        flags |= 32;
                    }
                }
                // Example: a non-EU, non-preferred entry with a long enough number drops to 0, a
                // short tax number on a foreign country raises it to 128, and a duplicate makes it
                // 160, which is thrown as the error code.
                if (flags != 0)
                    throw new ValidationException(flags);

    }

    @Override
    public void saveBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException {
        // The beneficiary goes to submitStep before the confirmation screen; that screen is
        // reused, but its content and cancel callback are set again on every call.
        submitStep.accept(beneficiary);
        if (confirmStep == null) {
            confirmStep = stepFactory.create(BeneficiaryDetailView.class);
        }
        confirmStep.showBeneficiary(beneficiary);
        confirmStep.withCallback(this::cancelConfirmation);
        // The outcome is ignored; the call only blocks until a reply arrives on confirmStepId.
        useCaseExecutor.waitForStepOutcome(this, confirmStep, confirmStepId);
    }

    @Override
    public void showError(Exception e) {
        // Each masked value keeps its bit in place, so showValidationError gets the bit itself,
        // such as 32 for a duplicate; bit 1 is never tested, so a code of 1 alone shows nothing
        // and does not reset.
        if (e instanceof ValidationException) {
            ValidationException ve = (ValidationException) e;
            int flags = ve.getErrorCode();
            int addressError = flags & 2;
            int nameError = flags & 4;
            int emailError = flags & 8;
            int otherError = flags & 0x10;
            int duplicateError = flags & 0x20;
            int phoneError = flags & 0x40;
            int postalCodeError = flags & 0x80;

            int allError = postalCodeError | phoneError |
                    duplicateError | otherError |
                    emailError | nameError | addressError;
            if (addressError != 0) {
                detailsStep.showValidationError(addressError);
            }
            if (nameError != 0) {
                detailsStep.showValidationError(nameError);
            }
            if (emailError != 0) {
                detailsStep.showValidationError(emailError);
            }
            if (otherError != 0) {
                detailsStep.showValidationError(otherError);
            }
            if (duplicateError != 0) {
                detailsStep.showValidationError(duplicateError);
            }
            if (phoneError != 0) {
                detailsStep.showValidationError(phoneError);
            }
            if (postalCodeError != 0) {
                detailsStep.showValidationError(postalCodeError);
            }
            if (allError != 0) {
                // The reset runs once, after all messages, and only when at least one tested bit
                // was set.
                useCaseExecutor.reset();
            }
        } else if (
                e instanceof LoadCountriesException ||
                e instanceof LoadRelationshipsException ||
                e instanceof NoPayingAccounts) {
            // Load failures and a missing paying account are reported through submitStep; any
            // other exception goes to the details screen.
            submitStep.onError(e);
            useCaseExecutor.reset();
        } else {
            detailsStep.onError(e);
            useCaseExecutor.reset();
        }
    }

    @Override
    public void onAttach(StatusCode statusCode, UseCaseContext executor) {
        // Must happen before any step method, since createBeneficiary, saveBeneficiary and the
        // callbacks use both fields.
        this.useCaseExecutor = executor;
        this.submitStep = stepFactory.create(BeneficiaryConsumer.class);
    }

    @Override
    public void onPause(StatusCode statusCode) {
        // detailsStep exists only after createBeneficiary has run, so it is checked; submitStep is
        // expected to be set by onAttach.
        if (detailsStep != null) {
            detailsStep.onCancel();
        }

        submitStep.onCancel();
    }

    @Override
    public void onResume(StatusCode statusCode) {
        if (detailsStep != null) {
            detailsStep.onSuccess();
        }

        submitStep.onSuccess();
    }

    /** The data source takes the item out while a request runs (busy) and puts it back when done. */
    @Override
    public void removeItem(StatusCode statusCode) {
        onResume(statusCode);
    }

    /**
     * The busy side of the data source pauses the screens, and removeItem resumes them.
     */
    @Override
    public void addItem(StatusCode statusCode) {
        onPause(statusCode);
    }

    @Override
    public void insertItem(StatusCode statusCode, int position) {
        // Forwards to onRestoreState, whose body is empty, so inserting has no effect.
        onRestoreState(statusCode, position);
    }

    @Override
    public void onRestoreState(StatusCode statusCode, int i) {

    }

    @Override
    public void onDestroyed(StatusCode statusCode) {
        // Destroy and detach both finish and drop the two screens, but keep submitStep and
        // useCaseExecutor.
        clear();
    }

    @Override
    public void onDetached(StatusCode statusCode) {
        clear();
    }

    public void clear() {
        // Both screens are finished before the fields are nulled, and the null fields make the
        // next createBeneficiary or saveBeneficiary create new screens.
        Step detailsScreen = detailsStep;
        if (detailsScreen != null) {
            detailsScreen.finish();
        }

        Step confirmScreen = confirmStep;
        if (confirmScreen != null) {
            confirmScreen.finish();
        }

        detailsStep = null;
        confirmStep = null;
    }

    @Override
    public void release(Step step, boolean shouldRelease) {
        // When shouldRelease is false, the step is neither finished nor forgotten.
        if (!shouldRelease) {
            return;
        }

        // Only the matching field is cleared, but the step is finished even when it is neither
        // screen.
        if (step == detailsStep) {
            detailsStep = null;
        } else if (step == confirmStep) {
            confirmStep = null;
        }

        step.finish();
    }

    public final Beneficiary newBeneficiary(boolean intra, String number) {
        // A true intra flag decides at once; otherwise the config judges the number, so intra
        // false can still yield an IntraBeneficiary.
        if (intra || customer.isIntraBankNumber(number)) {
            return new IntraBeneficiary();
        }
        return new OtherBeneficiary();
    }
}
