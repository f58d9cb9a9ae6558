/*
 * Adds nothing to app.transfer.di2's TransferModule; DaggerStep52Component passes it to that
 * graph's builder.
 */
package step52;

import app.transfer.di2.TransferModule;

public class Step52Module extends TransferModule {
}
