/*
 * Tests four small Swing controls one at a time. GridTextPane switches between the grid input
 * background and the look-and-feel text pane background as its editable state changes. The label
 * text components start read-only and keep the caret at 0 after setText. IntegerCellEditor selects
 * the cell text, reports its cell, and writes typed digits back as an Integer. IconButton shows an
 * icon with no border and no margin.
 */
package com.quarivan.pado.ui.swing.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarivan.pado.ui.swing.GridConstants;

import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class ControlsTest
{
	@Test
	public void gridTextPaneShowsInputLookWhileEditable()
	{
		GridTextPane pane = new GridTextPane();
		assertEquals(GridConstants.COLOR_INPUT_BACKGROUND, pane.getBackground());
		assertEquals(GridConstants.INPUT_FONT, pane.getFont());
		pane.setEditable(false);
		assertEquals(UIManager.getColor("TextPane.background"), pane.getBackground());
		pane.setEditable(true);
		assertEquals(GridConstants.COLOR_INPUT_BACKGROUND, pane.getBackground());
	}

	@Test
	public void labelTextComponentsAreReadOnlyLabelsWithCaretAtStart()
	{
		JTextComponent[] labels = { new LabelTextArea(), new LabelTextField() };
		for (int i = 0; i < labels.length; i++) {
			assertFalse(labels[i].isEditable());
			assertEquals(GridConstants.GENERAL_FONT, labels[i].getFont());
			assertEquals(SystemColor.control, labels[i].getBackground());
			// The text is longer than the field, so a caret left at the end would be off the
			// visible start; the assertion expects 0.
			labels[i].setText("a text longer than the field is wide");
			assertEquals(0, labels[i].getCaretPosition());
		}
	}

	@Test
	public void integerCellEditorEditsIntCell()
	{
		JTable table = new JTable(new Object[][] { { 1, 5 } }, new Object[] { "a", "b" });
		JFormattedTextField field = new JFormattedTextField();
		IntegerCellEditor editor = new IntegerCellEditor(field);
		table.getColumnModel().getColumn(1).setCellEditor(editor);
		assertTrue(table.editCellAt(0, 1));
		// Starting the edit selects the whole cell text, so typing replaces the 5 rather than
		// adding to it.
		assertEquals("5", field.getSelectedText());
		assertEquals(0, editor.getEditedRow());
		assertEquals(1, editor.getEditedColumn());
		field.setText("12a");
		// Text that is not a whole number, such as "12a", gives a null editor value.
		assertNull(editor.getCellEditorValue());
		field.setText("42");
		assertTrue(editor.stopCellEditing());
		// The cell compares equal to the boxed Integer 42, so the editor stores an Integer, not
		// the typed String "42".
		assertEquals(42, table.getValueAt(0, 1));
	}

	@Test
	public void iconButtonShowsBorderlessIcon()
	{
		IconButton button = new IconButton();
		assertNotNull(button.getIcon());
		assertFalse(button.isBorderPainted());
		assertEquals(new Insets(0, 0, 0, 0), button.getMargin());
	}
}
