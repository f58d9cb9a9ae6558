package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

/**
 * Loads the user's own accounts and hands them to the view.
 */

public class LoadAccounts extends BaseUseCase<Void> {

    @Inject public AccountsView view;

    @Inject public AccountsLoader loader;

    /**
     * getAccounts is read only after loadAccounts returns, so a failed load never reaches
     * showAccounts. Load failures are shown and end with X(). DataIncomplete comes from
     * showAccounts, is not shown, and ends with H0().
     */
    @Override
    public void A0() throws InterruptedException, UndoException {
        try {
            loader.loadAccounts();
            view.showAccounts(loader.getAccounts());
            X();
        } catch (AccountsManagerException | NoAccounts | LoadDataException e) {
            view.showError(e);
            X();
        } catch (DataIncomplete e) {
            H0();
        }
    }

    @Override
    public void B0() {
        super.B0();
        // Obtains the data listener with m0(), after super.B0() has run.
        app.inject.CallbackRegistry.getDataListener(m0()).onEvent(this);
    }

    @Override
    public void w0(Set<PrimaryActor> views) {
        super.w0(views);
        views.add(view);
    }

    /**
     * Does not call super, so loader is the only entry added here.
     */
    @Override
    public void x0(Set<SecondaryActor> gateways) {
        gateways.add(loader);
    }

    public interface AccountsView<E, A extends OwnAccount> extends PrimaryActor<E> {

        void showError(Exception e);

        void showAccounts(List<A> accounts) throws UndoException, InterruptedException, DataIncomplete;
    }

    public interface AccountsLoader<E, A extends OwnAccount> extends SecondaryActor<E> {

        void loadAccounts() throws InterruptedException, AccountsManagerException, UndoException, NoAccounts, LoadDataException;

        List<A> getAccounts();
    }

}
