/*
 * Tests the panel with a type combo box. The box holds nine scalar types and then "Other", which
 * loads the class named in the text field when Enter is pressed. The tests cover scalar edits kept
 * across type switches, beans and KeyType enums loaded by name, and empty tables for unknown or
 * empty names. They also cover setters called from code, a serialization round trip, sorting and
 * the row-number header, and conversion of values written to the value column.
 */
package com.quarivan.pado.ui.swing;

import static com.quarivan.pado.ui.swing.SwingTestUtil.column;
import static com.quarivan.pado.ui.swing.SwingTestUtil.edit;
import static com.quarivan.pado.ui.swing.SwingTestUtil.find;
import static com.quarivan.pado.ui.swing.SwingTestUtil.flushEvents;
import static com.quarivan.pado.ui.swing.SwingTestUtil.pressEnter;
import static com.quarivan.pado.ui.swing.SwingTestUtil.select;
import static com.quarivan.pado.ui.swing.SwingTestUtil.sortDescendingByName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarivan.pado.data.jsonlite.JsonLite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BeanSetterPanelTest
{
	private BeanSetterPanel panel = new BeanSetterPanel();
	private JComboBox typeBox = find(panel, JComboBox.class);
	private JTextField nameField = find(panel, JTextField.class);
	private JTable table = find(panel, JTable.class);

	/**
	 * Other is selected before the name is typed, and Enter then loads that name.
	 */
	private void loadOther(String className)
	{
		select(typeBox, "Other");
		nameField.setText(className);
		pressEnter(nameField);
	}

	@Test
	public void scalarTypesAreEditedAndKeptAcrossSwitches() throws Exception
	{
		String[] types = { "String", "Boolean", "Byte", "Character", "Double", "Integer", "Float", "Long", "Short" };
		String[] inputs = { "abc", null, "7", "x", "2.5", "42", "1.5", "9", "3" };
		// The text is converted through the row's type: "7" in the Byte row gives (byte) 7, "x" in
		// the Character row gives 'x' because it has length 1, and "1.5" in the Float row gives
		// 1.5f.
		Object[] expected = { "abc", true, (byte) 7, 'x', 2.5, 42, 1.5f, 9L, (short) 3 };
		for (int i = 0; i < types.length; i++) {
			select(typeBox, types[i]);
			assertEquals(1, table.getRowCount());
			edit(table, 0, 1, inputs[i]);
			assertEquals(types[i], expected[i], panel.getValue());
		}
		// Other comes right after the nine scalar types, at index 9.
		assertEquals("Other", typeBox.getItemAt(types.length).toString());
		// Switching back to a type is expected to bring back the value edited earlier for it.
		select(typeBox, "Integer");
		assertEquals(42, panel.getValue());
		select(typeBox, "Boolean");
		assertEquals(Boolean.TRUE, panel.getValue());
	}

	@Test
	public void otherBuildsBeanFromTypedClassName() throws Exception
	{
		loadOther(Sample.class.getName());
		// Seven getter and setter properties in this order, so row 1 is count and row 4 is name.
		assertEquals(Arrays.asList("code", "count", "flag", "letter", "name", "ratio", "small"), column(table, 0));
		edit(table, 1, 1, "12");
		edit(table, 4, 1, "Ann");
		Sample sample = (Sample) panel.getValue();
		assertEquals(12, sample.getCount());
		assertEquals("Ann", sample.getName());

		loadOther(SampleKey.class.getName());
		assertEquals(Arrays.asList("name", "count"), column(table, 0));
		// The text is changed without pressing Enter, so only the switch back to Other loads
		// Sample from the field.
		nameField.setText(Sample.class.getName());
		select(typeBox, "String");
		select(typeBox, "Other");
		assertTrue(panel.getValue() instanceof Sample);
	}

	@Test
	public void otherBuildsJsonLiteFromKeyTypeEnum() throws Exception
	{
		loadOther(SampleKey.class.getName());
		assertEquals(Arrays.asList("name", "count"), column(table, 0));
		edit(table, 1, 1, "5");
		JsonLite jsonLite = (JsonLite) panel.getValue();
		// The expected Integer 5 shows that the text "5" was converted to the count key's type.
		assertEquals(5, jsonLite.get("count"));
		assertEquals(SampleKey.class.getName(), jsonLite.getKeyTypeName());
	}

	@Test
	public void otherWithUnknownOrEmptyNameLeavesEmptyTable()
	{
		select(typeBox, "Other");
		// With an empty name field, Other shows no rows.
		assertEquals(0, table.getRowCount());
		loadOther("no.such.Clazz");
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void settersFromCodeFillTable() throws Exception
	{
		Sample sample = new Sample();
		sample.setName("Bo");
		panel.setBeanObject(sample);
		assertEquals("Bo", table.getValueAt(4, 1));
		panel.setJsonLiteKeyType(SampleKey.COUNT);
		assertEquals(2, table.getRowCount());
		panel.setBeanClassName(Sample.class.getName());
		assertEquals(7, table.getRowCount());
		panel.setBeanClass(null);
		assertEquals(0, table.getRowCount());
		panel.setTypeComboBoxEnabled(false);
		assertFalse(typeBox.isEnabled());
	}

	/**
	 * Writes the panel to a byte array and reads it back, so the panel must be Serializable.
	 */
	private BeanSetterPanel saveAndRestore(BeanSetterPanel saved) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(saved);
		out.close();
		return (BeanSetterPanel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void restoredPanelHasSelectedTypeAndOtherValues() throws Exception
	{
		loadOther(Sample.class.getName());
		edit(table, 1, 1, "12");
		BeanSetterPanel restored = saveAndRestore(panel);
		// Lets queued events run before the restored components are read.
		flushEvents();
		assertEquals("Other", find(restored, JComboBox.class).getSelectedItem().toString());
		assertEquals(Sample.class.getName(), find(restored, JTextField.class).getText());
		assertEquals(12, ((Sample) restored.getValue()).getCount());
	}

	@Test
	public void setBeanClassOfKeyTypeShowsItsKeys() throws Exception
	{
		panel.setBeanClass(SampleKey.class);
		assertEquals(Arrays.asList("name", "count"), column(table, 0));
		assertEquals(SampleKey.class.getName(), ((JsonLite) panel.getValue()).getKeyTypeName());
	}

	@Test
	public void restoredSelectedPairKeepsItsClassName() throws Exception
	{
		loadOther(Sample.class.getName());
		final BeanSetterPanel saved = panel;
		// The restore and the switch to an editable type box happen in one event thread task,
		// before flushEvents lets the queued work run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				try {
					panel = saveAndRestore(saved);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
				nameField = find(panel, JTextField.class);
				// An editable type box selects the restored pair itself, not its own equal item.
				find(panel, JComboBox.class).setEditable(true);
			}
		});
		flushEvents();
		assertEquals(Sample.class.getName(), nameField.getText());
	}

	@Test
	public void headerClickSortsRowsAndEachRowKeepsItsEditor() throws Exception
	{
		panel.setBeanClass(Sample.class);
		sortDescendingByName(table);
		// In descending order, view row 5 is count, whose Integer type turns the text "8" into 8.
		edit(table, 5, 1, "8");
		assertEquals(8, ((Sample) panel.getValue()).getCount());

		// addNotify reaches the table, whose configureEnclosingScrollPane installs the row-number
		// JList as the scroll pane's row header.
		panel.addNotify();
		ListModel rowNumbers = ((JList) find(panel, JScrollPane.class).getRowHeader().getView()).getModel();
		assertEquals(7, rowNumbers.getSize());
		assertEquals(1, rowNumbers.getElementAt(0));
		// The model change reaches tableChanged, which refreshes the row numbers to the two key
		// rows.
		panel.setJsonLiteKeyType(SampleKey.NAME);
		assertEquals(2, rowNumbers.getSize());
	}

	@Test
	public void valueColumnConvertsEditorValuesToRowType() throws Exception
	{
		panel.setBeanClass(Sample.class);
		// A Long in the Integer count row passes through BigDecimal("300").intValueExact(), which
		// gives 300.
		table.setValueAt(300L, 1, 1);
		table.setValueAt(2.5, 5, 1);
		table.setValueAt(7L, 6, 1);
		// BigDecimal("4.0") has no nonzero fraction, so the exact conversion gives 4.
		table.setValueAt(4.0, 0, 1);
		table.setValueAt("z", 3, 1);
		// The Integer String constructor throws on this text, so count keeps 300.
		table.setValueAt("not a number", 1, 1);
		// "zz" is longer than one character, so letter keeps 'z'.
		table.setValueAt("zz", 3, 1);
		// 3000000000 exceeds Integer.MAX_VALUE (2147483647), and 3.7 has a fraction; the exact
		// conversions throw on both, so 300 stays.
		table.setValueAt(3000000000L, 1, 1);
		table.setValueAt(3.7, 1, 1);
		// 40000 is above Short.MAX_VALUE (32767), so small keeps 7.
		table.setValueAt(40000L, 6, 1);
		// 1e39 is a finite double but an infinite float, so it is turned into null and ratio keeps
		// 2.5.
		table.setValueAt(1e39, 5, 1);
		// The Short String constructor throws on "seven", so the value 7 survives an edit through
		// the cell editor too.
		edit(table, 6, 1, "seven");
		Sample sample = (Sample) panel.getValue();
		assertEquals(300, sample.getCount());
		assertEquals(2.5f, sample.getRatio(), 0);
		assertEquals(7, sample.getSmall());
		assertEquals(4, sample.getCode());
		assertEquals('z', sample.getLetter());
	}
}
