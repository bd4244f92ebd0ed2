package com.quarivan.pado.data;

/**
 * KeyMap is a map whose keys are defined by a KeyType.
 */
public interface KeyMap
{
	/**
	 * Returns the fully qualified class name of the KeyType, or null if
	 * there is none.
	 */
	String getKeyTypeName();
}
