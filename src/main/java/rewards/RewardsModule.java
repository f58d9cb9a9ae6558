/*
 * An empty SettingsModule subclass that RewardsComponent's builder hands to the settings graph.
 */
package rewards;

import app.di17.SettingsModule;

public class RewardsModule extends SettingsModule {
}
