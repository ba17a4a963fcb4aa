package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save data's scrambling with the keys the game uses: 11 (save data), 1324 (coins), 53417, 7733171. */
@RunWith(RobolectricTestRunner.class)
public class DataEncryptionTest {

	@Test
	public void scramblesWithTheKeysDigitsAndTheNegativeKeyReverses() {
		// each char moves by one more than the key's next digit, so saves written before stay readable
		assertEquals("2.3", DataEncryption.Encryption("0,1", 11));
		assertEquals("2435", DataEncryption.Encryption("0000", 1324));
		for (int key : new int[] { 11, 1324, 53417, 7733171 }) {
			for (String text : new String[] { "0,0,4321,", "{\"id\":2,\"name\":\"星星\"}", "20240105", "" }) {
				String stored = DataEncryption.setString(text, key);
				assertTrue(text.isEmpty() || !stored.equals(text));
				assertEquals(text, DataEncryption.Encryption(stored, -key));
				assertEquals(text, DataEncryption.getString(stored, key));
			}
			assertEquals(-37, DataEncryption.getInt(DataEncryption.setInt(-37, key), key));
		}
		// boolean rows (treasure boxes), an empty row kept in its place
		boolean[][] rows = { { true, false, true }, {}, { false } };
		assertTrue(Arrays.deepEquals(rows, DataEncryption.getBooleans(DataEncryption.setBooleans(rows, 7733171), 7733171)));
	}
}
