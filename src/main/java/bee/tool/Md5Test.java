/*
 * Declares an empty main, so running it does nothing.
 */
package bee.tool;

public class Md5Test {

	public static void main(String[] args) {
	}

}
