/*
 * Loader implementation that relies on BaseBillDueUseCase for its setup with a context, a config
 * and a status-code store.
 */
package app.billdue.di2;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BaseBillDueUseCase;
import com.morkim.tectonic.usecase.UndoException;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadDueBillException;

public class LoadDueBillUseCase extends BaseBillDueUseCase {

    public LoadDueBillUseCase(Context context, AppConfig config, ItemAdapter<StatusCode> store) {
        super(context, config, store);
    }

    @Override
    public void loadDueBill(Bill bill) throws LoadDueBillException, InterruptedException, UndoException {
        loadBillDue(bill);
    }
}
