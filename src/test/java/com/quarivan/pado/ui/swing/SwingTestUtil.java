package com.quarivan.pado.ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Finds and works the components a person would touch.
 */
public class SwingTestUtil
{
	/**
	 * Returns the first component of the type in the tree, depth first.
	 */
	public static <T> T find(Component root, Class<T> type)
	{
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void select(JComboBox box, String itemName)
	{
		for (int i = 0; i < box.getItemCount(); i++) {
			if (box.getItemAt(i).toString().equals(itemName)) {
				box.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError("no item " + itemName);
	}

	/**
	 * Types the text into the cell's editor, or clicks its check box, and
	 * ends the edit.
	 */
	public static void edit(JTable table, int row, int column, String text)
	{
		assertTrue(table.editCellAt(row, column));
		Component editor = table.getEditorComponent();
		if (editor instanceof JCheckBox) {
			((JCheckBox) editor).doClick(0);
		} else {
			((JTextField) editor).setText(text);
		}
		if (table.isEditing()) {
			assertTrue(table.getCellEditor().stopCellEditing());
		}
	}

	/**
	 * Clicks the header of column 0 twice, and checks that the rows of a
	 * Sample bean are then in descending order, each with its own editor.
	 */
	public static void sortDescendingByName(JTable table)
	{
		JTableHeader header = table.getTableHeader();
		for (int click = 0; click < 2; click++) {
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1,
					false, MouseEvent.BUTTON1));
		}
		assertEquals(Arrays.asList("small", "ratio", "name", "letter", "flag", "count", "code"), column(table, 0));
		assertTrue(table.editCellAt(4, 1));
		assertTrue(table.getEditorComponent() instanceof JCheckBox);
		table.getCellEditor().cancelCellEditing();
	}

	public static void pressEnter(JTextField field)
	{
		KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
		for (KeyListener listener : field.getKeyListeners()) {
			listener.keyReleased(enter);
		}
	}

	public static List<Object> column(JTable table, int column)
	{
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++) {
			values.add(table.getValueAt(row, column));
		}
		return values;
	}

	/**
	 * Waits until the event thread has run what was queued so far.
	 */
	public static void flushEvents() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
			}
		});
	}
}
