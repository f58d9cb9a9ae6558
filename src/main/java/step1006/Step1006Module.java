/*
 * An empty di4 AppModule subclass that DaggerStep1006Component passes to di4's component.
 */
package step1006;

import di4.AppModule;

public class Step1006Module extends AppModule {
}
