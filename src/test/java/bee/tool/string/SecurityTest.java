/*
 * Tests Tool.Security's symmetric encryption to text, with a given key and with its built-in key.
 * It also checks the toggle helper and that input it did not produce decrypts to null.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import bee.tool.Tool;

import org.junit.jupiter.api.Test;

class SecurityTest {

	@Test
	void roundTripWithKeyAndFixedKey() {
		String hex = Tool.Security.encrypt("张三 13800001111", "my-key");
		assertEquals("张三 13800001111", Tool.Security.decrypt(hex, "my-key"));
		// A wrong key yields null rather than garbled text or an exception.
		assertNull(Tool.Security.decrypt(hex, "other-key"));
		String fixed = Tool.Security.encrypt("440103202209182819");
		// The built-in key gives different output from "my-key" for these inputs.
		assertNotEquals(hex, fixed);
		assertEquals("440103202209182819", Tool.Security.decrypt(fixed));
	}

	@Test
	void secretTogglesBetweenClearAndEncrypted() {
		// secret encrypts clear text and decrypts encrypted text, so a second call restores the
		// input.
		String once = Tool.Security.secret("13800001111");
		assertEquals(Tool.Security.encrypt("13800001111"), once);
		assertEquals("13800001111", Tool.Security.secret(once));
	}

	@Test
	void foreignTextDecryptsToNull() {
		// Text that encrypt did not produce decrypts to null.
		assertNull(Tool.Security.decrypt("72082E44A11659EB0BE11CCE34F7864O5A2416B06CB84C31E"));
		// Well-formed hex of arbitrary text also gives null.
		assertNull(Tool.Security.decrypt(Tool.Format.str2HexStr("not base64!")));
	}

	@Test
	void decryptLong() {
		// decryptLong parses the decrypted text as a Long. Non-numeric text, or input that does
		// not decrypt, gives null.
		assertEquals(Long.valueOf(1647590400000L), Tool.Security.decryptLong(Tool.Security.encrypt("1647590400000")));
		assertNull(Tool.Security.decryptLong(Tool.Security.encrypt("abc")));
		assertNull(Tool.Security.decryptLong("72082E44A11659EB0BE11CCE34F7864O5A2416B06CB84C31E"));
	}
}
