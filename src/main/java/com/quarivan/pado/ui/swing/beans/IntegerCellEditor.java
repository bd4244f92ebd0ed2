/*
 * Edits table cells as integers in a formatted text field and selects the field's text whenever
 * editing begins. It also records the row and column of the last edit started so callers can read
 * them back.
 */
package com.quarivan.pado.ui.swing.beans;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

/**
 * Integer cell editor that selects the text of the edited cell
 * every time it is edited.
 */
public class IntegerCellEditor extends DefaultCellEditor
{
	protected JFormattedTextField tf;
	protected int editingRow = -1;
	protected int editingCol = -1;

	IntegerCellEditor(JFormattedTextField tf)
	{
		super(tf);
		this.tf = tf;
		setClickCountToStart(2);
	}

	public Object getCellEditorValue()
	{
		try
		{
			// Text that does not parse as an integer gives null instead of an exception; for
			// example "12" gives 12, while "abc" or empty text gives null.
			return new Integer(tf.getText());
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public Component getComponent()
	{
		return tf;
	}

	public boolean isCellEditable(EventObject ev)
	{
		// Always allow edit.
		return true;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column)
	{
		Component comp = super.getTableCellEditorComponent(table, value,
				isSelected, row, column);
		if (comp instanceof JFormattedTextField)
		{
			((JFormattedTextField) comp).selectAll();
		}

		tf.selectAll();
		editingRow = row;
		editingCol = column;

		return comp;
	}

	public int getEditedRow()
	{
		return editingRow;
	}

	public int getEditedColumn()
	{
		return editingCol;
	}
}
