/*
 * Round-trips mixed Chinese and digit text through AES with a fixed 16-character key and IV. It
 * covers both the default encoded form and the hex form, which must contain only uppercase hex
 * digits.
 */
package bee.tool.ecode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class AESTest {

	private static final String KEY = "0123456789abcdef";
	private static final String IV = "fedcba9876543210";

	@Test
	void encryptDecryptAndHexForms() {
		String text = "张三 440103202209182819";
		String base64 = AES.encrypt(text, KEY, IV);
		assertNotEquals(text, base64);
		assertEquals(text, AES.decrypt(base64, KEY, IV));
		String hex = AES.encrypt16(text, KEY, IV);
		assertEquals(true, hex.matches("[0-9A-F]+"));
		assertEquals(text, AES.decrypt16(hex, KEY, IV));
	}
}
