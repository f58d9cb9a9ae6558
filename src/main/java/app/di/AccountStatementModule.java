/*
 * Home-screen module; it supplies only the bindings inherited from AppModule2.
 */
package app.di;

import app.di17.AppModule2;

public class AccountStatementModule extends AppModule2 {
}
