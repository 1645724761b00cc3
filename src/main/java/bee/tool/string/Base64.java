/*
 * Thin wrappers over java.util.Base64 that encode and decode between strings and byte arrays.
 * String input and output use the platform default charset.
 */
package bee.tool.string;

/**
 * 编码规则
 */
public class Base64 {

	
	public static String encode(String str) {
		// getBytes() uses the platform default charset, so non-ASCII text can encode differently
		// on different machines.
		return java.util.Base64.getEncoder().encodeToString(str.getBytes());
	}
	
	public static String decode(String base64) {
	byte[] decode = java.util.Base64.getDecoder().decode(base64);
	// The decoded bytes are read with the default charset.
	return new String(decode);
	}
	
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
	
	public static String decode(byte[] base64) {
		byte[] decode = java.util.Base64.getDecoder().decode(base64);
		return new String(decode);
	}
	
	/**
	 * Returns Base64-encoded bytes; no key or cipher is involved.
	 */
	public static byte[] encrypt(String data) {
		return encrypt(data.getBytes());
	}
	
	public static byte[] encrypt(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
	
	public static byte[] decrypt(String base64) {
		return decrypt(base64.getBytes());
	}
	
	/**
	 * java.util.Base64 throws IllegalArgumentException when the input is not valid Base64.
	 */
	public static byte[] decrypt(byte[] base64) {
		return java.util.Base64.getDecoder().decode(base64);
	}
}
