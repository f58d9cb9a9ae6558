/*
 * An empty app.di10 AppModule subclass that DaggerStep17Component's builder passes to the di10
 * graph.
 */
package step17;

import app.di10.AppModule;

public class Step17Module extends AppModule {
}
