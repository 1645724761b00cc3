/*
 * Matches content whose first four characters equal 424D, ignoring case.
 */
package bee.tool.checker;

public class Bmp extends Checker {

	@Override
	public boolean check(String content) {
		return "424D".equalsIgnoreCase(content.substring(0, 4));
	}

}
