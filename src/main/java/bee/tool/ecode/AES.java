/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding. The BouncyCastle provider is
 * registered once, when the class loads, so that the padding name resolves. Ciphertext travels as
 * Base64 text. The 16 variants wrap that Base64 in a further hex encoding from Tool.Format, so
 * encrypt16 pairs only with decrypt16, and encrypt only with decrypt. Every failure is logged and
 * returns null.
 */
package bee.tool.ecode;

import bee.tool.Tool;

import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AES {

	private static final String CHARSET_NAME = "UTF-8";
	private static final String AES_NAME = "AES";
	public static final String AES_ALGORITHM = "AES/CBC/PKCS7Padding";// 算法/模式/补码方式

	static {
		// 注册BouncyCastle以支持PKCS7Padding
		Security.addProvider(new BouncyCastleProvider());
	}

	public static String encrypt(String text, String key, String iv) {
		byte[] result = null;
		try {
			Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
			// The key is taken as UTF-8 bytes and must come to a valid AES key length (16, 24 or
			// 32 bytes). The IV uses the platform default charset and must be 16 bytes.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHARSET_NAME), AES_NAME);
			AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, paramSpec);
			result = cipher.doFinal(text.getBytes(CHARSET_NAME));
			return Base64.getEncoder().encodeToString(result);
		} catch (Exception e) {
			Tool.Log.error(e);
		}
		return null;
	}

	public static String encrypt16(String text, String key, String iv) {
		return Tool.Format.str2HexStr(encrypt(text, key, iv));
	}

	public static String decrypt(String pass, String key, String iv) {
		try {
			Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHARSET_NAME), AES_NAME);
			AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, keySpec, paramSpec);
			// pass must be Base64 produced by encrypt with the same key and iv; otherwise decoding
			// or unpadding fails and null is returned.
			byte[] result = cipher.doFinal(Base64.getDecoder().decode(pass));
			return new String(result, CHARSET_NAME);
		} catch (Exception e) {
			Tool.Log.error(e);
		}
		return null;
	}

	public static String decrypt16(String pass, String key, String iv) {
		return decrypt(Tool.Format.hexStr2Str(pass), key, iv);
	}

}
