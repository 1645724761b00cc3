/*
 * Matches either of two six-character prefixes; content shorter than six characters throws.
 */
package bee.tool.checker;

public class Swf extends Checker {

	@Override
	public boolean check(String content) {
		if ("435753".equals(content.substring(0, 6)) || "465753".equals(content.substring(0, 6))) {
			return true;
		} else {
			return false;
		}
	}

}
