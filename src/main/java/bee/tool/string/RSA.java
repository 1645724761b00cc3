/*
 * Wraps RSA key generation, encryption, decryption and MD5withRSA signing around one
 * KeyPairGenerator, KeyFactory and Cipher built in the static initialiser. Keys are held as
 * encoded bytes (X.509 for public, PKCS#8 for private) and rebuilt into JCA keys on every call.
 * encode with either key RSA-encrypts short text directly. For text over 53 bytes it RSA-encrypts
 * only the MD5 digest, hands the full text to Security.encrypt, and joins both as des64;rsa.
 * decrypt picks the layout by separator, so each key of a pair reads what the other key encoded.
 */
package bee.tool.string;

import bee.tool.Tool;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**RSA 加密解密
 * */
public class RSA {
	
	/**
	 * Set in init. If init throws, these stay null: generateKey then fails with
	 * NullPointerException, and the encode and decrypt methods return null.
	 */
	private static KeyPairGenerator keyPairGenerator;
	private static KeyFactory keyFactory;
	// 共用的Cipher有状态，加密解密方法因此同步
	private static Cipher cipher;
	
	/**
	 * Holds both halves of a pair. The private constructor means only code in RSA, here
	 * generateKey, creates instances.
	 */
	public static class Key {
		public final PriKey privateKey;
		public final PubKey publicKey;
		
		private Key(PubKey publicKey, PriKey privateKey) {
			this.privateKey = privateKey;
			this.publicKey = publicKey;
		}
		
		@Override
		public String toString() {
			// Prints two lines, publicKey: then privateKey:, each followed by the single-line
			// Base64 from RsaKey.toString.
			return new StringBuilder("publicKey:").append(publicKey)
				      .append("\n")
				      .append("privateKey:").append(privateKey).toString();
		}
	}
	
	public static class PubKey extends RsaKey {
		public PubKey(byte[] key) {
			super(key);
		}
		
		public PubKey(String key) {
			this(Tool.Base64.decrypt(key));
		}
		
		/**
		 * Builds its own KeyFactory and Signature on each call instead of using the shared fields,
		 * so verification needs no lock. The sign argument is Base64, as PriKey.sign returns it.
		 */
		public boolean verify(byte[] data, String sign) throws Exception {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(getKey());
			KeyFactory keyFactory = KeyFactory.getInstance(KEY);
			PublicKey publicK = keyFactory.generatePublic(keySpec);
			Signature signature = Signature.getInstance(SIGNATURE);
			signature.initVerify(publicK);
			signature.update(data);
			return signature.verify(Tool.Base64.decrypt(sign));
		}
	}
	
	public static class PriKey extends RsaKey {
		public PriKey(byte[] key) {
			super(key);
		}
		
		public PriKey(String key) {
			this(Tool.Base64.decrypt(key));
		}
		
		/**
		 * Returns the signature as Base64. It uses fresh per-call JCA objects, so it never waits
		 * on the synchronized cipher methods.
		 */
		public String sign(byte[] data) throws Exception {
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(getKey());
			KeyFactory keyFactory = KeyFactory.getInstance(KEY);
			PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
			Signature signature = Signature.getInstance(SIGNATURE);
			signature.initSign(privateK);
			signature.update(data);
			return Tool.Base64.encode(signature.sign());
		}
	}
	
	/**
	 * Keeps the raw encoded key bytes. getKey returns this same array, so changing it changes the
	 * key.
	 */
	private static abstract class RsaKey {
		private final byte[] key;
		public RsaKey(byte[] key) {
			this.key = key;
		}
		
		@Override
		public String toString() {
			// Trims the text and removes CRLF pairs so the Base64 stays on one line even if the
			// encoder wraps its output.
			return Tool.Base64.encode(key).trim().replaceAll("\r\n", "");
		}
		
		public byte[] getKey() {
			return key;
		}
		
		// 加密
		public String encode(String data) {
			// Dispatches on runtime type to the matching static overload. Anything that is not a
			// PubKey is cast to PriKey.
			if(this instanceof PubKey) {
				return RSA.encode((PubKey)this, data);
			}
			return RSA.encode((PriKey)this, data);
		}
		// 解密
		public String decrypt(String data) {
			if(this instanceof PubKey) {
				return RSA.decrypt((PubKey)this, data);
			}
			return RSA.decrypt((PriKey)this, data);
		}
	}
	
	/**
	 * One algorithm name shared by the generator, the key factories and the cipher.
	 */
	private static String KEY = "RSA";
	public static final String SIGNATURE = "MD5withRSA";
	private static final int KEY_SIZE = 2048;
	
	static {
		init();
	}
	
	private static void init() {
		try {
			// Appends BouncyCastle to the provider list. The getInstance calls below still take
			// whichever listed provider comes first for each algorithm.
			java.security.Security.addProvider(new BouncyCastleProvider());
			keyPairGenerator = KeyPairGenerator.getInstance(KEY);
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			// Every pair from generateKey gets a 2048-bit modulus drawn with this SecureRandom.
			keyPairGenerator.initialize(KEY_SIZE, random);
			keyFactory = KeyFactory.getInstance(KEY);
			cipher = Cipher.getInstance(KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**生成公钥和私钥
	 * */
	public static Key generateKey() {
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		PubKey publicKey = new PubKey(keyPair.getPublic().getEncoded());
		PriKey privateKey = new PriKey(keyPair.getPrivate().getEncoded());
    	return new Key(publicKey, privateKey);
	}
	
	/**公钥字符串
	 * */
	public static PubKey fromPubKey(String pubKey) {
		return new PubKey(pubKey);
	}
	
	/**私钥字符串
	 * */
	public static PriKey fromPriKey(String priKey) {
		return new PriKey(priKey);
	}
	
	/** 加密
	 * private
	 * */
	public static synchronized String encode(PriKey key, String data) {
		// Null input gives null. Any exception is printed and also gives null, so null is the only
		// failure signal.
		if(data == null) return null;
		try {
			String des = null;
			// Length is counted in platform-default-charset bytes. For example, 20 Chinese
			// characters are 60 bytes in UTF-8 and take this branch, while "hello" (5 bytes) is
			// RSA-encrypted as is.
			if(data.getBytes().length > 53) {
				String md5 = MD5.encode(data);
				des = Security.encrypt(data, md5);
				// From here RSA encrypts only the digest. The decryptor recovers it and passes it
				// to Security.decrypt as the second argument, matching the call above.
				data = md5;
			}
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key.getKey());
			PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
			cipher.init(Cipher.ENCRYPT_MODE, privateKey);
			byte[] result = cipher.doFinal(data.getBytes());
			// Short input yields plain Base64; long input yields Base64(des);Base64(rsa). Base64
			// letters never include ';' or ':', which the decrypt dispatch relies on.
			String enStr = org.apache.commons.net.util.Base64.encodeBase64String(result).replaceAll("\r\n", "");
			if(des == null) return enStr;
			String des64 = org.apache.commons.net.util.Base64.encodeBase64String(des.getBytes()).replaceAll("\r\n", "");
		    return new StringBuilder(des64).append(";").append(enStr).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
        }
	}
	/**解密
	 * use PublicKey
	 * */
	public static synchronized String decrypt(PubKey key, String data) {
		if(data == null) return null;
		// ':' is tested before ';', and unseparated Base64 falls through to decryptV. Because the
		// test is indexOf > 0, a separator at position 0 does not count.
		if(data.indexOf(":") > 0) return decryptV0(key, data);
		if(data.indexOf(";") > 0) return decryptV1(key, data);
		return decryptV(key, data);
	}
	
	/**
	 * Layout rsa:des. The RSA part comes first and des is used as is, without Base64 decoding.
	 */
	private static String decryptV0(PubKey key, String data) {
		try {
			String des = null;
			String[] tmp = data.split(":");
			data = tmp[0];
			des = tmp[1];
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key.getKey());
	        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, publicKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        String deStr = new String(result);
	        return des == null ? deStr : Security.decrypt(des, deStr);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	
	/**
	 * Reads the des64;rsa layout written by encode. The first part is Base64 of the
	 * Security.encrypt output; the second is the RSA-encrypted digest.
	 */
	private static String decryptV1(PubKey key, String data) {
		try {
			String[] tmp = data.split(";");
			String des64 = tmp[0];
			data = tmp[1];
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key.getKey());
	        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, publicKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        String deStr = new String(result);
	        String des = new String(org.apache.commons.net.util.Base64.decodeBase64(des64));
	        return des == null ? deStr : Security.decrypt(des, deStr);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	
	/**
	 * Single-block case: the whole payload is one Base64 RSA ciphertext. These helpers are not
	 * synchronized themselves; they touch the shared cipher only through the synchronized decrypt
	 * methods.
	 */
	private static String decryptV(PubKey key, String data) {
		try {
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key.getKey());
	        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, publicKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        return new String(result);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	
	/** 加密
	 * use PublicKey
	 * */
	public static synchronized String encode(PubKey key, String data) {
		if(data == null) return null;
		try {
			String des = null;
			// Same 53-byte split as the private-key encode, but this variant uses Tool.Base64 for
			// both parts.
			if(data.getBytes().length > 53) {
				String md5 = MD5.encode(data);
				des = Security.encrypt(data, md5);
				data = md5;
			}
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key.getKey());
			PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] result = cipher.doFinal(data.getBytes());
			String enStr = Tool.Base64.encode(result).replaceAll("\r\n", "");
			if(des == null) return enStr;
			String des64 = Tool.Base64.encode(des).replaceAll("\r\n", "");
		    return new StringBuilder(des64).append(";").append(enStr).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
        }
	}
	/**解密
	 * use PrivateKey
	 * */
	public static synchronized String decrypt(PriKey key, String data) {
		if(data == null) return null;
		// Same separator dispatch as the public-key decrypt. The private-key hybrid helpers always
		// finish with Security.decrypt.
		if(data.indexOf(":") > 0) return decryptV0(key, data);
		if(data.indexOf(";") > 0) return decryptV1(key, data);
		return decryptV(key, data);
	}
	
	private static String decryptV(PriKey key, String data) {
		try {
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key.getKey());
	        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, privateKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        return new String(result);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	private static String decryptV0(PriKey key, String data) {
		try {
			String des = null;
			String[] tmp = data.split(":");
			data = tmp[0];
			des = tmp[1];
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key.getKey());
	        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, privateKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        String deStr = new String(result);
	        return Security.decrypt(des, deStr);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
	
	private static String decryptV1(PriKey key, String data) {
		try {
			String[] tmp = data.split(";");
			String des64 = tmp[0];
			data = tmp[1];
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key.getKey());
	        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
	        cipher.init(Cipher.DECRYPT_MODE, privateKey);
	        byte[] result = cipher.doFinal(org.apache.commons.net.util.Base64.decodeBase64(data));
	        String deStr = new String(result);
	        String des = new String(org.apache.commons.net.util.Base64.decodeBase64(des64));
	        return Security.decrypt(des, deStr);
		}catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
}
