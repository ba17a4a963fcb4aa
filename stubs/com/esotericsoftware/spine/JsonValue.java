package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for libgdx's JsonValue (here in the spine package): one node of a parsed JSON document,
 * an object or array with its children in file order, or a string, number, boolean or null.
 */
public class JsonValue implements Iterable<JsonValue> {
	public String name;
	/** The children of an object or array, else null. */
	final ArrayList<JsonValue> children;
	/** A String, Double or Boolean, or null. */
	final Object value;

	JsonValue(ArrayList<JsonValue> children, Object value) {
		this.children = children;
		this.value = value;
	}

	/** The child of an object with that name, or null. */
	public JsonValue get(String childName) {
		if (children != null) {
			for (JsonValue child : children) {
				if (childName.equals(child.name)) return child;
			}
		}
		return null;
	}

	public String getString(String childName, String defaultValue) {
		JsonValue child = get(childName);
		return child == null || child.value == null ? defaultValue : child.asString();
	}

	public float getFloat(String childName, float defaultValue) {
		JsonValue child = get(childName);
		return child == null || child.value == null ? defaultValue : child.asFloat();
	}

	public String asString() {
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
		return String.valueOf(value);
	}

	public float asFloat() {
		return value instanceof Double ? ((Double) value).floatValue() : Float.parseFloat(asString());
	}

	@Override
	public Iterator<JsonValue> iterator() {
		return (children != null ? children : new ArrayList<JsonValue>()).iterator();
	}

	@Override
	public String toString() {
		return children == null ? name + ": " + value : name + ": " + children;
	}
}
