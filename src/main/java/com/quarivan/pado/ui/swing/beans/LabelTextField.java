package com.quarivan.pado.ui.swing.beans;

import com.quarivan.pado.ui.swing.GridConstants;

import java.awt.SystemColor;

import javax.swing.JTextField;

public class LabelTextField extends JTextField
{
	public LabelTextField()
	{
		// Make it do what JLabel does.
		setEditable(false);
		setFont(GridConstants.GENERAL_FONT);
		setBackground(SystemColor.control);
	}

	/**
	 * Resetting the caret shows the start of text wider than the field instead of its end.
	 */
	public void setText(String text)
	{
		super.setText(text);
		// always position the caret at the beginning of the text.
		setCaretPosition(0);
	}
}
