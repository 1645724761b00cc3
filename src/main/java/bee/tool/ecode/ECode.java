/*
 * getCipher builds a DES-family Cipher from raw key bytes through a SecretKeyFactory and keeps one
 * per thread. The cache key combines the algorithm name, the key contents and the mode. Any
 * failure, including a key shorter than the eight bytes DESKeySpec reads, is rethrown as a
 * BeeException.
 */
package bee.tool.ecode;

import bee.tool.err.BeeException;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES类Cipher的缓存 以算法、密钥加模式作为键 减少新建开销；Cipher有状态，每个线程各有一份
 */

public class ECode {

	private ECode() {
	}

	private static final ThreadLocal<Map<String, Cipher>> ciphers = ThreadLocal.withInitial(HashMap::new);

	protected static Cipher getCipher(String code, byte[] pwd, int mode) {
		try {
			// Arrays.toString makes the key reflect the byte contents, so equal keys held in
			// different arrays share a cache entry. For example, code DES, bytes {1,2} and mode 1
			// give DES[1, 2]1.
			String key = code + Arrays.toString(pwd) + mode;
			if (ciphers.get().containsKey(key)) {
				return ciphers.get().get(key);
			}
			// 随机数的来源
			SecureRandom sr = new SecureRandom();
			// 从一个DES密钥的字节数组中，创建出一个DESKeySpec对象（using a byte array）
			DESKeySpec dks = new DESKeySpec(pwd);
			// 密匙工厂，用来将密钥（SecretKey）转换成密钥规范（KeySpec），反之亦然
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(code);
			// 按照用户提供的密钥规范来生成密钥对象
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(code);
			// 按指定模式初始化，并加随机数的来源
			cipher.init(mode, securekey, sr);
			ciphers.get().put(key, cipher);
			return cipher;
		} catch (Exception e) {
			throw new BeeException(e);
		}
	}
}
