package com.quarivan.ui.swing.util;

import java.text.NumberFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * CellRenderer shows a Number with at most the given number of fraction
 * digits. Other values are rendered as DefaultTableCellRenderer renders them.
 */
public class CellRenderer extends DefaultTableCellRenderer
{
	private NumberFormat numberFormat = NumberFormat.getInstance();

	/**
	 * @param maxFractionDigits the most fraction digits a number is shown with
	 */
	public CellRenderer(int maxFractionDigits)
	{
		numberFormat.setMaximumFractionDigits(maxFractionDigits);
	}

	protected void setValue(Object value)
	{
		if (value instanceof Number) {
			setText(numberFormat.format(value));
		} else {
			super.setValue(value);
		}
	}
}
