package com.quarivan.pado.data;

/**
 * KeyType is implemented by enums whose constants are the keys of a
 * JsonLite.
 */
public interface KeyType
{
	/**
	 * Returns the key name.
	 */
	String getName();

	/**
	 * Returns the type of the value held under this key.
	 */
	Class getType();
}
