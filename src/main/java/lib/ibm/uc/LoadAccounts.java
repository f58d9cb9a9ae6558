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
     * showAccounts. Load failures are shown and end with completeRun(). DataIncomplete comes from
     * showAccounts, is not shown, and ends with retryRun().
     */
    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            loader.loadAccounts();
            view.showAccounts(loader.getAccounts());
            completeRun();
        } catch (AccountsManagerException | NoAccounts | LoadDataException e) {
            view.showError(e);
            completeRun();
        } catch (DataIncomplete e) {
            retryRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Obtains the data listener with getInstanceId(), after super.onPrepare() has run.
        app.inject.CallbackRegistry.getDataListener(getInstanceId()).onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    /**
     * Does not call super, so loader is the only entry added here.
     */
    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> gateways) {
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
