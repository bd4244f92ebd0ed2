/*
 * Declares two KeyType keys, each giving its value class and its own constant name in lower case,
 * so COUNT is "count".
 */
package com.quarivan.pado.ui.swing;

import com.quarivan.pado.data.KeyType;

public enum SampleKey implements KeyType
{
	NAME(String.class), COUNT(Integer.class);

	private Class type;

	SampleKey(Class type)
	{
		this.type = type;
	}

	public String getName()
	{
		return name().toLowerCase();
	}

	public Class getType()
	{
		return type;
	}
}
