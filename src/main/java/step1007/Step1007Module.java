/*
 * An empty app.injection2 AppModule subclass that DaggerStep1007Component passes to that graph.
 */
package step1007;

import app.injection2.AppModule;

public class Step1007Module extends AppModule {
}
