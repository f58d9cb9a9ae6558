/*
 * Adds nothing to app.transfer.di3's TransferModule; DaggerStep41Component passes it to that
 * graph's builder.
 */
package step41;

import app.transfer.di3.TransferModule;

public class Step41Module extends TransferModule {
}
