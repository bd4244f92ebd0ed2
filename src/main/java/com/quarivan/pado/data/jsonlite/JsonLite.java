package com.quarivan.pado.data.jsonlite;

import com.quarivan.pado.data.KeyMap;
import com.quarivan.pado.data.KeyType;

import java.util.HashMap;

/**
 * JsonLite is a serializable map of values keyed by the names of the
 * constants of one KeyType.
 */
public class JsonLite extends HashMap implements KeyMap
{
	private static final long serialVersionUID = 1L;

	private KeyType keyType;

	/**
	 * Creates an empty JsonLite.
	 * @param keyType the key type, or null for no keys
	 */
	public JsonLite(KeyType keyType)
	{
		this.keyType = keyType;
	}

	/**
	 * Returns the key type, or null.
	 */
	public KeyType getKeyType()
	{
		return keyType;
	}

	/**
	 * Returns the constants of the key type, which are the keys of this
	 * object. It is empty if there is no key type.
	 */
	public KeyType[] getKeyTypes()
	{
		if (keyType == null) {
			return new KeyType[0];
		}
		return (KeyType[]) ((Enum) keyType).getDeclaringClass().getEnumConstants();
	}

	public String getKeyTypeName()
	{
		if (keyType == null) {
			return null;
		}
		return ((Enum) keyType).getDeclaringClass().getName();
	}
}
