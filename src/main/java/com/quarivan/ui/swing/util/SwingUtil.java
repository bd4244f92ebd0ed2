package com.quarivan.ui.swing.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class SwingUtil
{
	/**
	 * Shows the specified exception in a modal error dialog over the
	 * specified component.
	 */
	public static void showErrorMessageDialog(Component parent, Exception ex)
	{
		JOptionPane.showMessageDialog(parent, ex.getClass().getName() + ": " + ex.getMessage(),
				"Error", JOptionPane.ERROR_MESSAGE);
	}
}
