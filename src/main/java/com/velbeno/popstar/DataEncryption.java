package com.velbeno.popstar;

/**
 * Scrambles save data and save keys. Each char is shifted by one more than a digit of the key,
 * the digits taken in turn; a negative key shifts back, so Encryption(Encryption(s, k), -k)
 * gives s again.
 */
public class DataEncryption {

	public static String Encryption(String str, int key) {
		if (str == null) {
			return null;
		}
		// 以密钥的各位数字作为偏移量，负密钥还原
		String digits = String.valueOf(Math.abs(key));
		int sign = key < 0 ? -1 : 1;
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int offset = digits.charAt(i % digits.length()) - '0' + 1;
			chars[i] = (char) (chars[i] + sign * offset);
		}
		return new String(chars);
	}

	public static String setString(String str, int key) {
		return Encryption(str, key);
	}

	public static String getString(String str, int key) {
		return Encryption(str, -key);
	}

	public static String setInt(int value, int key) {
		return Encryption(String.valueOf(value), key);
	}

	public static int getInt(String str, int key) {
		return Integer.parseInt(getString(str, key));
	}

	/**
	 * Rows are joined with ';' and each flag is written as '1' or '0', so {{true,false},{true}}
	 * is stored as the scrambled text of "10;1".
	 */
	public static String setBooleans(boolean[][] flags, int key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < flags.length; i++) {
			if (i > 0) {
				sb.append(';');
			}
			for (int j = 0; j < flags[i].length; j++) {
				sb.append(flags[i][j] ? '1' : '0');
			}
		}
		return Encryption(sb.toString(), key);
	}

	public static boolean[][] getBooleans(String str, int key) {
		// split(";", -1) keeps empty rows, so a row with no flags reads back as an empty row.
		String[] rows = getString(str, key).split(";", -1);
		boolean[][] flags = new boolean[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			flags[i] = new boolean[rows[i].length()];
			for (int j = 0; j < flags[i].length; j++) {
				flags[i][j] = rows[i].charAt(j) == '1';
			}
		}
		return flags;
	}
}
