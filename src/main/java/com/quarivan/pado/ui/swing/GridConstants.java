package com.quarivan.pado.ui.swing;

import java.awt.Color;
import java.awt.Font;

/**
 * GridConstants holds the colors and fonts shared by the components.
 */
public interface GridConstants
{
	/**
	 * Background color of input fields.
	 */
	Color COLOR_INPUT_BACKGROUND = new Color(255, 255, 225);

	/**
	 * Font of input fields.
	 */
	Font INPUT_FONT = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Font of labels and text shown to the user.
	 */
	Font GENERAL_FONT = new Font("Dialog", Font.PLAIN, 12);
}
