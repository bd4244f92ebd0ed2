package com.quarivan.util;

public class ClassUtil
{
	/**
	 * Returns a new instance of the specified class made by its no-argument
	 * constructor. For an enum class it returns the first constant, or null if
	 * it has none.
	 */
	public static Object newInstance(Class clazz) throws InstantiationException, IllegalAccessException
	{
		if (clazz.isEnum()) {
			Object[] constants = clazz.getEnumConstants();
			return constants.length == 0 ? null : constants[0];
		}
		return clazz.newInstance();
	}
}
