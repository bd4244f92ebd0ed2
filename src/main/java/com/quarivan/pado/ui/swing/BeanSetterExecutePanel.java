package com.quarivan.pado.ui.swing;

import com.quarivan.pado.data.KeyMap;
import com.quarivan.pado.data.KeyType;
import com.quarivan.pado.data.jsonlite.JsonLite;
import com.quarivan.pado.temporal.gemfire.impl.GemfireTemporalData;
import com.quarivan.pado.ui.swing.beans.IconButton;
import com.quarivan.ui.swing.util.CellRenderer;
import com.quarivan.ui.swing.util.RowHeaderTable;
import com.quarivan.ui.swing.util.SwingUtil;
import com.quarivan.util.ClassUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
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
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * BeanSetterExecutePanel is BeanSetterPanel with an execution button.
 * In addition, BeanSetterExecutePanel does not provide the Other TypeComboBox.
 */
public class BeanSetterExecutePanel extends JPanel implements Externalizable
{
	private Pair pair;
	private List<TableCellEditor> editorList = new ArrayList<TableCellEditor>();
	private RowHeaderTable table;
	private BeanSetterTableModel model;
	private JTextField qualifiedNameTextField;
	private JLabel lblClassName;
	private IconButton executeButton;

	private boolean isEditable = true;

	public BeanSetterExecutePanel()
	{
		this(true);
	}

	public BeanSetterExecutePanel(boolean executeButtonVisible)
	{
		initUI(executeButtonVisible);
		postInit();
	}

	private void initUI(boolean executeButtonVisible)
	{
		setLayout(new BorderLayout(0, 2));

		JScrollPane scrollPane = new JScrollPane();
		add(scrollPane, BorderLayout.CENTER);

		table = new RowHeaderTable() {
			@Override
			public TableCellEditor getCellEditor(int row, int column)
			{
				row = convertRowIndexToModel(row);
				column = convertColumnIndexToModel(column);
				// The editor list is in model row order, so the view row is converted first;
				// sorting would otherwise give a row another row's editor. Every column of a row
				// gets that row's editor.
				return editorList.get(row);
			}
		};
		table.setCellSelectionEnabled(true);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Ends a cell edit in progress when focus leaves the table, so a value typed but not yet
		// committed reaches the model.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		model = new BeanSetterTableModel(table);
		// The table model also acts as the table's sorter.
		table.setTableSorter(model);
		scrollPane.setViewportView(table);

		JPanel topPanel = new JPanel();
		add(topPanel, BorderLayout.NORTH);
		GridBagLayout gbl_topPanel = new GridBagLayout();
		// Column 0 is fixed at 96 pixels for the label, and column 1 (weight 1.0) takes all extra
		// width.
		gbl_topPanel.columnWidths = new int[] { 96, 0, 0, 0 };
		gbl_topPanel.rowHeights = new int[] { 0, 0 };
		gbl_topPanel.columnWeights = new double[] { 0.0, 1.0, 0.0,
				Double.MIN_VALUE };
		gbl_topPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		topPanel.setLayout(gbl_topPanel);

		qualifiedNameTextField = new JTextField();
		// Display only: the name is filled in by setBeanObject and setJsonLiteKeyType from the
		// object shown.
		qualifiedNameTextField.setEditable(false);
		qualifiedNameTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					BeanSetterExecutePanel.this.update();
				}
			}
		});
		lblClassName = new JLabel("Class Name:");
		GridBagConstraints gbc_lblClassName = new GridBagConstraints();
		gbc_lblClassName.insets = new Insets(0, 0, 0, 5);
		gbc_lblClassName.anchor = GridBagConstraints.EAST;
		gbc_lblClassName.gridx = 0;
		gbc_lblClassName.gridy = 0;
		topPanel.add(lblClassName, gbc_lblClassName);
		GridBagConstraints gbc_qualifiedNameTextField = new GridBagConstraints();
		gbc_qualifiedNameTextField.insets = new Insets(0, 0, 0, 5);
		gbc_qualifiedNameTextField.fill = GridBagConstraints.HORIZONTAL;
		gbc_qualifiedNameTextField.gridx = 1;
		gbc_qualifiedNameTextField.gridy = 0;
		topPanel.add(qualifiedNameTextField, gbc_qualifiedNameTextField);
		qualifiedNameTextField.setColumns(10);

		if (executeButtonVisible) {
			executeButton = new IconButton();
			executeButton.setIcon(new ImageIcon(
					BeanSetterExecutePanel.class
							.getResource("/images/Play16.gif")));
			GridBagConstraints gbc_executeButton = new GridBagConstraints();
			gbc_executeButton.gridx = 2;
			gbc_executeButton.gridy = 0;
			topPanel.add(executeButton, gbc_executeButton);
		}
	}

	private void postInit()
	{
		TableColumnModel columnModel = table.getColumnModel();
		TableColumn valueColumn = columnModel.getColumn(1);
		valueColumn.setCellRenderer(new CellRenderer(4));

		// Pushes the initial isEditable value into the model, which was created with its own
		// default.
		setEditable(isEditable);
	}

	/**
	 * Rebuilds the table from the name in the text field. An existing pair.object is reused as is.
	 * An enum class is accepted only if its constants are KeyType. Failures to load or instantiate
	 * the class are ignored, leaving pair.object unchanged. This panel has no type box, so no pair
	 * is selected, and Enter in the display-only name field leaves the table as it is.
	 */
	private void update()
	{
		if (pair == null) {
			return;
		}
		pair.qualifiedName = qualifiedNameTextField.getText().trim();
		if (pair.object == null) {
			Class clazz = null;
			if (pair.qualifiedName.length() != 0) {
				try {
					clazz = Class.forName(pair.qualifiedName);
				} catch (Exception ex) {

				}
			}
			try {
				// getEnumConstants returns null for a class that is not an enum. For an enum whose
				// constants are not KeyType, no object is created.
				Object[] constants = clazz.getEnumConstants();
				if (constants != null && constants.length > 0) {
					if (constants[0] instanceof KeyType) {
						// The first constant is the KeyType passed on to build a JsonLite.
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

	public void setEditable(boolean editable)
	{
		isEditable = editable;
		model.setEditable(isEditable);
	}

	public boolean isEditable()
	{
		return isEditable;
	}

	private void setColumnRenderer()
	{
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(1);
	}

	public void setJsonLiteKeyType(KeyType keyType)
	{
		JsonLite jsonLite = new JsonLite(keyType);
		try {
			if (keyType == null) {
				qualifiedNameTextField.setText("");
			} else {
				// Shows the enum class of the KeyType, not JsonLite.
				qualifiedNameTextField.setText(keyType.getClass().getName());
			}
			model.reset(jsonLite);
			refreshEditorList();
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	public void setBeanObject(Object obj)
	{
		try {
			if (obj == null) {
				qualifiedNameTextField.setText("");
			} else if (obj instanceof GemfireTemporalData) {
				GemfireTemporalData data = (GemfireTemporalData) obj;
				Object value = data.getValue();
				// For a KeyMap the key type name is shown instead of its class. A null name is
				// shown as empty.
				if (value instanceof KeyMap) {
					String keyTypeName = ((KeyMap) value).getKeyTypeName();
					if (keyTypeName == null) {
						keyTypeName = "";
					}
					qualifiedNameTextField.setText(keyTypeName);
				} else {
					qualifiedNameTextField.setText(value.getClass().getName());
				}
				obj = value;
			} else {
				qualifiedNameTextField.setText(obj.getClass().getName());
			}
			// The model must be reset before refreshEditorList, which reads the row count and
			// value classes from it.
			model.reset(obj);
			refreshEditorList();
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	/**
	 * Sets an object using the specified class. If the class is an enum type
	 * then it must be an instance of KeyType because JSON querying is
	 * optimized for KeyType. Otherwise, the object is cleared. Errors are
	 * reported in an error dialog.
	 * 
	 * @param clazz
	 * @see #setBeanClassName(String)
	 * @see #setBeanObject(Object)
	 * @see #setJsonLiteKeyType(KeyType)
	 */
	public void setBeanClass(Class clazz)
	{
		try {
			Object obj = null;
			if (clazz != null) {
				obj = ClassUtil.newInstance(clazz);
				// An enum that is not a KeyType is dropped, and the table is cleared through
				// setBeanObject(null).
				if (obj.getClass().isEnum() && (obj instanceof KeyType) == false) {
					obj = null;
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

	/**
	 * Sets an object using the fully qualified name of the specified class. If
	 * the class is an enum type then it must be an instance of KeyType because
	 * JSON querying is optimized for KeyType. Otherwise, the object is
	 * cleared. Errors are reported in an error dialog.
	 * 
	 * @param className
	 * @see #setBeanClass(Class)
	 * @see #setBeanObject(Object)
	 * @see #setJsonLiteKeyType(KeyType)
	 */
	public void setBeanClassName(String className)
	{
		try {
			// A null or unknown class name is reported in the error dialog.
			Class clazz = Class.forName(className);
			setBeanClass(clazz);
		} catch (Exception e) {
			SwingUtil.showErrorMessageDialog(this, e);
		}
	}

	/**
	 * Builds exactly one editor per model row, in model order, as getCellEditor expects. It must
	 * be rerun after every model reset.
	 */
	private void refreshEditorList()
	{
		editorList.clear();
		for (int row = 0; row < model.getRowCount(); row++) {
			Class valueClass = model.getValueColumnClass(row);
			// A null value class is checked first, because the isEnum test below needs a class.
			if (valueClass == null) {
				editorList.add(new RowHeaderTable.FormattedTextFieldCellEditor(
						new JFormattedTextField()));
			} else if (valueClass == Integer.class
					|| valueClass == Short.class || valueClass == Long.class
					|| valueClass == Float.class || valueClass == Double.class) {
				// Numeric cells use the default locale's number format. Byte, Character and
				// unknown types get a plain text field.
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
				// An enum row offers all of its constants in a combo box.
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
		return model.getSetterObject();
	}

	/**
	 * Adds action listener to the execution button.
	 * 
	 * @param actionListener
	 */
	public void addExecuteActionListener(ActionListener actionListener)
	{
		// The execute button exists only when the panel was built with executeButtonVisible true.
		executeButton.addActionListener(actionListener);
	}
	
	/**
	 * Removes action listener from the execution button.
	 * @param actionListener
	 */
	public void removeExecuteActionListener(ActionListener actionListener)
	{
		executeButton.removeActionListener(actionListener);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// No state is saved; an empty map is written so readExternal has exactly one object to
		// read.
		HashMap map = new HashMap(1, 1);
		out.writeObject(map);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException
	{
		// Read only to consume what writeExternal wrote; the map is not used.
		HashMap map = (HashMap) in.readObject();
	}

	/**
	 * Two pairs are equal when their typeName matches, whatever their name or object. typeName
	 * must not be null for equals.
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
