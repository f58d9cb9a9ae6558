/*
 * Defines a use case typed to a list of OwnAccount whose actors are one view and one source, both
 * filled in by the account list component during onPrepare. The view is registered as the primary
 * actor and the source as the secondary actor.
 */
package app.mvp;

import app.core.AppState;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class AccountListUseCase extends UseCase<List<OwnAccount>> {

    @Inject
    public AccountsSource source;

    @Inject
    public AccountsView view;

    /**
     * The run is ended through abortRun() at once; neither source nor view is called here.
     */
    @Override
    public void onExecute() throws InterruptedException {
        abortRun();
    }

    @Override
    public void onPrepare() {
        // Assigns the source and view that onAddPrimaryActors and onAddSecondaryActors add to their sets.
        AppState.accountListComponent().injectMembers(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        set.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(source);
    }

    /**
     * Neither interface adds members beyond SecondaryActor and PrimaryActor.
     */
    public interface AccountsSource<E> extends SecondaryActor<E> {
    }

    public interface AccountsView<E> extends PrimaryActor<E> {
    }
}
