package app.util2;

import config.AppConfig;

public class ConfigHolder
{
	public static ConfigHolder instance;
	public AppConfig config;

	private ConfigHolder()
	{
	}

	/**
	 * Lazily created and not synchronized; first calls should come from one thread.
	 */
	public static ConfigHolder getInstance()
	{
		if (instance == null)
		{
			instance = new ConfigHolder();
		}
		return instance;
	}

	public AppConfig getConfig()
	{
		return config;
	}

	/**
	 * A null config is ignored, so an earlier one is kept.
	 */
	public void setConfig(AppConfig config)
	{
		if (config == null)
		{
			return;
		}
		this.config = config;
	}
}
