/*
 * Lenient string conversions. Instead of throwing, the number parsers return 0 and strToBoolean
 * returns false; the other helpers join, split, hex-encode and date-format text.
 */
package bee.tool.string;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 格式转换
 */
public class Format {

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, so noEmpty("  ") is false.
		return str == null || str.trim().isEmpty();
	}

	public static boolean noEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 非数字返回0
	 */
	public static int strToInt(String str) {
		// Catching Exception turns null (an NPE from trim), non-digits and overflow such as
		// "3000000000" into 0.
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long strToLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double strToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean strToBoolean(String str) {
		// Only "true" in any letter case, after trimming, gives true.
		return str != null && Boolean.parseBoolean(str.trim());
	}

	public static int objToInt(Object obj) {
		return obj == null ? 0 : strToInt(obj.toString());
	}

	/**
	 * 以逗号连接
	 */
	public static String arrToStr(Object[] arr) {
		if (arr == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			// Null elements print as "null": {1, null, "a"} gives "1,null,a".
			sb.append(i > 0 ? "," : "").append(arr[i]);
		}
		return sb.toString();
	}

	public static int[] strTointArray(String str) {
		return strTointArray(str, ",");
	}

	public static int[] strTointArray(String str, String separator) {
		// The separator is a regex, and split drops trailing empty items. "1,,3," gives [1, 0, 3];
		// the middle empty item becomes 0 through strToInt.
		String[] arr = str.split(separator);
		int[] ints = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			ints[i] = strToInt(arr[i]);
		}
		return ints;
	}

	public static String formatDate(Date date, String pattern) {
		// SimpleDateFormat instances hold mutable parsing state, so each call builds its own.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 字符串转大写十六进制
	 */
	public static String str2HexStr(String str) {
		StringBuilder sb = new StringBuilder();
		for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
			// %02X prints a byte as its unsigned value, so negative bytes still give two digits;
			// "A" gives "41".
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	public static String hexStr2Str(String hex) {
		// Each pair of hex digits, in either case, becomes one byte, and an odd trailing digit is
		// ignored; "4142" gives "AB".
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * 按换行和逗号拆分，去空白去空项
	 */
	public static Set<String> strToSet(String str) {
		Set<String> set = new LinkedHashSet<>();
		// Runs of CR, LF and commas split the items. The LinkedHashSet drops repeats and keeps
		// first-seen order, so "a, b\n\na" gives [a, b].
		for (String item : str.split("[\\r\\n,]+")) {
			if (noEmpty(item)) {
				set.add(item.trim());
			}
		}
		return set;
	}
}
