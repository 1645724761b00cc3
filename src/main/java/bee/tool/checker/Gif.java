/*
 * Matches content whose first eight characters equal 47494638, case-sensitively.
 */
package bee.tool.checker;

public class Gif extends Checker {

	@Override
	public boolean check(String content) {
		if ("47494638".equals(content.substring(0, 8))) {
			return true;
		} else {
			return false;
		}
	}

}
