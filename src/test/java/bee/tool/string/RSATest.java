/*
 * Checks RSA key generation, export of keys as text and reading them back, and encryption both
 * public-to-private and private-to-public. It also covers shared key objects used from several
 * threads, and signing. The two texts differ in length and in the use of multi-byte characters.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class RSATest {

	private static final String SHORT = "13800001111";
	private static final String LONG = "张三李四王五，身份证号440103202209182819，手机号13800001111，地址广州市天河区";

	@Test
	void keyTextReadBackEncryptsBothWays() {
		RSA.Key key = RSA.generateKey();
		// The text of Key includes the public key's text after "publicKey:".
		assertTrue(key.toString().contains("publicKey:" + key.publicKey));
		// Keys rebuilt from their text must behave like the generated ones.
		RSA.PubKey pub = RSA.fromPubKey(key.publicKey.toString());
		RSA.PriKey pri = RSA.fromPriKey(key.privateKey.toString());
		for (String text : new String[] { SHORT, LONG }) {
			assertEquals(text, RSA.decrypt(pri, RSA.encode(pub, text)));
			// Text encrypted with the private key must read back with the public key.
			assertEquals(text, RSA.decrypt(pub, RSA.encode(pri, text)));
			// The instance methods on the keys must agree with the static forms.
			assertEquals(text, pri.decrypt(pub.encode(text)));
		}
	}

	@Test
	void encryptAndDecryptFromSeveralThreads() throws Exception {
		// One key pair is shared by four threads, each encrypting a distinct text 50 times, so
		// crossed or corrupted results show up as mismatches.
		RSA.Key key = RSA.generateKey();
		// The list accepts adds from several threads and collects each wrong result for the
		// failure message.
		List<String> wrong = new CopyOnWriteArrayList<>();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			String text = SHORT + t;
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 50; i++) {
					String back = RSA.decrypt(key.privateKey, RSA.encode(key.publicKey, text));
					if (!text.equals(back)) {
						wrong.add(back);
					}
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertTrue(wrong.isEmpty(), wrong.toString());
	}

	@Test
	void signAndVerify() throws Exception {
		RSA.Key key = RSA.generateKey();
		byte[] data = LONG.getBytes(StandardCharsets.UTF_8);
		String sign = key.privateKey.sign(data);
		assertTrue(key.publicKey.verify(data, sign));
		// The same signature must not verify different data.
		assertFalse(key.publicKey.verify(SHORT.getBytes(StandardCharsets.UTF_8), sign));
	}
}
