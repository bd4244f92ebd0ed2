package com.quarivan.pado.ui.swing.beans;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * TableSorter is a table model around another one. It passes reads, edits
 * and the inner model's events through. A table sorts its rows through it
 * with RowHeaderTable.setTableSorter().
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
	private TableModel tableModel;

	/**
	 * @param tableModel the inner model, or null for a subclass that holds
	 *            its own rows
	 */
	public TableSorter(TableModel tableModel)
	{
		this.tableModel = tableModel;
		if (tableModel != null) {
			tableModel.addTableModelListener(this);
		}
	}

	/**
	 * Returns the inner table model.
	 */
	public TableModel getTableModel()
	{
		return tableModel;
	}

	public int getRowCount()
	{
		return tableModel.getRowCount();
	}

	public int getColumnCount()
	{
		return tableModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return tableModel.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return tableModel.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return tableModel.isCellEditable(row, column);
	}

	public Object getValueAt(int row, int column)
	{
		return tableModel.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		tableModel.setValueAt(value, row, column);
	}

	public void tableChanged(TableModelEvent e)
	{
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	}
}
