package app.data;

/**
 * One configuration item the bank sends at start-up (loadinitialproperties "configurationItem"):
 * its name and its text in the user's language, shown as a notice (e.g. on the transfer screen).
 */
public class ConfigurationProperty {

    public String propertyName;
    public String value;

    public String getPropertyName() {
        return propertyName;
    }

    public String getMessage() {
        return value;
    }
}
