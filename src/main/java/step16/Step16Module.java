/*
 * An empty app.di10 AppModule subclass that DaggerStep16Component's builder passes to the di10
 * graph.
 */
package step16;

import app.di10.AppModule;

public class Step16Module extends AppModule {
}
