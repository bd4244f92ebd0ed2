package com.quarivan.pado.ui.swing;

import com.quarivan.pado.data.KeyType;
import com.quarivan.pado.data.jsonlite.JsonLite;
import com.quarivan.pado.ui.swing.beans.TableSorter;
import com.quarivan.ui.swing.util.RowHeaderTable;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BeanSetterTableModel lists the fields of an object, one row each, with
 * their names in column 0 and their values in column 1. The object is a
 * JsonLite, a scalar such as String or Integer, or a bean. The model is also
 * the table's sorter.
 */
public class BeanSetterTableModel extends TableSorter
{
	private static final List<Class> SCALAR_CLASSES = Arrays.<Class>asList(String.class, Boolean.class,
			Byte.class, Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class);

	private RowHeaderTable table;
	private Object object;
	private List<String> names = new ArrayList<String>();
	private List<Class> types = new ArrayList<Class>();
	private List<Object> values = new ArrayList<Object>();
	private List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
	private boolean editable = true;

	/**
	 * @param table the table whose edit in progress is ended before the rows
	 *            change
	 */
	public BeanSetterTableModel(RowHeaderTable table)
	{
		super(null);
		this.table = table;
	}

	/**
	 * Shows the fields of the specified object: one row per key of a
	 * JsonLite, one row for a scalar, or one row per bean property that has a
	 * getter and a setter. Null shows no rows.
	 */
	public void reset(Object obj) throws IntrospectionException, IllegalAccessException,
			InvocationTargetException
	{
		table.removeEditor();
		object = obj;
		names.clear();
		types.clear();
		values.clear();
		properties.clear();
		if (obj instanceof JsonLite) {
			JsonLite jsonLite = (JsonLite) obj;
			KeyType[] keyTypes = jsonLite.getKeyTypes();
			for (int i = 0; i < keyTypes.length; i++) {
				addRow(keyTypes[i].getName(), keyTypes[i].getType(), jsonLite.get(keyTypes[i].getName()));
			}
		} else if (obj != null && SCALAR_CLASSES.contains(obj.getClass())) {
			addRow(obj.getClass().getSimpleName(), obj.getClass(), obj);
		} else if (obj != null) {
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(obj.getClass()).getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getReadMethod() != null && descriptors[i].getWriteMethod() != null) {
					properties.add(descriptors[i]);
					addRow(descriptors[i].getName(), descriptors[i].getPropertyType(),
							descriptors[i].getReadMethod().invoke(obj));
				}
			}
		}
		fireTableDataChanged();
	}

	private void addRow(String name, Class type, Object value)
	{
		names.add(name);
		types.add(type == null ? Object.class : MethodType.methodType(type).wrap().returnType());
		values.add(value);
	}

	/**
	 * Returns the type of the specified row's value. A primitive type is
	 * returned as its wrapper class.
	 */
	public Class getValueColumnClass(int row)
	{
		return types.get(row);
	}

	/**
	 * Sets whether the value column is editable. The name column never is.
	 */
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	/**
	 * Returns a new object holding the rows' values: the scalar itself, a new
	 * JsonLite of the same key type, or a new bean. Null if there is no object.
	 */
	public Object getSetterObject() throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, InstantiationException
	{
		if (object == null) {
			return null;
		} else if (object instanceof JsonLite) {
			JsonLite jsonLite = new JsonLite(((JsonLite) object).getKeyType());
			for (int i = 0; i < names.size(); i++) {
				jsonLite.put(names.get(i), values.get(i));
			}
			return jsonLite;
		} else if (SCALAR_CLASSES.contains(object.getClass())) {
			return values.get(0);
		}
		Object bean = object.getClass().newInstance();
		for (int i = 0; i < properties.size(); i++) {
			properties.get(i).getWriteMethod().invoke(bean, values.get(i));
		}
		return bean;
	}

	public int getRowCount()
	{
		return names.size();
	}

	public int getColumnCount()
	{
		return 2;
	}

	public String getColumnName(int column)
	{
		return column == 0 ? "Name" : "Value";
	}

	public Class getColumnClass(int column)
	{
		return Object.class;
	}

	public boolean isCellEditable(int row, int column)
	{
		return editable && column == 1;
	}

	public Object getValueAt(int row, int column)
	{
		return column == 0 ? names.get(row) : values.get(row);
	}

	/**
	 * Sets a value column cell, converting what the editors give into the
	 * row's type. A value that does not convert keeps the old value.
	 */
	public void setValueAt(Object value, int row, int column)
	{
		if (column != 1) {
			return;
		}
		Class type = types.get(row);
		try {
			if (value instanceof Number && type.isInstance(value) == false) {
				Number number = (Number) value;
				// The exact conversions throw on a fraction or on a number outside the type's range,
				// and a number too large for a float gives null, so the old value is kept.
				if (type == Integer.class) {
					value = new BigDecimal(number.toString()).intValueExact();
				} else if (type == Long.class) {
					value = new BigDecimal(number.toString()).longValueExact();
				} else if (type == Short.class) {
					value = new BigDecimal(number.toString()).shortValueExact();
				} else if (type == Byte.class) {
					value = new BigDecimal(number.toString()).byteValueExact();
				} else if (type == Float.class) {
					value = number.floatValue();
					if (((Float) value).isInfinite() && Double.isInfinite(number.doubleValue()) == false) {
						value = null;
					}
				} else if (type == Double.class) {
					value = number.doubleValue();
				}
			}
			if (value instanceof String && type == Character.class) {
				value = ((String) value).length() == 1 ? ((String) value).charAt(0) : null;
			} else if (value != null && type.isInstance(value) == false) {
				value = type.getConstructor(String.class).newInstance(value.toString().trim());
			}
		} catch (Exception ex) {
			value = null;
		}
		if (value != null) {
			values.set(row, value);
			fireTableCellUpdated(row, column);
		}
	}
}
