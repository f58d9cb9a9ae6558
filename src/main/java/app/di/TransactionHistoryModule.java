/*
 * Older-transactions module; it supplies only the bindings inherited from SecondaryModule.
 */
package app.di;

import app.di.steps.SecondaryModule;

public class TransactionHistoryModule extends SecondaryModule {
}
