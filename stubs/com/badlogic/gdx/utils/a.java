package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for libgdx's Array (obfuscated name a): an ordered, resizable array. */
public class a<T> implements Iterable<T>
{
	public Object[] a;
	/** size */
	public int b;

	public a ()
	{
		this(16);
	}

	public a (int capacity)
	{
		a = new Object[Math.max(capacity, 1)];
	}

	/** add */
	public void a (T value)
	{
		if (b == a.length)
		{
			Object[] items = new Object[Math.max(8, (int)(b * 1.75f))];
			System.arraycopy(a, 0, items, 0, b);
			a = items;
		}
		a[b++] = value;
	}

	/** get */
	@SuppressWarnings("unchecked")
	public T a (int index)
	{
		if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
		return (T)a[index];
	}

	/** first */
	@SuppressWarnings("unchecked")
	public T c ()
	{
		if (b == 0) throw new IllegalStateException("Array is empty.");
		return (T)a[0];
	}

	/** clear */
	public void d ()
	{
		for (int i = 0; i < b; i++)
			a[i] = null;
		b = 0;
	}

	/** shrink: trims the backing array to the size */
	public void f ()
	{
		if (a.length == b || b == 0) return;
		Object[] items = new Object[b];
		System.arraycopy(a, 0, items, 0, b);
		a = items;
	}

	@Override
	public Iterator<T> iterator ()
	{
		return new Iterator<T>()
		{
			int index;

			@Override
			public boolean hasNext ()
			{
				return index < b;
			}

			@Override
			@SuppressWarnings("unchecked")
			public T next ()
			{
				if (index >= b) throw new NoSuchElementException(String.valueOf(index));
				return (T)a[index++];
			}
		};
	}

	@Override
	public String toString ()
	{
		if (b == 0) return "[]";
		StringBuilder buffer = new StringBuilder(32).append('[').append(a[0]);
		for (int i = 1; i < b; i++)
			buffer.append(", ").append(a[i]);
		return buffer.append(']').toString();
	}
}
