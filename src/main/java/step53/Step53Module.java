/*
 * Adds nothing to app.transfer.di's TransferModule; DaggerStep53Component passes it to that
 * graph's builder.
 */
package step53;

import app.transfer.di.TransferModule;

public class Step53Module extends TransferModule {
}
