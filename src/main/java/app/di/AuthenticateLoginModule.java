package app.di;

import app.di17.LoginModule;

/**
 * The login flow's bindings (code 7): those of app.di17.LoginModule.
 */
public class AuthenticateLoginModule extends LoginModule {
}
