package com.quarivan.pado.temporal.gemfire.impl;

import java.io.Serializable;

/**
 * GemfireTemporalData holds the value of one temporal entry.
 */
public class GemfireTemporalData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Object value;

	public GemfireTemporalData(Object value)
	{
		this.value = value;
	}

	/**
	 * Returns the value held by this object.
	 */
	public Object getValue()
	{
		return value;
	}
}
