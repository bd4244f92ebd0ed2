package com.quarivan.pado.ui.swing.beans;

import com.quarivan.pado.ui.swing.GridConstants;

import java.awt.SystemColor;

import javax.swing.JTextArea;

/**
 * LabelTextArea is a JTextArea whose attributes mimic JLabel's.
 * setEditable is forced to false and the font and background color
 * are also uniformly set.
 * @see com.quarivan.pado.ui.swing.GridConstants#GENERAL_FONT
 *
 */
public class LabelTextArea extends JTextArea
{
	public LabelTextArea()
	{
		// Make it do what JLabel does.
		setEditable(false);
		setFont(GridConstants.GENERAL_FONT);
		// The control color matches surrounding panels so the area reads as a label.
		setBackground(SystemColor.control);
	}

	/**
	 * Resetting the caret keeps long text scrolled to its start; position 0 is valid even for
	 * empty text.
	 */
	public void setText(String text)
	{
		super.setText(text);
		// always position the caret at the beginning of the text.
		setCaretPosition(0);
	}
}
