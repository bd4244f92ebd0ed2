package com.quarivan.pado.ui.swing.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quarivan.ui.swing.table.ArrayTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * The row operations that PopupMenuTable and PopupPanel share, worked
 * through their menu items or their keyboard accelerators.
 */
public class RowMenuChecks
{
	private JTable table;
	private ArrayTableModel model;
	private JPopupMenu menu;
	private boolean useKeys;

	public RowMenuChecks(JTable table, ArrayTableModel model, JPopupMenu menu, boolean useKeys)
	{
		this.table = table;
		this.model = model;
		this.menu = menu;
		this.useKeys = useKeys;
	}

	public static ArrayTableModel newModel()
	{
		return new ArrayTableModel(new Object[][] { { "a" }, { "b" }, { "c" }, { "d" } }, new Object[] { "v" });
	}

	public JMenuItem item(String text)
	{
		for (Component component : menu.getComponents()) {
			if (component instanceof JMenuItem && ((JMenuItem) component).getText().equals(text)) {
				return (JMenuItem) component;
			}
		}
		throw new AssertionError("no item " + text);
	}

	private void run(String itemText, int firstRow, int lastRow)
	{
		table.setRowSelectionInterval(firstRow, lastRow);
		JMenuItem item = item(itemText);
		if (useKeys) {
			table.getActionForKeyStroke(item.getAccelerator()).actionPerformed(new ActionEvent(table, 0, null));
		} else {
			item.doClick(0);
		}
	}

	private void expect(int selectedRow, Object... rows)
	{
		List<Object> values = Arrays.asList(new Object[model.getRowCount()]);
		for (int row = 0; row < values.size(); row++) {
			values.set(row, model.getValueAt(row, 0));
		}
		assertEquals(Arrays.asList(rows), values);
		assertEquals(selectedRow, table.getSelectedRow());
	}

	/**
	 * Starts on the rows a, b, c, d.
	 */
	public void checkRowOperations()
	{
		run("Move Down", 0, 0);
		expect(1, "b", "a", "c", "d");
		run("Move Down", 1, 1);
		run("Move Up", 2, 2);
		expect(1, "b", "a", "c", "d");
		run("Copy", 0, 1);
		run("Clear Contents", 0, 1);
		expect(0, null, null, "c", "d");
		run("Paste", 3, 3);
		expect(3, null, null, "c", "d", "b", "a");
		run("Cut", 2, 2);
		expect(-1, null, null, "d", "b", "a", null);
		run("Paste", 0, 0);
		expect(0, null, "c", null, "d", "b", "a", null);
		run("Insert Above", 1, 1);
		expect(1, null, null, "c", null, "d", "b", "a", null);
		run("Insert Below", 2, 2);
		expect(3, null, null, "c", null, null, "d", "b", "a", null);
		run("Delete", 2, 2);
		expect(1, null, null, null, null, "d", "b", "a", null, null);
	}

	/**
	 * Starts on the rows a, b, c, d, sorted as two header clicks do into the
	 * view order d, c, b, a: each item works on the rows the person selected.
	 */
	public void checkSortedRowOperations()
	{
		table.getRowSorter().toggleSortOrder(0);
		table.getRowSorter().toggleSortOrder(0);
		run("Move Up", 1, 1);
		expect(0, "a", "b", "d", "c");
		run("Clear Contents", 1, 1);
		expect(1, "a", "b", null, "c");
		run("Cut", 2, 3);
		expect(-1, null, "c", null, null);
		run("Paste", 0, 0);
		expect(0, null, "c", "b", "a", null, null);
		run("Delete", 1, 1);
		expect(0, null, "c", "a", null, null, null);
	}

	/**
	 * Every item has an icon.
	 */
	public void checkIcons()
	{
		for (Component component : menu.getComponents()) {
			if (component instanceof JMenuItem) {
				assertNotNull(((JMenuItem) component).getText(), ((JMenuItem) component).getIcon());
			}
		}
	}

	/**
	 * Right-clicks the table and its header, counting the menus shown.
	 */
	public static void rightClick(Component component)
	{
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3_DOWN_MASK, 5, 5,
				1, true, MouseEvent.BUTTON3));
	}
}
