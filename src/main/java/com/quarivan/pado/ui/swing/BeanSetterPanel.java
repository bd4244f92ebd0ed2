/*
 * Shows a table where the user edits the property values of a bean, a boxed scalar or a JsonLite
 * built from a KeyType, and builds the resulting object on request. The type combo box holds one
 * Pair per type. Selecting a pair fills the class name field and calls update, which creates the
 * pair's object if needed and hands it to setBeanObject or setJsonLiteKeyType. Those reset
 * BeanSetterTableModel and then rebuild editorList, which must hold exactly one editor per model
 * row because the table looks up editors by row. Edited values are kept in the outgoing pair on
 * deselection, and writeExternal and readExternal carry the Other pair and the selection across
 * serialization.
 */
package com.quarivan.pado.ui.swing;

import com.quarivan.pado.data.KeyType;
import com.quarivan.pado.data.jsonlite.JsonLite;
import com.quarivan.ui.swing.util.CellRenderer;
import com.quarivan.ui.swing.util.RowHeaderTable;
import com.quarivan.ui.swing.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * BeanSetterPanel allows the user to input values for arbitrary Java bean
 * properties. The type combo box provides all primitive scalars including
 * String.
 */
public class BeanSetterPanel extends JPanel implements Externalizable
{
	/**
	 * One editor per model row, indexed by model row. It is rebuilt by refreshEditorList after
	 * each successful model reset, so its size matches model.getRowCount().
	 */
	private List<TableCellEditor> editorList = new ArrayList<TableCellEditor>();
	private RowHeaderTable table;
	private BeanSetterTableModel model;
	private JComboBox typeComboBox;
	private JTextField qualifiedNameTextField;

	public BeanSetterPanel()
	{
		initUI();
		postInit();
	}

	private void initUI()
	{
		setLayout(new BorderLayout(0, 4));

		JScrollPane scrollPane = new JScrollPane();
		add(scrollPane, BorderLayout.CENTER);

		// Editors are picked by model row, not by column, so a row keeps its type-specific editor
		// after sorting; the column index does not affect the choice.
		table = new RowHeaderTable() {
			@Override
			public TableCellEditor getCellEditor(int row, int column)
			{
				row = convertRowIndexToModel(row);
				column = convertColumnIndexToModel(column);
				return editorList.get(row);
			}
		};
		// The model is bound to the table and installed as its sorter, so view rows are mapped
		// through it to model rows.
		model = new BeanSetterTableModel(table);
		table.setTableSorter(model);
		scrollPane.setViewportView(table);

		JPanel topPanel = new JPanel();
		add(topPanel, BorderLayout.NORTH);
		GridBagLayout gbl_topPanel = new GridBagLayout();
		gbl_topPanel.columnWidths = new int[] { 96, 0, 0 };
		gbl_topPanel.rowHeights = new int[] { 0, 0 };
		gbl_topPanel.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gbl_topPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		topPanel.setLayout(gbl_topPanel);

		typeComboBox = new JComboBox();
		// A selection change fires a DESELECTED event for the old pair and a SELECTED event for
		// the new one; typeSelected handles both.
		typeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				BeanSetterPanel.this.typeSelected(e);
			}
		});

		GridBagConstraints gbc_typeComboBox = new GridBagConstraints();
		gbc_typeComboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_typeComboBox.insets = new Insets(0, 0, 0, 5);
		gbc_typeComboBox.gridx = 0;
		gbc_typeComboBox.gridy = 0;
		topPanel.add(typeComboBox, gbc_typeComboBox);

		qualifiedNameTextField = new JTextField();
		// Enter applies the typed class name. The field is editable only while Other is selected,
		// so for the scalar types Enter only reloads the current pair.
		qualifiedNameTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					BeanSetterPanel.this.update();
				}
			}
		});
		GridBagConstraints gbc_qualifiedNameTextField = new GridBagConstraints();
		gbc_qualifiedNameTextField.fill = GridBagConstraints.HORIZONTAL;
		gbc_qualifiedNameTextField.gridx = 1;
		gbc_qualifiedNameTextField.gridy = 0;
		topPanel.add(qualifiedNameTextField, gbc_qualifiedNameTextField);
		qualifiedNameTextField.setColumns(10);
	}

	private void postInit()
	{
		TableColumnModel columnModel = table.getColumnModel();
		TableColumn valueColumn = columnModel.getColumn(1);
		valueColumn.setCellRenderer(new CellRenderer(4));
		// Adding the first item to the empty default model selects it, so typeSelected and update
		// already run here for String with its empty string object. Each scalar pair starts with a
		// zero or empty value, which update shows without loading a class.
		typeComboBox.addItem(new Pair("String", "java.lang.String", ""));
		typeComboBox.addItem(new Pair("Boolean", "java.lang.Boolean",
				new Boolean(false)));
		typeComboBox.addItem(new Pair("Byte", "java.lang.Byte",
				new Byte((byte) 0)));
		typeComboBox.addItem(new Pair("Character", "java.lang.Character",
				new Character((char) 0)));
		typeComboBox.addItem(new Pair("Double", "java.lang.Double", new Double(
				0)));
		typeComboBox.addItem(new Pair("Integer", "java.lang.Integer",
				new Integer(0)));
		typeComboBox.addItem(new Pair("Float", "java.lang.Float", new Float(0)));
		typeComboBox.addItem(new Pair("Long", "java.lang.Long", new Long(0)));
		typeComboBox.addItem(new Pair("Short", "java.lang.Short", new Short(
				(short) 0)));
		// Other must stay the last item, because writeExternal and readExternal find it by
		// position. Its null object makes update load the class named in the field.
		typeComboBox.addItem(new Pair("Other", "", null));
	}

	/**
	 * Rebuilds the table for the selected pair. A changed class name drops the object of the old
	 * class. An enum class is accepted only if its constants are KeyType. Class load and
	 * instantiation failures are ignored.
	 */
	private void update()
	{
		Pair pair = (Pair) typeComboBox.getSelectedItem();
		String qualifiedName = pair.qualifiedName;
		pair.qualifiedName = qualifiedNameTextField.getText().trim();
		if (pair.qualifiedName.equals(qualifiedName) == false) {
			pair.object = null;
		}
		// Example: Other with java.util.ArrayList creates a new empty list. An empty or unknown
		// name leaves clazz null, so the getEnumConstants call throws and the catch absorbs it;
		// the object stays null and the table is reset with null.
		if (pair.object == null) {
			Class clazz = null;
			if (pair.qualifiedName.length() != 0) {
				try {
					clazz = Class.forName(pair.qualifiedName);
				} catch (Exception ex) {

				}
			}
			try {
				Object[] constants = clazz.getEnumConstants();
				// Only the first constant is kept and passed to setJsonLiteKeyType. An enum with
				// no constants falls through to newInstance, which fails and is ignored.
				if (constants != null && constants.length > 0) {
					if (constants[0] instanceof KeyType) {
						pair.object = constants[0];
					}
				} else {
					pair.object = clazz.newInstance();
				}
			} catch (Exception ex) {

			}
		}
		if (pair.object instanceof KeyType) {
			setJsonLiteKeyType((KeyType) pair.object);
		} else {
			setBeanObject(pair.object);
		}
	}

	private void typeSelected(ItemEvent e)
	{
		Pair pair = (Pair) e.getItem();
		// On deselection, the current table values are saved into the outgoing pair, so selecting
		// it again restores them. For Other the typed class name is saved too; a changed name
		// drops the object instead, so selecting Other again loads the new class. If building the
		// object fails, the old object is kept.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			String qualifiedName = pair.qualifiedName;
			if (pair.typeName.equals("Other")) {
				pair.qualifiedName = qualifiedNameTextField.getText().trim();
			}
			try {
				pair.object = pair.qualifiedName.equals(qualifiedName) ? model.getSetterObject() : null;
			} catch (Exception ex) {

			}
		} else {
			// The field shows the pair's saved class name and gets the input background only for
			// Other; update then rebuilds the table from the pair.
			qualifiedNameTextField.setText(pair.qualifiedName);
			if (pair.typeName.equals("Other")) {
				qualifiedNameTextField.setBackground(GridConstants.COLOR_INPUT_BACKGROUND);
			} else {
				qualifiedNameTextField.setBackground(Color.WHITE);
			}
			qualifiedNameTextField.setEditable(pair.typeName.equals("Other"));
			update();
		}
	}
	
	/**
	 * Enables or disables the type combo box at the top. It is enabled by default.
	 * @param enabled true to enable, false to disable
	 */
	public void setTypeComboBoxEnabled(boolean enabled)
	{
		typeComboBox.setEnabled(enabled);
	}
	
	/**
	 * Returns true if the type combo box is enabled.
	 */
	public boolean isTypeComboBoxEnabled()
	{
		return typeComboBox.isEnabled();		
	}

	/**
	 * The table is reset first, then the editors are rebuilt because the row count may have
	 * changed. If the reset throws, an error dialog is shown and the old editors stay.
	 */
	public void setJsonLiteKeyType(KeyType keyType)
	{
		JsonLite jsonLite = new JsonLite(keyType);
		try {
			model.reset(jsonLite);
			refreshEditorList();
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	/**
	 * Resets the table to the object's properties and rebuilds editorList to match; errors are
	 * shown in a dialog instead of being thrown.
	 */
	public void setBeanObject(Object obj)
	{
		try {
			model.reset(obj);
			refreshEditorList();
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	/**
	 * An enum class whose constants are KeyType shows the fields of that key type, as
	 * setJsonLiteKeyType does. An enum that is not a KeyType clears the table.
	 */
	public void setBeanClass(Class clazz)
	{
		try {
			Object obj = null;
			// A null class passes null to setBeanObject. A class without an accessible no-argument
			// constructor makes newInstance throw, and the dialog is shown.
			if (clazz != null) {
				Object[] constants = clazz.getEnumConstants();
				if (constants != null && constants.length > 0) {
					if (constants[0] instanceof KeyType) {
						obj = constants[0];
					}
				} else {
					obj = clazz.newInstance();
				}
			}
			if (obj instanceof KeyType) {
				setJsonLiteKeyType((KeyType) obj);
			} else {
				setBeanObject(obj);
			}
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	public void setBeanClassName(String className)
	{
		try {
			// An unknown or null name makes forName throw, which is reported in the dialog.
			Class clazz = Class.forName(className);
			setBeanClass(clazz);
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	private void refreshEditorList()
	{
		editorList.clear();
		// Each row's editor follows the model's value class. The five numeric wrappers get a field
		// parsing with the default locale's NumberFormat, Boolean a check box, Date a field
		// parsing M/d/yyyy, enums a combo box of their constants, and every other class a plain
		// formatted field.
		for (int row = 0; row < model.getRowCount(); row++) {
			Class valueClass = model.getValueColumnClass(row);
			if (valueClass == Integer.class || valueClass == Short.class
					|| valueClass == Long.class || valueClass == Float.class
					|| valueClass == Double.class) {
				editorList.add(new RowHeaderTable.FormattedTextFieldCellEditor(
						new JFormattedTextField(NumberFormat.getInstance())));
			} else if (valueClass == Byte.class
					|| valueClass == Character.class) {
				editorList.add(new RowHeaderTable.FormattedTextFieldCellEditor(
						new JFormattedTextField()));
			} else if (valueClass == Boolean.class) {
				editorList.add(new DefaultCellEditor(new JCheckBox()));
			} else if (valueClass == Date.class) {
				editorList.add(new RowHeaderTable.FormattedTextFieldCellEditor(
						new JFormattedTextField(new SimpleDateFormat(
								"M/d/yyyy"))));
			} else if (valueClass.isEnum()) {
				Object[] enumVals = valueClass.getEnumConstants();
				JComboBox comboBox = new JComboBox(enumVals);
				editorList.add(new DefaultCellEditor(comboBox));
			} else {
				editorList
						.add(new RowHeaderTable.FormattedTextFieldCellEditor(
								new JFormattedTextField()));
			}
		}
	}

	/**
	 * Returns the object built based on the user-input values.
	 * 
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws InstantiationException
	 * @throws IllegalArgumentException
	 */
	public Object getValue() throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException
	{
		// Builds the object from the current table values; the declared reflection exceptions
		// reach the caller.
		return model.getSetterObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Saves the Other pair, which is the last item, and the selected pair under fixed keys
		// read back by readExternal. The selected pair first takes the table's current values,
		// as on deselection in typeSelected; if building the object fails, the old one is kept.
		HashMap map = new HashMap(3, 1);
		// The selected pair is refreshed first, so the map holds what the table shows. When the
		// selection is Other, both key sets carry the same values.
		Pair pair = (Pair) typeComboBox.getSelectedItem();
		try {
			pair.object = model.getSetterObject();
		} catch (Exception ex) {

		}
		pair = (Pair) typeComboBox.getItemAt(typeComboBox.getItemCount()-1);
		if (pair != null) {
			map.put("Other.Pair.typeName", pair.typeName);
			map.put("Other.Pair.qualifiedName", pair.qualifiedName);
			map.put("Other.Pair.object", pair.object);
		}
		pair = (Pair) typeComboBox.getSelectedItem();
		if (pair != null) {
			map.put("Selected.Pair.typeName", pair.typeName);
			map.put("Selected.Pair.qualifiedName", pair.qualifiedName);
			map.put("Selected.Pair.object", pair.object);
		}
		out.writeObject(map);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException
	{
		HashMap map = (HashMap) in.readObject();
		// Missing keys give null fields.
		final Pair otherPair = new Pair((String) map.get("Other.Pair.typeName"), (String) map.get("Other.Pair.qualifiedName"), map.get("Other.Pair.object"));
		final Pair selectedPair = new Pair((String) map.get("Selected.Pair.typeName"), (String) map.get("Selected.Pair.qualifiedName"), map.get("Selected.Pair.object"));
		// The combo box is changed later on the event dispatch thread, after deserialization
		// returns. Only the last item, Other, takes the saved name and object. setSelectedItem
		// matches selectedPair to an existing item by typeName, and if the selection changes, the
		// resulting events reload the table.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run()
			{
				Pair pair = (Pair) typeComboBox.getItemAt(typeComboBox.getItemCount()-1);
				if (pair != null) {
					pair.typeName = otherPair.typeName;
					pair.qualifiedName = otherPair.qualifiedName;
					pair.object = otherPair.object;
				}
				typeComboBox.setSelectedItem(selectedPair);				
			}
			
		});
	}

	/**
	 * One combo box entry: the label shown, the class name put in the field, and the object whose
	 * values the table edits. The object is replaced as the user switches types.
	 */
	class Pair
	{
		String typeName;
		String qualifiedName;
		Object object;

		Pair(String typeName, String qualifiedName, Object object)
		{
			this.typeName = typeName;
			this.qualifiedName = qualifiedName;
			this.object = object;
		}

		public String toString()
		{
			return typeName;
		}

		/**
		 * Equality uses typeName only, so a fresh Pair with the same label selects the matching
		 * combo item.
		 */
		public boolean equals(Object anotherPair)
		{
			if (anotherPair == null) {
				return false;
			}
			if ((anotherPair instanceof Pair) == false) {
				return false;
			}
			return typeName.equals(((Pair) anotherPair).typeName);
		}
	}
}
