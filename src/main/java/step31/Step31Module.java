/*
 * An empty app.di18 AppModule subclass that DaggerStep31Component passes to the add-beneficiary
 * graph.
 */
package step31;

import app.di18.AppModule;

public class Step31Module extends AppModule {
}
