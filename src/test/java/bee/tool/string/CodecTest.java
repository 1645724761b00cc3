/*
 * Checks the Base64, Ascii and MD5 helpers against fixed expected values and round trips.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import bee.tool.Tool;

import org.junit.jupiter.api.Test;

class CodecTest {

	@Test
	void base64RoundTrips() {
		assertEquals("MTM4MDAwMDExMTE=", Base64.encode("13800001111"));
		assertEquals("13800001111", Base64.decode("MTM4MDAwMDExMTE="));
		// The array covers 0, -1 and both ends of the signed byte range, so sign handling is
		// exercised.
		byte[] bytes = { 0, -1, 127, -128, 42 };
		assertArrayEquals(bytes, Tool.base64ToBytes(Tool.bytesToBase64(bytes)));
		assertArrayEquals(bytes, Base64.decrypt(Base64.encrypt(bytes)));
	}

	@Test
	void asciiCodes() {
		// The surrounding spaces are dropped, and each remaining character becomes its char value,
		// including the non-ASCII one.
		assertArrayEquals(new int[] { 97, 98, 26446 }, Ascii.encode(" ab李 "));
		assertEquals("ab李", Ascii.decode(Ascii.encode("ab李")));
	}

	@Test
	void md5KnownVector() {
		// The digest comes out as uppercase hex.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5.encode("abc"));
	}
}
