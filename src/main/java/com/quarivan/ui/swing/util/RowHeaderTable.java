package com.quarivan.ui.swing.util;

import com.quarivan.pado.ui.swing.beans.TableSorter;

import java.awt.Container;
import java.text.ParseException;

import javax.swing.AbstractListModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * RowHeaderTable is a JTable that shows row numbers in the row header of the
 * scroll pane it sits in, and sorts its rows by a click on a column header
 * once a TableSorter is set.
 */
public class RowHeaderTable extends JTable
{
	private RowNumberModel rowNumberModel;

	public RowHeaderTable()
	{
	}

	/**
	 * The model is set after JTable has built itself, because subclasses
	 * use the table header in setModel. A null model keeps JTable's default.
	 */
	public RowHeaderTable(TableModel model)
	{
		if (model != null) {
			setModel(model);
		}
	}

	/**
	 * Makes the specified sorter the table's model and sorts the rows by a
	 * click on a column header.
	 */
	public void setTableSorter(TableSorter tableSorter)
	{
		setModel(tableSorter);
		setRowSorter(new TableRowSorter(tableSorter));
	}

	protected void configureEnclosingScrollPane()
	{
		super.configureEnclosingScrollPane();
		Container viewport = getParent();
		if (viewport != null && viewport.getParent() instanceof JScrollPane) {
			rowNumberModel = new RowNumberModel();
			JList rowHeader = new JList(rowNumberModel);
			rowHeader.setFixedCellHeight(getRowHeight());
			rowHeader.setBackground(getTableHeader().getBackground());
			((JScrollPane) viewport.getParent()).setRowHeaderView(rowHeader);
		}
	}

	public void tableChanged(TableModelEvent e)
	{
		super.tableChanged(e);
		// JTable calls this from its own constructor, before the fields are set.
		if (rowNumberModel != null) {
			rowNumberModel.fireChanged();
		}
	}

	/**
	 * Row numbers 1, 2, ... one for each row of the table.
	 */
	class RowNumberModel extends AbstractListModel
	{
		public int getSize()
		{
			return getRowCount();
		}

		public Object getElementAt(int index)
		{
			return index + 1;
		}

		void fireChanged()
		{
			fireContentsChanged(this, 0, Integer.MAX_VALUE);
		}
	}

	/**
	 * FormattedTextFieldCellEditor edits a cell in a JFormattedTextField. It
	 * selects the text when editing starts, and gives back the field's value
	 * after committing its text. Text that does not parse keeps the last valid
	 * value.
	 */
	public static class FormattedTextFieldCellEditor extends DefaultCellEditor
	{
		public FormattedTextFieldCellEditor(final JFormattedTextField textField)
		{
			super(textField);
			delegate = new EditorDelegate() {
				public void setValue(Object value)
				{
					textField.setValue(value);
					textField.selectAll();
				}

				public Object getCellEditorValue()
				{
					// A field that started with a null value has no formatter, so its text is
					// the value.
					if (textField.getFormatter() == null) {
						return textField.getText();
					}
					try {
						textField.commitEdit();
					} catch (ParseException ex) {
						// Keeps the last valid value.
					}
					return textField.getValue();
				}
			};
		}
	}
}
