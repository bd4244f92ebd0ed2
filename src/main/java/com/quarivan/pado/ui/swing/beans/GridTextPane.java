/*
 * A text pane that uses the input background and font while editable, and switches back to the
 * look-and-feel's text pane background when made read-only.
 */
package com.quarivan.pado.ui.swing.beans;

import com.quarivan.pado.ui.swing.GridConstants;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.UIManager;

/**
 * GridTextPane is the extended JTextPane applied with
 * {@link com.quarivan.pado.ui.swing.GridConstants#COLOR_INPUT_BACKGROUND
 * COLOR_INPUT_BACKGROUND} and
 * {@link com.quarivan.pado.ui.swing.GridConstants#INPUT_FONT } INPUT_FONT.
 * 
 * 
 */
public class GridTextPane extends JTextPane
{
	/**
	 * Read from UIManager once, when the pane is created.
	 */
	private Color defaultBackGround = UIManager.getColor("TextPane.background");
	
	public GridTextPane()
	{
		setBackground(GridConstants.COLOR_INPUT_BACKGROUND);
		setFont(GridConstants.INPUT_FONT);
	}
	
	public void setEditable(boolean b)
	{
		super.setEditable(b);
		if (b)
		{
			setBackground(GridConstants.COLOR_INPUT_BACKGROUND);
		}
		else
		{
			setBackground(defaultBackGround);
		}
	}
}
