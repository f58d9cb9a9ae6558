package app.mvp;

import app.core.AppState;

import com.morkim.tectonic.usecase.e_2;
import com.morkim.tectonic.usecase.h_2;
import com.morkim.tectonic.usecase.p_2;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class AccountListUseCase extends p_2<List<OwnAccount>> {

    @Inject
    public AccountsSource source;

    @Inject
    public AccountsView view;

    @Override
    public void A0() throws InterruptedException {
        a();
    }

    @Override
    public void B0() {
        // Assigns the source and view that w0 and x0 add to their sets.
        AppState.accountListComponent().injectMembers(this);
    }

    @Override
    public void w0(Set<e_2> set) {
        set.add(view);
    }

    @Override
    public void x0(Set<h_2> set) {
        set.add(source);
    }

    /**
     * Neither interface adds members beyond h_2 and e_2.
     */
    public interface AccountsSource<E> extends h_2<E> {
    }

    public interface AccountsView<E> extends e_2<E> {
    }
}
