/*
 * Language switch module; it supplies only the bindings inherited from app.di6.LoginModule.
 */
package app.di;

import app.di6.LoginModule;

public class LanguageModule extends LoginModule {
}
