/*
 * An empty ProductsModule subclass that DaggerStep1004Component passes to the products graph for
 * code 1004.
 */
package step1004;

import app.di.products.ProductsModule;

public class Step1004Module extends ProductsModule {
}
