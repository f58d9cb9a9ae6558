package app.di17;

import app.mvp.AccountStatementUseCase;

/**
 * The home-screen flow's component (code 0): fills the account-statement use case's members.
 */
public interface StatementComponent {

    void inject(AccountStatementUseCase target);
}
