/*
 * Subclasses UiModule and adds or overrides no members.
 */
package step32;

import di3.UiModule;

public class Step32Module extends UiModule {
}
