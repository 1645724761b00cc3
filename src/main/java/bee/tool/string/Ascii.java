/*
 * Converts a string to an array of its character codes and back, one int per char.
 */
package bee.tool.string;

import bee.tool.Tool;

public class Ascii {


	/**
	 * 对字符串作ascii编码
	 * @param cont
	 */
	public static int[] encode(String cont) {
		// When Tool.isEmpty reports the input empty, the result is null rather than an empty
		// array.
		if (Tool.isEmpty(cont)) {
			return null;
		}


		// Codes are joined as text, e.g. "AB" gives "65,66,", and Tool.Format.strTointArray parses
		// that list back into ints.
		StringBuffer sb=new StringBuffer();
		// Leading and trailing whitespace is dropped by trim, so it is never encoded.
		for (char c : cont.trim().toCharArray()) {
			sb.append((int)c);
			sb.append(",");

		}
		return Tool.Format.strTointArray(sb.toString());
	}


	public static String decode(int[] ascii) {
		// A null array maps to null, while an empty array maps to an empty string.
		if (ascii==null) {
			return null;
		}else if (ascii.length==0) {
			return "";
		}

		StringBuffer sb=new StringBuffer();
		for (int i : ascii) {
			// The cast keeps only the low 16 bits, so values above 65535 wrap to a different char.
			sb.append(String.valueOf((char)i));
		}
		return sb.toString();
	}

}
