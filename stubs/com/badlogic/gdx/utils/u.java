package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for libgdx's ObjectMap (obfuscated name u): a map with non-null keys, iterated in insertion order. */
public class u<K, V>
{
	private final LinkedHashMap<K, V> map;

	public u ()
	{
		map = new LinkedHashMap<K, V>();
	}

	public u (int initialCapacity)
	{
		map = new LinkedHashMap<K, V>(Math.max(initialCapacity, 1));
	}

	/** put: answers the old value */
	public V a (K key, V value)
	{
		if (key == null) throw new IllegalArgumentException("key cannot be null.");
		return map.put(key, value);
	}

	/** get */
	public V a (K key)
	{
		return map.get(key);
	}

	public V get (K key)
	{
		return map.get(key);
	}

	/** remove: answers the removed value */
	public V b (K key)
	{
		return map.remove(key);
	}

	/** containsKey */
	public boolean c (K key)
	{
		return map.containsKey(key);
	}

	public boolean containsKey (K key)
	{
		return map.containsKey(key);
	}

	/** clear */
	public void a ()
	{
		map.clear();
	}

	/** entries */
	public Iterable<w<K, V>> b ()
	{
		ArrayList<w<K, V>> entries = new ArrayList<w<K, V>>(map.size());
		for (Map.Entry<K, V> e : map.entrySet())
		{
			w<K, V> entry = new w<K, V>();
			entry.a = e.getKey();
			entry.b = e.getValue();
			entries.add(entry);
		}
		return entries;
	}

	/** values */
	public Collection<V> c ()
	{
		return map.values();
	}

	/** keys */
	public Set<K> d ()
	{
		return map.keySet();
	}

	@Override
	public String toString ()
	{
		return map.toString();
	}
}
