/*
 * Adds nothing to app.di14's AppModule; TransferLimitsComponent passes it to that graph's builder.
 */
package transferlimits;

import app.di14.AppModule;

public class TransferLimitsModule extends AppModule {
}
