/*
 * Adds nothing to PayingAccountsUseCase; it passes the registry, context and AppConfig straight to
 * its superclass constructor.
 */
package app.billpayment;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.payment.PayingAccountsUseCase;

public class PaymentSession extends PayingAccountsUseCase {
    public PaymentSession(AccountRegistry accountRegistry, Context context, AppConfig accountsProvider) {
        super(accountRegistry, context, accountsProvider);
    }
}
