/*
 * Wraps AES with a passphrase whose MD5 supplies the key and IV. Every decrypt failure becomes
 * null, which secret, decryptLong and Property use to tell ciphertext from plain text.
 */
package bee.tool.string;

import bee.tool.ecode.AES;

/**
 * 字符串加解密，密钥经MD5取前16位为key、后16位为iv
 */
public class Security {
	private static final String KEY = Security.class.getName();

	public static String encrypt(String text, String key) {
		String md5 = MD5.encode(key);
		return AES.encrypt16(text, md5.substring(0, 16), md5.substring(16));
	}

	/**
	 * 非该密钥加密的内容返回null
	 */
	public static String decrypt(String hex, String key) {
		try {
			String md5 = MD5.encode(key);
			return AES.decrypt16(hex, md5.substring(0, 16), md5.substring(16));
		} catch (Exception e) {
			return null;
		}
	}

	public static String encrypt(String text) {
		return encrypt(text, KEY);
	}

	public static String decrypt(String hex) {
		return decrypt(hex, KEY);
	}

	/**
	 * 可解密的返回明文，否则返回密文
	 */
	public static String secret(String text) {
		String value = decrypt(text);
		return value != null ? value : encrypt(text);
	}

	public static Long decryptLong(String hex) {
		try {
			// A null from decrypt makes Long.valueOf throw, so this case also yields null.
			return Long.valueOf(decrypt(hex));
		} catch (Exception e) {
			return null;
		}
	}
}
