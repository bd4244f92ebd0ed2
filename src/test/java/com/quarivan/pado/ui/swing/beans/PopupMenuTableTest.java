/*
 * Drives PopupMenuTable over the four-row model a, b, c, d from RowMenuChecks, in three ways: by
 * menu clicks, by keyboard accelerators, and through a TableSorter. The anonymous subclass
 * replaces showPopupMenu so that no menu opens on screen. It still calls showingPopupMenu, and it
 * records in shownOn the component that was right-clicked.
 */
package com.quarivan.pado.ui.swing.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarivan.ui.swing.table.ArrayTableModel;

import java.awt.Component;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import org.junit.Test;

public class PopupMenuTableTest
{
	/**
	 * JUnit builds a new instance for each test, so shownOn, the model and the table start fresh
	 * every time.
	 */
	private final List<Component> shownOn = new ArrayList<Component>();
	private ArrayTableModel model = RowMenuChecks.newModel();
	private PopupMenuTable table = new PopupMenuTable(model) {
		protected void showPopupMenu(JPopupMenu pm, Component comp, int x, int y)
		{
			showingPopupMenu();
			shownOn.add(comp);
		}
	};

	@Test
	public void menuItemsEditRows()
	{
		new RowMenuChecks(table, model, table.popupMenu, false).checkRowOperations();
	}

	@Test
	public void menuItemsEditSelectedRowsOfSortedTable()
	{
		table.setTableSorter(new TableSorter(model));
		new RowMenuChecks(table, model, table.popupMenu, false).checkSortedRowOperations();
	}

	@Test
	public void acceleratorsEditRows()
	{
		new RowMenuChecks(table, model, table.popupMenu, true).checkRowOperations();
	}

	@Test
	public void rightClickOpensMenuWithItemsEnabledBySelection()
	{
		RowMenuChecks.rightClick(table);
		assertEquals(1, shownOn.size());
		// With no row selected, Cut is off while Paste stays on.
		assertFalse(table.isCutMenuItemEnabled());
		assertTrue(table.isPasteMenuItemEnabled());
		table.setRowSelectionInterval(1, 1);
		// A right click on the header also opens the menu, and shownOn records the header as its
		// component.
		RowMenuChecks.rightClick(table.getTableHeader());
		assertEquals(table.getTableHeader(), shownOn.get(1));
		assertTrue(table.isCutMenuItemEnabled());
		table.setDeleteMenuItemEnabled(false);
		assertFalse(new RowMenuChecks(table, model, table.popupMenu, false).item("Delete").isEnabled());

		// Once the popup is disabled, a right click shows nothing, so the count stays at two.
		table.setPopupMenuEnabled(false);
		RowMenuChecks.rightClick(table);
		assertEquals(2, shownOn.size());
	}

	@Test
	public void menuItemsHaveIcons()
	{
		new RowMenuChecks(table, model, table.popupMenu, false).checkIcons();
	}

	@Test
	public void insertBelowWithoutSelectionSelectsAppendedRow()
	{
		// With no selection, the new row is appended after the fourth row, giving five rows with
		// index 4 selected.
		table.insertBelowSelectedRow();
		assertEquals(5, model.getRowCount());
		assertEquals(4, table.getSelectedRow());
	}

	/**
	 * Showing the dialog needs a screen, so under a headless run the call ends in
	 * HeadlessException, which the test expects.
	 */
	@Test(expected = HeadlessException.class)
	public void statusDialogIsShown()
	{
		table.showStatusDialog("Saved", true);
	}
}
