/*
 * Welcome flow module; it supplies only the bindings inherited from WelcomeModule.
 */
package app.di;

import app.di17.WelcomeModule;

public class WelcomeUserModule extends WelcomeModule {
}
