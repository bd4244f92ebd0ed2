package com.quarivan.services;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * PreferenceManager loads the icon of the key "image.name" from the image
 * /images/name.gif in the class path.
 */
public class PreferenceManager implements IPreferenceManager
{
	public Icon getIcon(String key)
	{
		URL url = PreferenceManager.class.getResource("/images/" + key.substring(key.indexOf('.') + 1) + ".gif");
		if (url == null) {
			return null;
		}
		return new ImageIcon(url);
	}
}
