/*
 * Tests the panel with an execute button. Objects wrapped in GemfireTemporalData are shown with
 * their class name and returned as edited copies. JsonLite key types and bean classes fill the
 * table, and editing can be switched off. Edits in a sorted table reach the right property, and
 * only listeners still registered hear the button.
 */
package com.quarivan.pado.ui.swing;

import static com.quarivan.pado.ui.swing.SwingTestUtil.edit;
import static com.quarivan.pado.ui.swing.SwingTestUtil.find;
import static com.quarivan.pado.ui.swing.SwingTestUtil.pressEnter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quarivan.pado.data.jsonlite.JsonLite;
import com.quarivan.pado.temporal.gemfire.impl.GemfireTemporalData;
import com.quarivan.pado.ui.swing.beans.IconButton;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class BeanSetterExecutePanelTest
{
	private BeanSetterExecutePanel panel = new BeanSetterExecutePanel();
	/**
	 * JUnit creates a new test instance for each test method, so every test gets a fresh panel and
	 * components.
	 */
	private JTextField nameField = find(panel, JTextField.class);
	private JTable table = find(panel, JTable.class);

	@Test
	public void showsAndEditsBeansAndJsonLites() throws Exception
	{
		Sample sample = new Sample();
		sample.setName("Bo");
		panel.setBeanObject(new GemfireTemporalData(sample));
		assertEquals(Sample.class.getName(), nameField.getText());
		// Row 1 is the count property. Its row type is Integer, so setValueAt turns the text "3"
		// into 3 through Integer's String constructor.
		edit(table, 1, 1, "3");
		pressEnter(nameField);
		Sample edited = (Sample) panel.getValue();
		assertEquals("Bo", edited.getName());
		assertEquals(3, edited.getCount());

		// The table gets one row per constant of the key type, and the text field shows the enum's
		// class name.
		panel.setBeanObject(new GemfireTemporalData(new JsonLite(SampleKey.NAME)));
		assertEquals(SampleKey.class.getName(), nameField.getText());
		assertEquals(2, table.getRowCount());
		panel.setBeanObject(null);
		// Any constant of the enum gives the same declaring class, so COUNT still shows both keys,
		// with name in row 0.
		panel.setJsonLiteKeyType(SampleKey.COUNT);
		assertEquals(SampleKey.class.getName(), nameField.getText());
		edit(table, 0, 1, "Al");
		assertEquals("Al", ((JsonLite) panel.getValue()).get("name"));

		panel.setBeanClass(Sample.class);
		assertEquals(7, table.getRowCount());
		panel.setBeanClassName(SampleKey.class.getName());
		assertEquals(2, table.getRowCount());
		panel.setEditable(false);
		assertFalse(table.editCellAt(0, 1));
		// This relies on a headless run: an unknown class name is expected to open an error
		// dialog, which throws HeadlessException without a screen.
		try {
			panel.setBeanClassName("no.such.Clazz");
			fail("no error dialog");
		} catch (HeadlessException expected) {
			// The error dialog needs a screen.
		}
	}

	@Test
	public void headerClickSortsRowsAndEachRowKeepsItsEditor() throws Exception
	{
		panel.setBeanClass(Sample.class);
		// Sorted by name in descending order, the view rows are small, ratio, name, letter, flag,
		// count, code. View row 2 is therefore name, and the table's row sorter maps it to its
		// model row.
		SwingTestUtil.sortDescendingByName(table);
		edit(table, 2, 1, "Cy");
		assertEquals("Cy", ((Sample) panel.getValue()).getName());
	}

	@Test
	public void executeButtonReachesAddedListenersOnly()
	{
		final List<String> heard = new ArrayList<String>();
		ActionListener kept = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				heard.add("kept");
			}
		};
		ActionListener removed = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				heard.add("removed");
			}
		};
		panel.addExecuteActionListener(kept);
		panel.addExecuteActionListener(removed);
		panel.removeExecuteActionListener(removed);
		IconButton button = find(panel, IconButton.class);
		// An ImageIcon made from a URL takes that URL as its description, so the path shows which
		// image was loaded.
		assertTrue(((ImageIcon) button.getIcon()).getDescription().endsWith("/images/Play16.gif"));
		button.doClick(0);
		assertEquals(1, heard.size());
		assertEquals("kept", heard.get(0));
	}
}
