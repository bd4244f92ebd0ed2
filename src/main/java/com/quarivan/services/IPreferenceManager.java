package com.quarivan.services;

import javax.swing.Icon;

/**
 * IPreferenceManager provides the user's preferences.
 */
public interface IPreferenceManager
{
	/**
	 * Returns the icon of the specified key, such as "image.cut16", or null if
	 * there is none.
	 */
	Icon getIcon(String key);
}
