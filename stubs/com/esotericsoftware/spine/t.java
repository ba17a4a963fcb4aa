package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

/** Stand-in for libgdx's JsonReader (obfuscated name t, here in the spine package): parses standard JSON into JsonValues. */
public class t {
	private String text;
	private int pos;

	/** parse */
	public JsonValue a(FileHandle file) {
		return parse(file.readString());
	}

	public JsonValue parse(String json) {
		text = json;
		pos = 0;
		JsonValue root = readValue();
		skipSpace();
		if (pos < text.length()) throw error("Unexpected text");
		return root;
	}

	private JsonValue readValue() {
		skipSpace();
		if (pos >= text.length()) throw error("Unexpected end");
		char ch = text.charAt(pos);
		if (ch == '{' || ch == '[') {
			boolean object = ch == '{';
			char close = object ? '}' : ']';
			ArrayList<JsonValue> children = new ArrayList<JsonValue>();
			pos++;
			skipSpace();
			if (peek() == close) {
				pos++;
				return new JsonValue(children, null);
			}
			while (true) {
				String name = null;
				if (object) {
					skipSpace();
					if (peek() != '"') throw error("Expected a name");
					name = readString();
					skipSpace();
					if (peek() != ':') throw error("Expected ':'");
					pos++;
				}
				JsonValue child = readValue();
				child.name = name;
				children.add(child);
				skipSpace();
				char next = peek();
				pos++;
				if (next == close) return new JsonValue(children, null);
				if (next != ',') throw error("Expected ',' or '" + close + "'");
			}
		}
		if (ch == '"') return new JsonValue(null, readString());
		int start = pos;
		while (pos < text.length() && ",:]} \t\r\n".indexOf(text.charAt(pos)) < 0) pos++;
		String word = text.substring(start, pos);
		if (word.equals("true") || word.equals("false")) return new JsonValue(null, Boolean.valueOf(word));
		if (word.equals("null")) return new JsonValue(null, null);
		try {
			return new JsonValue(null, Double.valueOf(word));
		} catch (NumberFormatException ex) {
			throw error("Unexpected '" + word + "'");
		}
	}

	private String readString() {
		StringBuilder buffer = new StringBuilder();
		pos++;
		while (true) {
			if (pos >= text.length()) throw error("Unterminated string");
			char ch = text.charAt(pos++);
			if (ch == '"') return buffer.toString();
			if (ch == '\\') {
				char esc = text.charAt(pos++);
				switch (esc) {
				case 'n': buffer.append('\n'); break;
				case 't': buffer.append('\t'); break;
				case 'r': buffer.append('\r'); break;
				case 'b': buffer.append('\b'); break;
				case 'f': buffer.append('\f'); break;
				case 'u': buffer.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
				default: buffer.append(esc);
				}
			} else {
				buffer.append(ch);
			}
		}
	}

	private char peek() {
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void skipSpace() {
		while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == '\uFEFF')) pos++;
	}

	private RuntimeException error(String message) {
		return new IllegalArgumentException("Error parsing JSON at " + pos + ": " + message);
	}
}
