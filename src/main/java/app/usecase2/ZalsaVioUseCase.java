/*
 * Builds and submits a customer letter. Closed loans and letter data are loaded, the callback
 * converts them into a CustomerLetter, and the letter receives the financial institutions' banks.
 * It is then reviewed, validated, normalized and sent to createLetter. The letter's bilingual flag
 * chooses adjustLetter over checkLetter and is passed, with the result, to showLetterResult. A
 * management or validation failure is reported through onError, and then abort is called.
 */
package app.usecase2;

import app.component.ComponentHolder;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCaseService;

import ae.selmelor.digitalksa.model.ClosedLoans;
import ae.selmelor.digitalksa.model.CodedLabel;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;
import ae.selmelor.digitalksa.model.KsaFinancialInstitutionsModel;
import ae.selmelor.digitalksa.uc.ZalsaVioManagerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.ValidationException;

public class ZalsaVioUseCase extends BaseUseCase<Void> {

    @Inject
    public ZalsaVioService zalsaVioService;

    @Inject
    public ZalsaVioSaver letterSaver;

    @Inject
    public ZalsaVioCallback callback;

    @Inject
    public Customer model;

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {
            // The value returned by getLanguage is what findLetters receives as its customerId
            // argument.
            String customerId = zalsaVioService.getLanguage();

            ArrayList<ClosedLoans> closedLoans = zalsaVioService.getClosedLoans();

            // The letter data depends on the closed loans fetched just above, so these two calls
            // must run in this order.
            KsaZalsaVioModel.CustomerLetter lettersModel = callback.toLetterModel(zalsaVioService.findLetters(customerId, closedLoans));

            KsaFinancialInstitutionsModel models = zalsaVioService.getFinancialInstitutions();
            // attachInstitutions receives the letter and only the banks list, before the letter is
            // reviewed.
            zalsaVioService.attachInstitutions(lettersModel, models.getBanks());


            // The null check guards the unboxing of the Boolean flag: a null or false flag gives
            // false, and only true gives true.
            boolean israbic = null != lettersModel.getBilingual() && lettersModel.getBilingual();

            KsaZalsaVioModel.CustomerLetter reviewedLetter;
            // This condition is equivalent to israbic; for example, a null flag goes to
            // checkLetter.
            if (null != lettersModel.getBilingual() && israbic)
                reviewedLetter = callback.adjustLetter(lettersModel);
            else reviewedLetter = callback.checkLetter(lettersModel);

            // saveLetter validates lettersModel, the converted letter, while reviewedLetter is
            // what gets normalized and sent. A ValidationException here stops the flow before
            // normalization and creation.
            this.letterSaver.saveLetter(lettersModel);
            KsaZalsaVioModel.CustomerLetter normalizedLetter = callback.normalizeLetter(reviewedLetter);

            // The normalized letter is the one submitted, and its result is shown together with
            // the bilingual flag.
            CodedLabel result = zalsaVioService.createLetter(normalizedLetter);

            callback.showLetterResult(result, israbic);
        } catch (ZalsaVioManagerException ex) {
            callback.onError(ex);
            abort();
        } catch (ValidationException ex) {
            callback.onError(ex);
            abort();
        }
    }


    /**
     * After the base injection, the crash component fills this class's injected fields.
     */
    @Override
    public void injectDependencies() {
        super.injectDependencies();
        ComponentHolder.crash.inject(this);
    }

    /**
     * Registers the saver and the service; the callback is added in registerViews.
     */
    @Override
    public void registerServices(Set<UseCaseService> services) {
        services.add(letterSaver);
        services.add(zalsaVioService);
    }

    @Override
    public void registerViews(Set<com.morkim.tectonic.usecase.PrimaryActor> callbacks) {
        super.registerViews(callbacks);
        callbacks.add(callback);
    }


    /**
     * getLanguage and attachInstitutions declare no checked exceptions; the other methods can
     * throw ZalsaVioManagerException, InterruptedException or UndoException.
     */
    public interface ZalsaVioService<E> extends UseCaseService<E> {

        String getLanguage();

        ArrayList<ClosedLoans> getClosedLoans() throws ZalsaVioManagerException, InterruptedException, UndoException;

        KsaZalsaVioHistoryModel getLettersHistory() throws InterruptedException, UndoException, ZalsaVioManagerException;

        KsaFinancialInstitutionsModel getFinancialInstitutions() throws InterruptedException, UndoException, ZalsaVioManagerException;

        KsaZalsaVioModel findLetters(String customerId, ArrayList<ClosedLoans> closedLoans) throws ZalsaVioManagerException, InterruptedException, UndoException;

        CodedLabel createLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException, ZalsaVioManagerException;

        void attachInstitutions(KsaZalsaVioModel.CustomerLetter model, List<KsaFinancialInstitutionsModel.Bank> banks);
    }

    public interface ZalsaVioSaver<E> extends UseCaseService<E> {

        public void saveLetter(KsaZalsaVioModel.CustomerLetter model) throws ValidationException;
    }

    public interface ZalsaVioCallback<E> extends UseCaseCallback<E> {

        KsaZalsaVioModel.CustomerLetter toLetterModel(KsaZalsaVioModel letter) throws InterruptedException, UndoException;

        KsaZalsaVioModel.CustomerLetter adjustLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException;

        KsaZalsaVioModel.CustomerLetter checkLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException;

        void onError(Exception ex) throws UndoException, InterruptedException;

        Object getLetterStatus(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException;


        KsaZalsaVioModel.CustomerLetter normalizeLetter(KsaZalsaVioModel.CustomerLetter model) throws InterruptedException, UndoException;

        Object showLetterResult(CodedLabel result, boolean isRamic) throws InterruptedException, UndoException;
    }
}
