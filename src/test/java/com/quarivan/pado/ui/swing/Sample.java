/*
 * Gives the bean panels a Serializable bean with one property each of String, int, boolean, short,
 * float and byte, plus char, each with a getter and setter, and a readOnly property with only a
 * getter.
 */
package com.quarivan.pado.ui.swing;

import java.io.Serializable;

/**
 * A bean with one property of each kind the bean panels edit.
 */
public class Sample implements Serializable
{
	/**
	 * The sort check in SwingTestUtil expects these seven names in descending order, small down to
	 * code, with flag at row 4 edited by a check box.
	 */
	private String name;
	private int count;
	private boolean flag;
	private short small;
	private float ratio;
	private byte code;
	private char letter;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	public short getSmall()
	{
		return small;
	}

	public void setSmall(short small)
	{
		this.small = small;
	}

	public float getRatio()
	{
		return ratio;
	}

	public void setRatio(float ratio)
	{
		this.ratio = ratio;
	}

	public byte getCode()
	{
		return code;
	}

	public void setCode(byte code)
	{
		this.code = code;
	}

	public char getLetter()
	{
		return letter;
	}

	public void setLetter(char letter)
	{
		this.letter = letter;
	}

	/**
	 * Has no setter, and that seven-name list leaves readOnly out.
	 */
	public String getReadOnly()
	{
		return "no setter";
	}
}
