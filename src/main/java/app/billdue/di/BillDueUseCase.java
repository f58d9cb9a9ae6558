/*
 * Loads a due bill by passing it to the inherited loadBillDueDetails with the second argument
 * always true; the base class receives the context, config and adapter unchanged, and its declared
 * exceptions propagate to the caller.
 */
package app.billdue.di;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BaseBillDueUseCase;
import com.morkim.tectonic.usecase.UndoException;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadDueBillException;

public class BillDueUseCase extends BaseBillDueUseCase {

    public BillDueUseCase(Context context, AppConfig session, ItemAdapter<StatusCode> repository) {
        super(context, session, repository);
    }

    @Override
    public void loadDueBill(Bill bill) throws LoadDueBillException, InterruptedException, UndoException {
        loadBillDueDetails(bill, true);
    }
}
