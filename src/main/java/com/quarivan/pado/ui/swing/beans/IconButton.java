package com.quarivan.pado.ui.swing.beans;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * IconButton holds an image icon where its border is not painted.
 */
public class IconButton extends JButton
{
	public IconButton()
	{
		// Zero minimum size and margin let the button shrink to just its icon.
		setMinimumSize(new Dimension(0, 0));
		setIcon(new ImageIcon(IconButton.class.getResource(
				"/images/Bean24.gif")));
		setMargin(new Insets(0, 0, 0, 0));
		setBorderPainted(false);
	}
}
