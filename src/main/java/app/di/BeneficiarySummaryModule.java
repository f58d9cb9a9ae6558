/*
 * Home refresh module; it supplies only the bindings inherited from CoreModule.
 */
package app.di;

import app.di17.CoreModule;

public class BeneficiarySummaryModule extends CoreModule {
}
