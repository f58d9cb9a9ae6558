/*
 * Injection contract through which a component fills a TransactionHistoryUseCase.
 */
package app.di17;

import app.mvp.TransactionHistoryUseCase;

public interface SubscriberInjector {

    void inject(TransactionHistoryUseCase instance);
}
