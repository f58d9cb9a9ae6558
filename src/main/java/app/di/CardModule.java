/*
 * Card lock module; it supplies only the bindings inherited from AppModule3.
 */
package app.di;

import app.di17.AppModule3;

public class CardModule extends AppModule3 {
}
