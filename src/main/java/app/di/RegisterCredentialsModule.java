/*
 * Card registration module; it supplies only the bindings inherited from RegisterModule.
 */
package app.di;

import app.register.di.RegisterModule;

public class RegisterCredentialsModule extends RegisterModule {
}
