package com.badlogic.gdx.utils;

/** Stand-in for libgdx's ObjectMap.Entry (obfuscated name w). */
public class w<K, V>
{
	/** key */
	public K a;
	/** value */
	public V b;
}
