/*
 * Lazily creates one process-wide holder for a ConfigurationProperty; getInstance is not
 * synchronized. setConfig ignores null, so once a value is set it stays until a non-null value
 * replaces it.
 */
package app.util2;

import app.data.ConfigurationProperty;

public class ConfigHolder
{
	public static ConfigHolder instance;
	public ConfigurationProperty config;

	private ConfigHolder()
	{
	}

	public static ConfigHolder getInstance()
	{
		if (instance == null)
		{
			instance = new ConfigHolder();
		}
		return instance;
	}

	public ConfigurationProperty getConfig()
	{
		return config;
	}

	public void setConfig(ConfigurationProperty config)
	{
		if (config == null)
		{
			return;
		}
		this.config = config;
	}
}
