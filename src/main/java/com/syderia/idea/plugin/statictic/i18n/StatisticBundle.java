package com.syderia.idea.plugin.statictic.i18n;

import java.util.ResourceBundle;

/**
 * Messages of the plugin, read from StatisticBundle.properties beside this class.
 */
public final class StatisticBundle
{
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.syderia.idea.plugin.statictic.i18n.StatisticBundle");

	private StatisticBundle()
	{

	}

	public static String message(String key)
	{
		// A key that is not in the bundle throws MissingResourceException rather than giving null.
		return BUNDLE.getString(key);
	}
}
