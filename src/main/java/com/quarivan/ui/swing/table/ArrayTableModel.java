package com.quarivan.ui.swing.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * ArrayTableModel is an editable table model whose rows are object arrays.
 * Its row operations fire the matching table events.
 */
public class ArrayTableModel extends AbstractTableModel
{
	private List<Object[]> rows = new ArrayList<Object[]>();
	private Object[] columnNames;

	public ArrayTableModel(Object[][] data, Object[] columnNames)
	{
		this.columnNames = columnNames;
		for (int i = 0; i < data.length; i++) {
			rows.add(Arrays.copyOf(data[i], columnNames.length));
		}
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public String getColumnName(int column)
	{
		return String.valueOf(columnNames[column]);
	}

	public Object getValueAt(int row, int column)
	{
		return rows.get(row)[column];
	}

	public boolean isCellEditable(int row, int column)
	{
		return true;
	}

	public void setValueAt(Object value, int row, int column)
	{
		rows.get(row)[column] = value;
		fireTableCellUpdated(row, column);
	}

	/**
	 * Inserts a blank row at the specified row index.
	 */
	public void insertRow(int row)
	{
		addRow(row - 1);
	}

	/**
	 * Appends a blank row.
	 */
	public void addRow()
	{
		addRow(rows.size() - 1);
	}

	/**
	 * Adds a blank row below the specified row.
	 */
	public void addRow(int row)
	{
		addRow(row, new Object[0]);
	}

	/**
	 * Adds a copy of the specified row data below the specified row. A row
	 * index of -1 adds it first.
	 */
	public void addRow(int row, Object[] data)
	{
		rows.add(row + 1, Arrays.copyOf(data, columnNames.length));
		fireTableRowsInserted(row + 1, row + 1);
	}

	public void removeRow(int row)
	{
		rows.remove(row);
		fireTableRowsDeleted(row, row);
	}

	/**
	 * Returns a copy of the cells of the specified row.
	 */
	public Object[] getRow(int row)
	{
		return rows.get(row).clone();
	}

	public void swapRows(int row1, int row2)
	{
		rows.set(row1, rows.set(row2, rows.get(row1)));
		fireTableRowsUpdated(Math.min(row1, row2), Math.max(row1, row2));
	}

	/**
	 * Sets all cells of the specified row to null.
	 */
	public void clearRow(int row)
	{
		Arrays.fill(rows.get(row), null);
		fireTableRowsUpdated(row, row);
	}
}
