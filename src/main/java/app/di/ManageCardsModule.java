/*
 * Card re-issue module; it supplies only the bindings inherited from ManagerModule.
 */
package app.di;

import app.di17.ManagerModule;

public class ManageCardsModule extends ManagerModule {
}
