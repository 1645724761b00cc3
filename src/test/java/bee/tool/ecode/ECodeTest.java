/*
 * Checks that getCipher hands out ciphers tied to the exact key bytes and to the calling thread.
 */
package bee.tool.ecode;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

class ECodeTest {

	private static final byte[] DATA = "bee.tool".getBytes();

	@Test
	void cachedCipherBelongsToItsKeyAndThread() throws Exception {
		// both keys decode to the same text, as bytes that are no valid UTF-8
		byte[] key1 = { (byte) 0x80, 1, 2, 3, 4, 5, 6, 7 };
		byte[] key2 = { (byte) 0x82, 1, 2, 3, 4, 5, 6, 7 };
		byte[] secret1 = ECode.getCipher("DES", key1, Cipher.ENCRYPT_MODE).doFinal(DATA);
		byte[] secret2 = ECode.getCipher("DES", key2, Cipher.ENCRYPT_MODE).doFinal(DATA);
		// Different ciphertexts show that key2 did not get a cipher built for key1.
		assertNotEquals(Arrays.toString(secret1), Arrays.toString(secret2));
		// Decrypting with key1 restores the data, so the mode is part of what selects the cipher.
		assertArrayEquals(DATA, ECode.getCipher("DES", key1, Cipher.DECRYPT_MODE).doFinal(secret1));

		Cipher[] other = new Cipher[1];
		// Fetches a cipher for the same key and mode on another thread; join makes the stored
		// result visible here.
		Thread thread = new Thread(() -> other[0] = ECode.getCipher("DES", key1, Cipher.ENCRYPT_MODE));
		thread.start();
		thread.join();
		// Each thread gets its own instance, since a javax.crypto.Cipher keeps per-operation
		// state.
		assertNotSame(other[0], ECode.getCipher("DES", key1, Cipher.ENCRYPT_MODE));
	}
}
