/*
 * Runs the RowMenuChecks sequences against PopupPanel, which is attached to a table by setTable
 * rather than being the table itself. The table field starts as a JTable over a TableSorter that
 * wraps the model, so the unsorted checks pass each edit through the sorter. The sorted check uses
 * a RowHeaderTable, and the accelerator check uses a plain JTable over the model. The subclass
 * counts shown menus in shownOn without opening one.
 */
package com.quarivan.pado.ui.swing.pado.gemfire.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarivan.pado.ui.swing.beans.RowMenuChecks;
import com.quarivan.pado.ui.swing.beans.TableSorter;
import com.quarivan.ui.swing.table.ArrayTableModel;
import com.quarivan.ui.swing.util.RowHeaderTable;

import java.awt.Component;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.junit.Test;

public class PopupPanelTest
{
	private final List<Component> shownOn = new ArrayList<Component>();
	private ArrayTableModel model = RowMenuChecks.newModel();
	private JTable table = new JTable(new TableSorter(model));
	private PopupPanel panel = new PopupPanel() {
		protected void showPopupMenu(JPopupMenu pm, Component comp, int x, int y)
		{
			showingPopupMenu();
			shownOn.add(comp);
		}
	};

	@Test
	public void menuItemsEditRowsThroughSorter()
	{
		panel.setTable(table);
		new RowMenuChecks(table, model, panel.popupMenu, false).checkRowOperations();
	}

	@Test
	public void menuItemsEditSelectedRowsOfSortedTable()
	{
		RowHeaderTable sorted = new RowHeaderTable();
		sorted.setTableSorter(new TableSorter(model));
		panel.setTable(sorted);
		new RowMenuChecks(sorted, model, panel.popupMenu, false).checkSortedRowOperations();
	}

	@Test
	public void acceleratorsEditRows()
	{
		// Replaces the sorter-wrapped table, so the accelerator keys are bound on a plain JTable
		// over the model.
		table = new JTable(model);
		panel.setTable(table);
		new RowMenuChecks(table, model, panel.popupMenu, true).checkRowOperations();
	}

	@Test
	public void withoutPopupOnlyInsertAndMoveAreOffered()
	{
		// Passing false keeps the menu, but Cut, Copy, Paste, Clear Contents and Delete come up
		// disabled and without accelerators, while Move Up stays enabled with its key bound on the
		// table.
		panel.setTable(table, false);
		table.setRowSelectionInterval(1, 1);
		// The header still opens the menu, so shownOn holds one entry.
		RowMenuChecks.rightClick(table.getTableHeader());
		assertEquals(1, shownOn.size());
		RowMenuChecks menu = new RowMenuChecks(table, model, panel.popupMenu, false);
		String[] dataItems = { "Cut", "Copy", "Paste", "Clear Contents", "Delete" };
		for (int i = 0; i < dataItems.length; i++) {
			assertFalse(dataItems[i], menu.item(dataItems[i]).isEnabled());
			assertNull(dataItems[i], menu.item(dataItems[i]).getAccelerator());
		}
		assertTrue(menu.item("Move Up").isEnabled());
		assertNotNull(table.getActionForKeyStroke(menu.item("Move Up").getAccelerator()));

		// Once the popup is disabled, a right click on the table shows no menu, so the count stays
		// at one.
		panel.setPopupMenuEnabled(false);
		RowMenuChecks.rightClick(table);
		assertEquals(1, shownOn.size());
	}

	@Test
	public void menuItemsHaveIcons()
	{
		new RowMenuChecks(table, model, panel.popupMenu, false).checkIcons();
	}

	@Test
	public void insertBelowWithoutSelectionSelectsAppendedRow()
	{
		panel.setTable(table);
		// With no selection, the new row goes after the fourth, so the model has five rows and the
		// table selects index 4.
		panel.insertBelowSelectedRow();
		assertEquals(5, model.getRowCount());
		assertEquals(4, table.getSelectedRow());
	}

	@Test(expected = HeadlessException.class)
	public void statusDialogIsShown()
	{
		// Under a headless run, showing the dialog throws HeadlessException, which the test
		// expects.
		panel.showStatusDialog("Saved", false);
	}
}
